package dtv.xst.xom.impl.order.lookup;

import java.math.BigDecimal;

/**
 * A detail to pick for an order: one row of the pick slip.
 */
public class OrderPickSlipQueryResult extends AcceptedOrderQueryResult {

    private String itemId_;
    private BigDecimal quantity_;

    /**
     * @return the item id
     */
    public String getItemId() {
        return itemId_;
    }

    /**
     * @param argItemId the item id
     */
    public void setItemId(String argItemId) {
        itemId_ = argItemId;
    }

    /**
     * @return the quantity
     */
    public BigDecimal getQuantity() {
        return quantity_;
    }

    /**
     * @param argQuantity the quantity
     */
    public void setQuantity(BigDecimal argQuantity) {
        quantity_ = argQuantity;
    }
}
