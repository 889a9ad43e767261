package dtv.xst.crm.loyalty;

import dtv.xst.crm.ICrmRequest;
import dtv.xst.dao.crm.IParty;

/**
 * A request to issue a new loyalty card to a customer.
 */
public interface ILoyaltyCardIssueRequest extends ICrmRequest {

    /**
     * @return the customer
     */
    IParty getParty();
}
