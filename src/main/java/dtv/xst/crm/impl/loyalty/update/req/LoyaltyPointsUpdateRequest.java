package dtv.xst.crm.impl.loyalty.update.req;

import dtv.xst.crm.impl.AbstractCrmRequest;
import dtv.xst.crm.loyalty.ILoyaltyPointsUpdateRequest;
import dtv.xst.dao.cat.ICustomerLoyaltyCard;
import dtv.xst.dao.trn.IPosTransaction;

/**
 * A request to credit a loyalty card with the points that a transaction earns.
 */
public class LoyaltyPointsUpdateRequest extends AbstractCrmRequest implements ILoyaltyPointsUpdateRequest {

    private final ICustomerLoyaltyCard loyaltyCard_;
    private final IPosTransaction transaction_;

    /**
     * @param argLoyaltyCard the card
     * @param argTransaction the transaction
     */
    public LoyaltyPointsUpdateRequest(ICustomerLoyaltyCard argLoyaltyCard, IPosTransaction argTransaction) {
        loyaltyCard_ = argLoyaltyCard;
        transaction_ = argTransaction;
    }

    /** {@inheritDoc} */
    @Override
    public ICustomerLoyaltyCard getLoyaltyCard() {
        return loyaltyCard_;
    }

    /** {@inheritDoc} */
    @Override
    public IPosTransaction getTransaction() {
        return transaction_;
    }
}
