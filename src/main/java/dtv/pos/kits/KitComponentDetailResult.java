package dtv.pos.kits;

import dtv.data2.access.AbstractQueryResult;
import dtv.data2.access.IObjectId;

public class KitComponentDetailResult extends AbstractQueryResult {

    private static final long serialVersionUID = 1L;

    private String itemId;
    private int quantityPerKit;
    private String description;

    /**
     * Gets the component item description
     * @return description
     */
    public String getComponentItemDesc() {
        return description;
    }

    /**
     * Gets the component item id
     * @return itemId
     */
    public String getComponentItemId() {
        return itemId;
    }

    /**
     * Gets the component quantity compared to the base kit (quantity 1)
     * @return quantity
     */
    public int getQuantity() {
        return quantityPerKit;
    }

    /**
     * Sets the component item description
     * @param argDescription
     */
    public void setComponentItemDesc(String argDescription) {
        description = argDescription;
    }

    /**
     * Sets the component item id
     * @param argItemId 
     */
    public void setComponentItemId(String argItemId) {
        itemId = argItemId;
    }

    /**
     * Sets the quantity 
     * @param argQuantityPerKit
     */
    public void setQuantity(int argQuantityPerKit) {
        quantityPerKit = argQuantityPerKit;
    }

    @Override
    protected IObjectId getObjectIdImpl() {
        return null;
    }



}
