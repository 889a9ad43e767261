package dtv.servicex.rest;

import dtv.data2.IPersistenceDefaults;

/**
 * The organization and store a service request is made for; sent as JSON.
 */
public class XstoreContext {

    private long organizationId;
    private long retailLocationId;

    /**
     * @param argDefaults the persistence defaults of this station
     * @return the context of this station
     */
    public static XstoreContext fromPersistenceDefaults(IPersistenceDefaults argDefaults) {
        XstoreContext context = new XstoreContext();
        context.organizationId = argDefaults.getOrganizationId();
        context.retailLocationId = argDefaults.getRetailLocationId();
        return context;
    }

    /**
     * @return the organization id
     */
    public long getOrganizationId() {
        return organizationId;
    }

    /**
     * @return the retail location (store) id
     */
    public long getRetailLocationId() {
        return retailLocationId;
    }
}
