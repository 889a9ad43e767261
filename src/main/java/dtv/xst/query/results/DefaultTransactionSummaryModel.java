package dtv.xst.query.results;

import dtv.data2.access.AbstractQueryResult;
import dtv.data2.access.IObjectId;
import dtv.i18n.IFormattable;
import dtv.xst.dao.trn.PosTransactionId;

import java.util.Date;

/**
 * A transaction found by the transaction search (query TRANSACTION_SEARCH): its key, its type and status codes, and
 * when it began. The query's initializer sets the formatted type and status.
 */
public class DefaultTransactionSummaryModel extends AbstractQueryResult {

    private static final long serialVersionUID = 1L;
    private final PosTransactionId transactionId_ = new PosTransactionId();
    private Date beginDateTimestamp_;
    private String transactionTypeCode_;
    private String transactionStatusCode_;
    private String tenderControlTranTypeCode_;
    private String sessionControlTranTypeCode_;
    private IFormattable formattedTransactionTypeCode_;
    private IFormattable formattedTransactionStatusCode_;

    /**
     * @return the key of the transaction
     */
    public PosTransactionId getTransactionId() {
        return transactionId_;
    }

    /**
     * @param argOrganizationId the organization id
     */
    public void setOrganizationId(long argOrganizationId) {
        transactionId_.setOrganizationId(argOrganizationId);
    }

    /**
     * @param argRetailLocationId the store number
     */
    public void setRetailLocationId(long argRetailLocationId) {
        transactionId_.setRetailLocationId(argRetailLocationId);
    }

    /**
     * @param argBusinessDate the business date
     */
    public void setBusinessDate(Date argBusinessDate) {
        transactionId_.setBusinessDate(argBusinessDate);
    }

    /**
     * @param argWorkstationId the register number
     */
    public void setWorkstationId(long argWorkstationId) {
        transactionId_.setWorkstationId(argWorkstationId);
    }

    /**
     * @param argTransactionSequence the transaction number
     */
    public void setTransactionSequence(long argTransactionSequence) {
        transactionId_.setTransactionSequence(argTransactionSequence);
    }

    /**
     * @return when the transaction began
     */
    public Date getBeginDateTimestamp() {
        return beginDateTimestamp_;
    }

    /**
     * @param argBeginDateTimestamp when the transaction began
     */
    public void setBeginDateTimestamp(Date argBeginDateTimestamp) {
        beginDateTimestamp_ = argBeginDateTimestamp;
    }

    /**
     * @return the transaction type code as stored
     */
    public String getTransactionTypeCodeStringOnly() {
        return transactionTypeCode_;
    }

    /**
     * @param argCode the transaction type code as stored
     */
    public void setTransactionTypeCodeStringOnly(String argCode) {
        transactionTypeCode_ = argCode;
    }

    /**
     * @return the transaction status code as stored
     */
    public String getTransactionStatusCodeStringOnly() {
        return transactionStatusCode_;
    }

    /**
     * @param argCode the transaction status code as stored
     */
    public void setTransactionStatusCodeStringOnly(String argCode) {
        transactionStatusCode_ = argCode;
    }

    /**
     * @return the type code of a tender control transaction, else null
     */
    public String getTenderControlTranTypeCode() {
        return tenderControlTranTypeCode_;
    }

    /**
     * @param argCode the type code of a tender control transaction
     */
    public void setTenderControlTranTypeCode(String argCode) {
        tenderControlTranTypeCode_ = argCode;
    }

    /**
     * @return the type code of a session control transaction, else null
     */
    public String getSessionControlTranTypeCode() {
        return sessionControlTranTypeCode_;
    }

    /**
     * @param argCode the type code of a session control transaction
     */
    public void setSessionControlTranTypeCode(String argCode) {
        sessionControlTranTypeCode_ = argCode;
    }

    /**
     * @return the transaction type, for display
     */
    public IFormattable getFormattedTransactionTypeCode() {
        return formattedTransactionTypeCode_;
    }

    /**
     * @param argType the transaction type, for display
     */
    public void setFormattedTransactionTypeCode(IFormattable argType) {
        formattedTransactionTypeCode_ = argType;
    }

    /**
     * @return the transaction status, for display
     */
    public IFormattable getFormattedTransactionStatusCode() {
        return formattedTransactionStatusCode_;
    }

    /**
     * @param argStatus the transaction status, for display
     */
    public void setFormattedTransactionStatusCode(IFormattable argStatus) {
        formattedTransactionStatusCode_ = argStatus;
    }

    /** {@inheritDoc} */
    @Override
    protected IObjectId getObjectIdImpl() {
        return transactionId_;
    }
}
