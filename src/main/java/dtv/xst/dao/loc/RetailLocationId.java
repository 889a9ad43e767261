package dtv.xst.dao.loc;

import dtv.data2.access.AbstractObjectId;

/**
 * The key of a retail location (store).
 */
public class RetailLocationId extends AbstractObjectId {

    private static final long serialVersionUID = 1L;
    private Long organizationId;
    private Long retailLocationId;

    /**
     * Makes an empty id.
     */
    public RetailLocationId() {
    }

    /**
     * @param argOrganizationId the organization id
     */
    public void setOrganizationId(long argOrganizationId) {
        organizationId = argOrganizationId;
    }

    /**
     * @param argRetailLocationId the store number
     */
    public void setRetailLocationId(long argRetailLocationId) {
        retailLocationId = argRetailLocationId;
    }
}
