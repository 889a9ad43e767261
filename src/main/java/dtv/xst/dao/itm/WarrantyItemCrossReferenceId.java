package dtv.xst.dao.itm;

import dtv.data2.access.AbstractObjectId;

/**
 * The key of a warranty plan offered for an item.
 */
public class WarrantyItemCrossReferenceId extends AbstractObjectId {

    private static final long serialVersionUID = 1L;
    private String itemId;
    private String warrantyItemId;
    private Long organizationId;

    /**
     * Makes an empty id.
     */
    public WarrantyItemCrossReferenceId() {
    }

    /**
     * @param argObjectId the string form, the key values joined by <code>::</code>
     */
    public WarrantyItemCrossReferenceId(String argObjectId) {
        setValue(argObjectId);
    }

    /**
     * @return the item id
     */
    public String getItemId() {
        return itemId;
    }

    /**
     * @param argItemId the item id
     */
    public void setItemId(String argItemId) {
        itemId = argItemId;
    }

    /**
     * @return the warranty item id
     */
    public String getWarrantyItemId() {
        return warrantyItemId;
    }

    /**
     * @param argWarrantyItemId the warranty item id
     */
    public void setWarrantyItemId(String argWarrantyItemId) {
        warrantyItemId = argWarrantyItemId;
    }

    /**
     * @return the organization id
     */
    public Long getOrganizationId() {
        return organizationId;
    }

    /**
     * @param argOrganizationId the organization id
     */
    public void setOrganizationId(long argOrganizationId) {
        organizationId = argOrganizationId;
    }
}
