package dtv.xst.crm.impl.award.history.req;

import dtv.xst.crm.award.IAwardAccountHistoryRequest;
import dtv.xst.crm.impl.AbstractAccountHistoryRequest;
import dtv.xst.dao.cat.ICustomerLoyaltyCard;

/**
 * A request for the activity of the award accounts of a card within a period.
 */
public class AwardAccountHistoryRequest extends AbstractAccountHistoryRequest implements IAwardAccountHistoryRequest {

    /**
     * @param argLoyaltyCard the card
     */
    public AwardAccountHistoryRequest(ICustomerLoyaltyCard argLoyaltyCard) {
        super(argLoyaltyCard);
    }
}
