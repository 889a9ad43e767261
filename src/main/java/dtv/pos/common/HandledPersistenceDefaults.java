package dtv.pos.common;

import dtv.data2.IPersistenceDefaults;
import dtv.util.common.CommonConstants;

/**
 * Persistence defaults that a program may switch to another organization or store (as TlogGenerator does for each
 * transaction it writes); until a value is set, the station's settings apply (<code>dtv.location.organizationId</code>,
 * <code>dtv.location.storeNumber</code>).
 */
public class HandledPersistenceDefaults implements IPersistenceDefaults {

    private Long organizationId_;
    private Long retailLocationId_;

    /** {@inheritDoc} */
    @Override
    public long getOrganizationId() {
        return (organizationId_ != null) ? organizationId_ : ConfigurationMgr.getOrganizationId();
    }

    /**
     * @param argOrganizationId the organization id
     */
    public void setOrganizationId(long argOrganizationId) {
        organizationId_ = argOrganizationId;
    }

    /** {@inheritDoc} */
    @Override
    public long getRetailLocationId() {
        return (retailLocationId_ != null) ? retailLocationId_ : CommonConstants.getRetailLocationId();
    }

    /**
     * @param argRetailLocationId the store number
     */
    public void setRetailLocationId(int argRetailLocationId) {
        retailLocationId_ = (long) argRetailLocationId;
    }

    /**
     * Takes the currency of the store switched to; no default here depends on it (amounts carry their currency).
     *
     * @param argCurrencyId the id of the store's currency
     */
    public void setCurrencyId(String argCurrencyId) {
        // nothing reads a default currency
    }
}
