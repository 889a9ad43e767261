package dtv.xst.dao.inv;

import dtv.data2.access.AbstractObjectId;

/**
 * The key of an inventory count.
 */
public class InventoryCountId extends AbstractObjectId {

    private static final long serialVersionUID = 1L;
    private Long retailLocationId;
    private String inventoryCountId;

    /**
     * Makes an empty id.
     */
    public InventoryCountId() {
    }

    /**
     * @param argRetailLocationId the store
     */
    public void setRetailLocationId(Long argRetailLocationId) {
        retailLocationId = argRetailLocationId;
    }

    /**
     * @param argInventoryCountId the inventory count id
     */
    public void setInventoryCountId(String argInventoryCountId) {
        inventoryCountId = argInventoryCountId;
    }
}
