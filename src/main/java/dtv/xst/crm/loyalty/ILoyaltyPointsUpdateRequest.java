package dtv.xst.crm.loyalty;

import dtv.xst.crm.ICrmRequest;
import dtv.xst.dao.cat.ICustomerLoyaltyCard;
import dtv.xst.dao.trn.IPosTransaction;

/**
 * A request to credit a loyalty card with the points that a transaction earns.
 */
public interface ILoyaltyPointsUpdateRequest extends ICrmRequest {

    /**
     * @return the card
     */
    ICustomerLoyaltyCard getLoyaltyCard();

    /**
     * @return the transaction
     */
    IPosTransaction getTransaction();
}
