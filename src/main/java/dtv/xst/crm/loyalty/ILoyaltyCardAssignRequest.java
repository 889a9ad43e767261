package dtv.xst.crm.loyalty;

import dtv.xst.crm.ICrmRequest;
import dtv.xst.dao.cat.CustomerLoyaltyCardId;
import dtv.xst.dao.crm.IParty;

/**
 * A request to assign an existing loyalty card to a customer.
 */
public interface ILoyaltyCardAssignRequest extends ICrmRequest {

    /**
     * @return the card to assign
     */
    CustomerLoyaltyCardId getCardId();

    /**
     * @return the customer
     */
    IParty getParty();
}
