package dtv.pos.common;

import dtv.data2.PersistenceDefaults;

/**
 * Persistence defaults that a program may switch to another organization or store (as TlogGenerator does for each
 * transaction it writes); until a value is set, the station's settings apply.
 */
public class HandledPersistenceDefaults extends PersistenceDefaults {

    private Long organizationId_;
    private Long retailLocationId_;
    private String currencyId_;

    /** {@inheritDoc} */
    @Override
    public long getOrganizationId() {
        return (organizationId_ != null) ? organizationId_ : super.getOrganizationId();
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
        return (retailLocationId_ != null) ? retailLocationId_ : super.getRetailLocationId();
    }

    /**
     * @param argRetailLocationId the store number
     */
    public void setRetailLocationId(int argRetailLocationId) {
        retailLocationId_ = (long) argRetailLocationId;
    }

    /**
     * @param argCurrencyId the id of the store's currency
     */
    public void setCurrencyId(String argCurrencyId) {
        currencyId_ = argCurrencyId;
    }
}
