package dtv.xst.crm.impl.loyalty.renew.req;

import dtv.xst.crm.impl.AbstractCrmRequest;
import dtv.xst.crm.loyalty.ILoyaltyCardRenewRequest;

import java.util.Date;

/**
 * A request to change the expiration date of a loyalty card.
 */
public class LoyaltyCardRenewRequest extends AbstractCrmRequest implements ILoyaltyCardRenewRequest {

    private final String cardNumber_;
    private final Date expirationDate_;

    /**
     * @param argCardNumber the card number
     * @param argExpirationDate the new expiration date
     * @param argUserId the user making the request
     */
    public LoyaltyCardRenewRequest(String argCardNumber, Date argExpirationDate, String argUserId) {
        cardNumber_ = argCardNumber;
        expirationDate_ = argExpirationDate;
        setUserId(argUserId);
    }

    /** {@inheritDoc} */
    @Override
    public String getCardNumber() {
        return cardNumber_;
    }

    /** {@inheritDoc} */
    @Override
    public Date getExpirationDate() {
        return expirationDate_;
    }
}
