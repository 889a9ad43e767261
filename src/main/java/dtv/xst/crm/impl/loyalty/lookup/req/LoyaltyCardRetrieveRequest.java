package dtv.xst.crm.impl.loyalty.lookup.req;

import dtv.xst.crm.impl.AbstractCrmRequest;
import dtv.xst.crm.loyalty.ILoyaltyCardRetrieveRequest;
import dtv.xst.dao.cat.CustomerLoyaltyCardId;
import dtv.xst.dao.cat.ICustomerLoyaltyCard;
import dtv.xst.dao.crm.PartyId;

/**
 * A request for a loyalty card with its accounts.
 */
public class LoyaltyCardRetrieveRequest extends AbstractCrmRequest implements ILoyaltyCardRetrieveRequest {

    private final String cardNumber_;
    private final Long partyId_;

    /**
     * @param argLoyaltyCard the card, found by its number
     */
    public LoyaltyCardRetrieveRequest(ICustomerLoyaltyCard argLoyaltyCard) {
        cardNumber_ = argLoyaltyCard.getCardNumber();
        // Only the card number is taken from the card, and no party restricts the match.
        partyId_ = null;
    }

    /**
     * @param argCardId the card
     * @param argPartyId the customer the card must belong to; a null party id for any
     */
    public LoyaltyCardRetrieveRequest(CustomerLoyaltyCardId argCardId, PartyId argPartyId) {
        // A null card id throws NullPointerException here.
        cardNumber_ = argCardId.getCardNumber();
        // A null PartyId leaves the party null, which matches any customer.
        partyId_ = (argPartyId == null) ? null : argPartyId.getPartyId();
    }

    /** {@inheritDoc} */
    @Override
    public String getCardNumber() {
        return cardNumber_;
    }

    /** {@inheritDoc} */
    @Override
    public Long getPartyId() {
        return partyId_;
    }
}
