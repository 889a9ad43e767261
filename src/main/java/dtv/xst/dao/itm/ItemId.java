package dtv.xst.dao.itm;

import dtv.data2.access.AbstractObjectId;

/**
 * The key of an item; the string form is itemId::organizationId.
 */
public class ItemId extends AbstractObjectId {

    private static final long serialVersionUID = 1L;
    private String itemId;
    private Long organizationId;

    /**
     * Makes an empty id.
     */
    public ItemId() {
    }

    /**
     * @param argObjectId the string form, the key values joined by <code>::</code>
     */
    public ItemId(String argObjectId) {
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
