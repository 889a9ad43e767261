package dtv.xst.dao.ttr;

import dtv.util.crypto.EncString;

/**
 * A credit or debit card tender line.
 */
public interface ICreditDebitTenderLineItem extends IAuthorizableTenderLineItem {

    /**
     * @return the authorization code
     */
    String getAuthorizationCode();

    /**
     * @param argAuthorizationCode the authorization code
     */
    void setAuthorizationCode(String argAuthorizationCode);

    /**
     * @return the authorization token
     */
    String getAuthorizationToken();

    /**
     * @param argAuthorizationToken the authorization token
     */
    void setAuthorizationToken(String argAuthorizationToken);

    /**
     * @return the account number
     */
    String getAccountNumber();

    /**
     * @param argAccountNumber the account number
     */
    void setAccountNumber(String argAccountNumber);

    /**
     * @return the mask account number dao
     */
    String getMaskAccountNumberDao();

    /**
     * @param argMaskAccountNumberDao the mask account number dao
     */
    void setMaskAccountNumberDao(String argMaskAccountNumberDao);

    /**
     * @return the account number hash
     */
    String getAccountNumberHash();

    /**
     * @param argAccountNumberHash the account number hash
     */
    void setAccountNumberHash(String argAccountNumberHash);

    /**
     * @return the expiration date string
     */
    String getExpirationDateString();

    /**
     * @param argExpirationDateString the expiration date string
     */
    void setExpirationDateString(String argExpirationDateString);

    /**
     * @return the adjudication code
     */
    String getAdjudicationCode();

    /**
     * @param argAdjudicationCode the adjudication code
     */
    void setAdjudicationCode(String argAdjudicationCode);

    /**
     * @return the customer name
     */
    String getCustomerName();

    /**
     * @param argCustomerName the customer name
     */
    void setCustomerName(String argCustomerName);

    /**
     * @return the dcc currency id
     */
    String getDccCurrencyId();

    /**
     * @param argDccCurrencyId the dcc currency id
     */
    void setDccCurrencyId(String argDccCurrencyId);

    /**
     * @return the media issuer id
     */
    String getMediaIssuerId();

    /**
     * @param argMediaIssuerId the media issuer id
     */
    void setMediaIssuerId(String argMediaIssuerId);

    /**
     * @return the transaction identifier
     */
    String getTransactionIdentifier();

    /**
     * @param argTransactionIdentifier the transaction identifier
     */
    void setTransactionIdentifier(String argTransactionIdentifier);

    /**
     * @return the processing code
     */
    String getProcessingCode();

    /**
     * @param argProcessingCode the processing code
     */
    void setProcessingCode(String argProcessingCode);

    /**
     * @return the ps2000
     */
    String getPs2000();

    /**
     * @param argPs2000 the ps2000
     */
    void setPs2000(String argPs2000);

    /**
     * @return the original s t a n
     */
    String getOriginalSTAN();

    /**
     * @param argOriginalSTAN the original s t a n
     */
    void setOriginalSTAN(String argOriginalSTAN);

    /**
     * @return the bank reference number
     */
    String getBankReferenceNumber();

    /**
     * @param argBankReferenceNumber the bank reference number
     */
    void setBankReferenceNumber(String argBankReferenceNumber);

    /**
     * @return the notes
     */
    String getNotes();

    /**
     * @param argNotes the notes
     */
    void setNotes(String argNotes);

    /**
     * @return the additional pin security info
     */
    String getAdditionalPinSecurityInfo();

    /**
     * @param argAdditionalPinSecurityInfo the additional pin security info
     */
    void setAdditionalPinSecurityInfo(String argAdditionalPinSecurityInfo);

    /**
     * @return the host validation
     */
    String getHostValidation();

    /**
     * @param argHostValidation the host validation
     */
    void setHostValidation(String argHostValidation);

    /**
     * @return the imprint
     */
    String getImprint();

    /**
     * @param argImprint the imprint
     */
    void setImprint(String argImprint);

    /**
     * @return the personal id reference number
     */
    String getPersonalIdReferenceNumber();

    /**
     * @param argPersonalIdReferenceNumber the personal id reference number
     */
    void setPersonalIdReferenceNumber(String argPersonalIdReferenceNumber);

    /**
     * @return the personal id required type code
     */
    String getPersonalIdRequiredTypeCode();

    /**
     * @param argPersonalIdRequiredTypeCode the personal id required type code
     */
    void setPersonalIdRequiredTypeCode(String argPersonalIdRequiredTypeCode);

    /**
     * @return the pos additional data
     */
    String getPosAdditionalData();

    /**
     * @return the encrypted pin
     */
    String getEncryptedPin();

    /**
     * @param argEncryptedPin the encrypted pin
     */
    void setEncryptedPin(String argEncryptedPin);

    /**
     * @param argPin the encrypted PIN block
     */
    default void setEncryptedPin(EncString argPin) {
        setEncryptedPin(EncString.getSensitiveData(argPin));
    }

    /**
     * @param argValue the expiration date text, set without an event
     */
    default void setExpirationDateString_noev(String argValue) {
        setExpirationDateString(argValue);
    }

    /**
     * @param argValue the account number, set without an event
     */
    default void setAccountNumber_noev(String argValue) {
        setAccountNumber(argValue);
    }
}
