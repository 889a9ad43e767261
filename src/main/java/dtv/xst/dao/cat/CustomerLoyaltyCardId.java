package dtv.xst.dao.cat;

import dtv.data2.access.AbstractObjectId;

/**
 * The key of a loyalty card.
 */
public class CustomerLoyaltyCardId extends AbstractObjectId {

    private static final long serialVersionUID = 1L;
    private String cardNumber;
    private Long organizationId;

    /**
     * @return the card number
     */
    public String getCardNumber() {
        return cardNumber;
    }

    /**
     * @param argCardNumber the card number
     */
    public void setCardNumber(String argCardNumber) {
        cardNumber = argCardNumber;
    }

    /**
     * @param argOrganizationId the organization id
     */
    public void setOrganizationId(long argOrganizationId) {
        organizationId = argOrganizationId;
    }
}
