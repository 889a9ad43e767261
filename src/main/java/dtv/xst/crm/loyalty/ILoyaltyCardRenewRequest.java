package dtv.xst.crm.loyalty;

import dtv.xst.crm.ICrmRequest;

import java.util.Date;

/**
 * A request to change the expiration date of a loyalty card.
 */
public interface ILoyaltyCardRenewRequest extends ICrmRequest {

    /**
     * @return the card number
     */
    String getCardNumber();

    /**
     * @return the new expiration date
     */
    Date getExpirationDate();
}
