package dtv.xst.query.results;

import dtv.data2.access.AbstractQueryResult;
import dtv.data2.access.IObjectId;
import dtv.xst.dao.itm.ItemId;

/**
 * A row of an item search: the key of an item.
 */
public class BasicItemQueryResult extends AbstractQueryResult {

    private static final long serialVersionUID = 1L;

    private String itemId_;
    private long organizationId_;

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
     * @param argOrganizationId the organization id
     */
    public void setOrganizationId(long argOrganizationId) {
        organizationId_ = argOrganizationId;
    }

    /** {@inheritDoc} */
    @Override
    protected IObjectId getObjectIdImpl() {
        ItemId id = new ItemId();
        id.setItemId(itemId_);
        id.setOrganizationId(organizationId_);
        return id;
    }
}
