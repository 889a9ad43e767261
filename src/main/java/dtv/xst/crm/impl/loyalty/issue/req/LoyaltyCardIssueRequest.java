package dtv.xst.crm.impl.loyalty.issue.req;

import dtv.xst.crm.impl.AbstractCrmRequest;
import dtv.xst.crm.loyalty.ILoyaltyCardIssueRequest;
import dtv.xst.dao.crm.IParty;

/**
 * A request to issue a new loyalty card to a customer.
 */
public class LoyaltyCardIssueRequest extends AbstractCrmRequest implements ILoyaltyCardIssueRequest {

    private final IParty party_;

    /**
     * @param argParty the customer
     */
    public LoyaltyCardIssueRequest(IParty argParty) {
        party_ = argParty;
    }

    /** {@inheritDoc} */
    @Override
    public IParty getParty() {
        return party_;
    }
}
