package dtv.xst.dao.cat;

import dtv.data2.access.IDataModel;

import java.util.Date;
import java.util.List;

/**
 * A loyalty card, with the loyalty and award accounts it holds.
 */
public interface ICustomerLoyaltyCard extends IDataModel {

    /**
     * @return the card number
     */
    String getCardNumber();

    /**
     * @return the party id
     */
    long getPartyId();

    /**
     * @param argPartyId the party id
     */
    void setPartyId(long argPartyId);

    /**
     * @return the customer id
     */
    String getCustomerId();

    /**
     * @param argCustomerId the customer id
     */
    void setCustomerId(String argCustomerId);

    /**
     * @return true when the card is assigned to a customer
     */
    boolean isOwned();

    /**
     * @param argOwned true when the card is assigned to a customer
     */
    void setOwned(boolean argOwned);

    /**
     * @return the expiration date, null when the card does not expire
     */
    Date getExpirationDate();

    /**
     * @param argExpirationDate the expiration date
     */
    void setExpirationDate(Date argExpirationDate);

    /**
     * @return the loyalty accounts
     */
    List<ICustomerLoyaltyAccount> getLoyaltyAccounts();

    /**
     * @return the award accounts
     */
    List<IAwardAccount> getAwardAccounts();
}
