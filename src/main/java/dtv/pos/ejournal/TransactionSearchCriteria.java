/*
 * Holds the filter values for a transaction search as a mutable bean: start and end bounds for
 * register, retail location, transaction sequence, date, time and cashier, plus single values for
 * customer, transaction type, tender, check, fiscal number and business date, and a list of
 * location ids. Every setter stores its argument as given and every getter returns the stored
 * reference, with no validation or copying. Every field is null until set. The PosTransactionId
 * constructor sets the start and end of each id range to the same value, so the criteria name one
 * transaction identity.
 */
package dtv.pos.ejournal;

import dtv.pos.iframework.ITransactionType;
import dtv.xst.dao.trn.IPosTransaction;
import dtv.xst.dao.trn.PosTransactionId;
import dtv.xst.daocommon.ITenderSelection;

import java.util.Date;
import java.util.List;

/**
 * Each Start/End field pair forms one range. Nothing here checks that start is not after end, so a
 * reversed range is kept exactly as supplied.
 */
public class TransactionSearchCriteria implements ITransactionSearchCriteria {
    private Long registerIdStart_;
    private Long registerIdEnd_;
    private Long retailLocationIdStart_;
    private Long retailLocationIdEnd_;
    private Long tranIdStart_;
    private Long tranIdEnd_;
    private Date startDate_;
    private Date endDate_;
    /**
     * Time bounds are kept as Date values apart from the date bounds, and this class never
     * combines the two.
     */
    private Date startTime_;
    private Date endTime_;
    private String cashierStart_;
    private String cashierEnd_;
    private String custIdOrName_;
    private ITransactionType<IPosTransaction> tranType_;
    private ITenderSelection tender_;
    private String checkNumber;
    /**
     * This list is separate from the retailLocationIdStart_/retailLocationIdEnd_ pair. Setting one
     * does not change the other.
     */
    private List<Long> retailLocationIdList_;

    private String checkSerialNumber;
    private String fiscalNumber_;
    /**
     * This is filled only by the id constructor or its setter, never from startDate_ or endDate_.
     */
    private Date tranBusinessDateSearch_;

    /**
     * Default Constructor
     */
    public TransactionSearchCriteria() {
        // All fields keep their default null, so the criteria start empty.
        super();
    }

    /**
     * Construct SearchCriteria using PosTransactionId values.
     * 
     * @param argId
     *            the transaction id whose values bound the search
     */
    public TransactionSearchCriteria(PosTransactionId argId) {
        // The chained assignment sets both bounds to one value: workstation 3 gives a register
        // range of 3 to 3. A null argId throws NullPointerException here, before any field is set.
        registerIdStart_ = registerIdEnd_ = argId.getWorkstationId();
        retailLocationIdStart_ = retailLocationIdEnd_ = argId.getRetailLocationId();
        tranIdStart_ = tranIdEnd_ = argId.getTransactionSequence();
        // The business date goes into tranBusinessDateSearch_, so startDate_ and endDate_ stay
        // null after this constructor.
        tranBusinessDateSearch_ = argId.getBusinessDate();
    }

    @Override
    public String getCashierEnd() {
        return cashierEnd_;
    }

    @Override
    public String getCashierStart() {
        return cashierStart_;
    }

    @Override
    public String getCheckNumber() {
        return checkNumber;
    }

    @Override
    public String getCheckSerialNumber() {
        return checkSerialNumber;
    }

    @Override
    public String getCustIdOrName() {
        return custIdOrName_;
    }

    @Override
    public Date getEndDate() {
        return endDate_;
    }

    @Override
    public Date getEndTime() {
        return endTime_;
    }

    @Override
    public String getFiscalNumber() {
        return fiscalNumber_;
    }

    /**
     * @return Returns the registerIdEnd value as a Long.
     */
    @Override
    public Long getRegisterIdEndAsLong() {
        // This returns the boxed field, which may be null. A caller that unboxes it to long gets a
        // NullPointerException.
        return registerIdEnd_;
    }

    /**
     * @return Returns the registerIdStart value as a Long.
     */
    @Override
    public Long getRegisterIdStartAsLong() {
        return registerIdStart_;
    }

    @Override
    public Long getRetailLocationIdEnd() {
        return retailLocationIdEnd_;
    }

    @Override
    public List<Long> getRetailLocationIdList() {
        // This returns the same list instance that was passed to setRetailLocationIdList, not a
        // copy.
        return retailLocationIdList_;
    }

    @Override
    public Long getRetailLocationIdStart() {
        return retailLocationIdStart_;
    }

