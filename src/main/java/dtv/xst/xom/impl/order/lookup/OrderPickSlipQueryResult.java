package dtv.xst.xom.impl.order.lookup;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A detail to pick for an order: one row of the pick slip.
 */
public class OrderPickSlipQueryResult {

    private String orderId_;
    private Date orderDate_;
    private String itemId_;
    private BigDecimal quantity_;

    /**
     * @return the order id
     */
    public String getOrderId() {
        return orderId_;
    }

    /**
     * @param argOrderId the order id
     */
    public void setOrderId(String argOrderId) {
        orderId_ = argOrderId;
    }

    /**
     * @return the date the order was placed
     */
    public Date getOrderDate() {
        return orderDate_;
    }

    /**
     * @param argOrderDate the date the order was placed
     */
    public void setOrderDate(Date argOrderDate) {
        orderDate_ = argOrderDate;
    }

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
