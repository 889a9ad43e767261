package dtv.xst.crm.loyalty;

import dtv.xst.crm.ICrmRequest;

/**
 * A request for a loyalty card with its accounts.
 */
public interface ILoyaltyCardRetrieveRequest extends ICrmRequest {

    /**
     * @return the card number
     */
    String getCardNumber();

    /**
     * @return the customer the card must belong to, or null for any
     */
    Long getPartyId();
}