    @Override
    public Date getStartDate() {
        return startDate_;
    }

    @Override
    public Date getStartTime() {
        return startTime_;
    }

    @Override
    public ITenderSelection getTender() {
        return tender_;
    }

    @Override
    public Date getTranBusinessDateSearch() {
        return tranBusinessDateSearch_;
    }

    /**
     * @return Returns the tranIdEnd value as a Long.
     */
    @Override
    public Long getTranIdEndAsLong() {
        return tranIdEnd_;
    }

    /**
     * @return Returns the tranIdStart value as a Long.
     */
    @Override
    public Long getTranIdStartAsLong() {
        return tranIdStart_;
    }

    @Override
    public ITransactionType<IPosTransaction> getTranType() {
        return tranType_;
    }

    @Override
    public void setCashierEnd(String argCashierEnd) {
        cashierEnd_ = argCashierEnd;
    }

    @Override
    public void setCashierStart(String argCashierStart) {
        cashierStart_ = argCashierStart;
    }

    @Override
    public void setCheckNumber(String argCheckNumber) {
        this.checkNumber = argCheckNumber;
    }

    /**
     * @param argValue
     *            the checkSerialNumber to set.
     */
    @Override
    public void setCheckSerialNumber(String argValue) {
        this.checkSerialNumber = argValue;
    }

    @Override
    public void setCustIdOrName(String argCustomer) {
        custIdOrName_ = argCustomer;
    }

    @Override
    public void setEndDate(Date argDateEnd) {
        endDate_ = argDateEnd;
    }

    @Override
    public void setEndTime(Date argTimeEnd) {
        endTime_ = argTimeEnd;
    }

    /**
     * @param argValue
     *            the fiscalNumber to set.
     */
    @Override
    public void setFiscalNumber(String argValue) {
        this.fiscalNumber_ = argValue;
    }

    /**
     * Set the End RegisterId
     * 
     * @param argRegisterIdEnd
     *            The registerIdEnd to set.
     */
    @Override
    public void setRegisterIdEndAsLong(Long argRegisterIdEnd) {
        // Passing null clears the end bound, and it is not compared with registerIdStart_.
        registerIdEnd_ = argRegisterIdEnd;
    }

    /**
     * Set the Start RegisterId
     * 
     * @param argRegisterIdStart
     *            The registerIdStart to set.
     */
    @Override
    public void setRegisterIdStartAsLong(Long argRegisterIdStart) {
        registerIdStart_ = argRegisterIdStart;
    }

    @Override
    public void setRetailLocationIdEnd(Long argLocationIdEnd) {
        retailLocationIdEnd_ = argLocationIdEnd;
    }

    @Override
    public void setRetailLocationIdList(List<Long> argRetailLocationIdList) {
        // The list is stored by reference, so later changes the caller makes to it show through
        // getRetailLocationIdList.
        retailLocationIdList_ = argRetailLocationIdList;
    }

    @Override
    public void setRetailLocationIdStart(Long argLocationIdStart) {
        retailLocationIdStart_ = argLocationIdStart;
    }

    @Override
    public void setStartDate(Date argDateStart) {
        startDate_ = argDateStart;
    }

    @Override
    public void setStartTime(Date argTimeStart) {
        startTime_ = argTimeStart;
    }

    @Override
    public void setTender(ITenderSelection argTender) {
        tender_ = argTender;
    }

    @Override
    public void setTranBusinessDateSearch(Date argTranBusinessDateSearch) {
        // This can overwrite the business date set by the PosTransactionId constructor while the
        // id ranges from that constructor stay in place.
        tranBusinessDateSearch_ = argTranBusinessDateSearch;
    }

    /**
     * Set tranIdEnd
     * 
     * @param argTranIdEnd
     *            The tranIdEnd to set.
     */
    @Override
    public void setTranIdEndAsLong(Long argTranIdEnd) {
        tranIdEnd_ = argTranIdEnd;
    }

    /**
     * Set tranIdStart
     * 
     * @param argTranIdStart
     *            The tranIdStart to set.
     */
    @Override
    public void setTranIdStartAsLong(Long argTranIdStart) {
        // This sets only the start bound. After the id constructor, changing it alone breaks the
        // equal start and end pair, for example 5 to 5 becomes 2 to 5.
        tranIdStart_ = argTranIdStart;
    }

    @Override
    public void setTranType(ITransactionType<IPosTransaction> argTranType) {
        // The transaction type is stored as given, and null means no type has been chosen.
        tranType_ = argTranType;
    }
}
