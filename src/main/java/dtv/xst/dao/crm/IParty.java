package dtv.xst.dao.crm;

import dtv.data2.access.IDataModel;
import dtv.xst.dao.cat.ICustomerLoyaltyCard;

import java.util.List;

/**
 * A person or company: customer, employee, ...
 */
public interface IParty extends IDataModel {

    /**
     * @return the party id
     */
    long getPartyId();

    /**
     * @param argPartyId the party id
     */
    void setPartyId(long argPartyId);

    /**
     * @return the customer id, the number the customer is known by
     */
    String getCustomerId();

    /**
     * @param argCustomerId the customer id
     */
    void setCustomerId(String argCustomerId);

    /**
     * @return the loyalty cards of the customer
     */
    List<ICustomerLoyaltyCard> getLoyaltyCards();

    /**
     * @param argLoyaltyCard a loyalty card to add to those of the customer
     */
    default void addCustomerLoyaltyCard(ICustomerLoyaltyCard argLoyaltyCard) {
        getLoyaltyCards().add(argLoyaltyCard);
    }

    /**
     * @return the first name
     */
    String getFirstName();

    /**
     * @param argFirstName the first name
     */
    void setFirstName(String argFirstName);

    /**
     * @return the last name
     */
    String getLastName();

    /**
     * @param argLastName the last name
     */
    void setLastName(String argLastName);

    /**
     * @return the salutation
     */
    String getSalutation();

    /**
     * @param argSalutation the salutation
     */
    void setSalutation(String argSalutation);

    /**
     * @return the middle name
     */
    String getMiddleName();

    /**
     * @param argMiddleName the middle name
     */
    void setMiddleName(String argMiddleName);

    /**
     * @return the suffix
     */
    String getSuffix();

    /**
     * @param argSuffix the suffix
     */
    void setSuffix(String argSuffix);

    /**
     * @return the e-mail address
     */
    String getEmailAddress();

    /**
     * @param argEmailAddress the e-mail address
     */
    void setEmailAddress(String argEmailAddress);

    /**
     * @return the first telephone number
     */
    String getTelephone1();

    /**
     * @param argTelephone1 the first telephone number
     */
    void setTelephone1(String argTelephone1);

    /**
     * @return the addresses of the party
     */
    List<IPartyLocaleInformation> getPartyLocaleInformations();

    /**
     * @param argPartyLocaleInformation an address of the party to add
     */
    void addPartyLocaleInformation(IPartyLocaleInformation argPartyLocaleInformation);
}
