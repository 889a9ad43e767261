package dtv.xst.dao.ttr;

import java.util.Date;

/**
 * A check or travelers check tender line.
 */
public interface ICheckTenderLineItem extends IAuthorizableTenderLineItem {

    /**
     * @return the authorization code
     */
    String getAuthorizationCode();

    /**
     * @param argAuthorizationCode the authorization code
     */
    void setAuthorizationCode(String argAuthorizationCode);

    /**
     * @return the bank id
     */
    String getBankId();

    /**
     * @param argBankId the bank id
     */
    void setBankId(String argBankId);

    /**
     * @return the check account number
     */
    String getCheckAccountNumber();

    /**
     * @param argCheckAccountNumber the check account number
     */
    void setCheckAccountNumber(String argCheckAccountNumber);

    /**
     * @return the check sequence number
     */
    String getCheckSequenceNumber();

    /**
     * @param argCheckSequenceNumber the check sequence number
     */
    void setCheckSequenceNumber(String argCheckSequenceNumber);

    /**
     * @return the customer birth date
     */
    Date getCustomerBirthDate();

    /**
     * @param argCustomerBirthDate the customer birth date
     */
    void setCustomerBirthDate(Date argCustomerBirthDate);
}
