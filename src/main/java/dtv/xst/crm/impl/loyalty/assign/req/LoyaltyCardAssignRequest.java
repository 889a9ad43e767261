package dtv.xst.crm.impl.loyalty.assign.req;

import dtv.xst.crm.impl.AbstractCrmRequest;
import dtv.xst.crm.loyalty.ILoyaltyCardAssignRequest;
import dtv.xst.dao.cat.CustomerLoyaltyCardId;
import dtv.xst.dao.crm.IParty;

/**
 * A request to assign an existing loyalty card to a customer.
 */
public class LoyaltyCardAssignRequest extends AbstractCrmRequest implements ILoyaltyCardAssignRequest {

    private final CustomerLoyaltyCardId cardId_;
    private final IParty party_;

    /**
     * @param argCardId the card
     * @param argParty the customer
     */
    public LoyaltyCardAssignRequest(CustomerLoyaltyCardId argCardId, IParty argParty) {
        cardId_ = argCardId;
        party_ = argParty;
    }

    /** {@inheritDoc} */
    @Override
    public CustomerLoyaltyCardId getCardId() {
        return cardId_;
    }

    /** {@inheritDoc} */
    @Override
    public IParty getParty() {
        return party_;
    }
}
