package dtv.xst.crm;

import dtv.xst.dao.trn.PosTransactionId;

/**
 * A request to the customer relationship (loyalty) service: what every request carries besides its own data.
 */
public interface ICrmRequest {

    /**
     * @return the user making the request
     */
    String getUserId();

    /**
     * @param argUserId the user making the request
     */
    void setUserId(String argUserId);

    /**
     * @return the currency of the amounts, or null
     */
    String getCurrencyId();

    /**
     * @param argCurrencyId the currency of the amounts
     */
    void setCurrencyId(String argCurrencyId);

    /**
     * @return the store making the request, or null
     */
    String getStoreId();

    /**
     * @param argStoreId the store making the request
     */
    void setStoreId(String argStoreId);

    /**
     * @return the POS transaction the request is made in, or null
     */
    PosTransactionId getTransactionId();

    /**
     * @param argTransactionId the POS transaction the request is made in
     */
    void setTransactionId(PosTransactionId argTransactionId);
}
