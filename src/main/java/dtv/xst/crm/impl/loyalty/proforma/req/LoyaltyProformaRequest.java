package dtv.xst.crm.impl.loyalty.proforma.req;

import dtv.xst.crm.impl.AbstractCrmRequest;
import dtv.xst.crm.loyalty.ILoyaltyProformaRequest;
import dtv.xst.dao.trl.IRetailTransaction;

/**
 * A request for the points that a transaction in progress would earn.
 */
public class LoyaltyProformaRequest extends AbstractCrmRequest implements ILoyaltyProformaRequest {

    private final IRetailTransaction transaction_;

    /**
     * @param argTransaction the transaction
     */
    public LoyaltyProformaRequest(IRetailTransaction argTransaction) {
        transaction_ = argTransaction;
    }

    /** {@inheritDoc} */
    @Override
    public IRetailTransaction getTransaction() {
        return transaction_;
    }
}
