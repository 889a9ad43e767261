package dtv.xst.crm.impl.loyalty.history.req;

import dtv.xst.crm.loyalty.ILoyaltyAccountHistoryRequest;
import dtv.xst.crm.impl.AbstractAccountHistoryRequest;
import dtv.xst.dao.cat.ICustomerLoyaltyCard;

/**
 * A request for the activity of the loyalty accounts of a card within a period.
 */
public class LoyaltyAccountHistoryRequest extends AbstractAccountHistoryRequest implements ILoyaltyAccountHistoryRequest {

    /**
     * @param argLoyaltyCard the card
     */
    public LoyaltyAccountHistoryRequest(ICustomerLoyaltyCard argLoyaltyCard) {
        super(argLoyaltyCard);
    }
}
