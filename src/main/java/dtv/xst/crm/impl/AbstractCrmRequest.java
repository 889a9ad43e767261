/*
 * Holds the user, currency, store and POS transaction that every loyalty-service request carries,
 * as plain mutable state. Setters store values without checks, and getters return them as stored,
 * so a field never set reads as null. Subclasses take their own data in their constructors, so a
 * caller fills these four through the setters after construction.
 */
package dtv.xst.crm.impl;

import dtv.xst.crm.ICrmRequest;
import dtv.xst.dao.trn.PosTransactionId;

/**
 * What every request to the loyalty service carries.
 */
public abstract class AbstractCrmRequest implements ICrmRequest {

    private String userId_;
    private String currencyId_;
    private String storeId_;
    private PosTransactionId transactionId_;

    /** {@inheritDoc} */
    @Override
    public String getUserId() {
        return userId_;
    }

    /** {@inheritDoc} */
    @Override
    public void setUserId(String argUserId) {
        userId_ = argUserId;
    }

    /** {@inheritDoc} */
    @Override
    public String getCurrencyId() {
        return currencyId_;
    }

    /** {@inheritDoc} */
    @Override
    public void setCurrencyId(String argCurrencyId) {
        currencyId_ = argCurrencyId;
    }

    /** {@inheritDoc} */
    @Override
    public String getStoreId() {
        return storeId_;
    }

    /** {@inheritDoc} */
    @Override
    public void setStoreId(String argStoreId) {
        storeId_ = argStoreId;
    }

    /** {@inheritDoc} */
    @Override
    public PosTransactionId getTransactionId() {
        return transactionId_;
    }

    /** {@inheritDoc} */
    @Override
    public void setTransactionId(PosTransactionId argTransactionId) {
        transactionId_ = argTransactionId;
    }
}
