/*
 * Holds one row of a non-merchandise item lookup: the item id, a description and a quantity, set
 * through the setters. The row reports no object identity.
 */
package dtv.pos.inventory.replenishment.lookup.results;

import dtv.data2.access.AbstractQueryResult;
import dtv.data2.access.IObjectId;

import java.math.BigDecimal;

public class ReplenishmentNonMerchandiseItemsQueryResult extends AbstractQueryResult {
    private static final long serialVersionUID = 1L;
    private String itemId_;
    private String itemDescription_;
    private BigDecimal tempQuantity_;

    public String getItemDescription() {
        return itemDescription_;
    }

    public String getItemId() {
        return itemId_;
    }

    public BigDecimal getTempQuantity() {
        return tempQuantity_;
    }

    public void setItemDescription(String argItemDescription) {
        itemDescription_ = argItemDescription;
    }

    public void setItemId(String argItemId) {
        itemId_ = argItemId;
    }

    public void setTempQuantity(BigDecimal argTempQuantity) {
        tempQuantity_ = argTempQuantity;
    }

    /* (non-Javadoc)
     * @see dtv.data2.access.AbstractQueryResult#getObjectIdImpl()
     */
    protected IObjectId getObjectIdImpl() {
        // No id is built from itemId_ or from any other field, so a caller that asks this row for
        // its object id gets null.
        return null;
    }

}
