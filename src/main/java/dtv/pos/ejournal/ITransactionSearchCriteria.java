package dtv.pos.ejournal;

import dtv.pos.iframework.ITransactionType;
import dtv.xst.dao.trn.IPosTransaction;
import dtv.xst.daocommon.ITenderSelection;

import java.util.Date;
import java.util.List;

public interface ITransactionSearchCriteria {

    /**
     * @return Returns the cashierEnd.
     */
    public String getCashierEnd();

    /**
     * @return Returns the cashierStart.
     */
    public String getCashierStart();

    public String getCheckNumber();

    /**
     * @return the checkSerialNumber.
     */
    public String getCheckSerialNumber();

    /**
     * @return Returns the custIdOrName.
     */
    public String getCustIdOrName();

    /**
     * @return Returns the dateEnd.
     */
    public Date getEndDate();

    /**
     * @return Returns the timeEnd.
     */
    public Date getEndTime();

    /**
     * @return Returns the fiscalNumber.
     */
    public String getFiscalNumber();

    /**
     * @return Returns the registerIdEnd value as a Long.
     */
    public Long getRegisterIdEndAsLong();

    /**
     * @return Returns the registerIdStart value as a Long.
     */
    public Long getRegisterIdStartAsLong();

    /**
     * @return Returns the retailLocationIdEnd.
     */
    public Long getRetailLocationIdEnd();

    /**
     * @return the retailLocationIdList
     */
    public List<Long> getRetailLocationIdList();

    /**
     * @return Returns the retailLocationIdStart.
     */
    public Long getRetailLocationIdStart();

    /**
     * @return Returns the dateStart.
     */
    public Date getStartDate();

    /**
     * @return Returns the timeStart.
     */
    public Date getStartTime();

    /**
     * @return Returns the tender.
     */
    public ITenderSelection getTender();

    /**
     * @return the tranBusinessDateSearch
     */
    Date getTranBusinessDateSearch();

    /**
     * @return Returns the tranIdEnd value as a Long.
     */
    public Long getTranIdEndAsLong();

    /**
     * @return Returns the tranIdStart value as a Long.
     */
    public Long getTranIdStartAsLong();

    /**
     * @return Returns the tranType.
     */
    public ITransactionType<IPosTransaction> getTranType();

    /**
     * @param argCashierEnd
     *            The cashierEnd to set.
     */
    public void setCashierEnd(String argCashierEnd);

    /**
     * @param argCashierStart
     *            The cashierStart to set.
     */
    public void setCashierStart(String argCashierStart);

    public void setCheckNumber(String argCheckNumber);

    /**
     * @param argValue
     *            the checkSerialNumber to set.
     */
    public void setCheckSerialNumber(String argValue);

    /**
     * @param argCustomer
     *            The custIdOrName to set.
     */
    public void setCustIdOrName(String argCustomer);

    /**
     * @param argDateEnd
     *            The dateEnd to set.
     */
    public void setEndDate(Date argDateEnd);

    /**
     * @param argTimeEnd
     *            The timeEnd to set.
     */
    public void setEndTime(Date argTimeEnd);

    /**
     * @param argValue
     *            the fiscalNumber to set.
     */
    public void setFiscalNumber(String argValue);

    /**
     * @param argRegisterIdEnd
     *            The registerIdEnd to set.
     */
    public void setRegisterIdEndAsLong(Long argRegisterIdEnd);

    /**
     * @param argRegisterIdStart
     *            The registerIdStart to set.
     */
    public void setRegisterIdStartAsLong(Long argRegisterIdStart);

    /**
     * @param argLocationIdEnd
     *            The retailLocationIdEnd to set.
     */
    public void setRetailLocationIdEnd(Long argLocationIdEnd);

    /**
     * @param argRetailLocationIdList
     *            the retailLocationIdList to set
     */
    public void setRetailLocationIdList(List<Long> argRetailLocationIdList);

    /**
     * @param argLocationIdStart
     *            The retailLocationIdStart to set.
     */
    public void setRetailLocationIdStart(Long argLocationIdStart);

    /**
     * @param argDateStart
     *            The dateStart to set.
     */
    public void setStartDate(Date argDateStart);

    /**
     * @param argTimeStart
     *            The timeStart to set.
     */
    public void setStartTime(Date argTimeStart);

    /**
     * @param argTender
     *            The tender to set.
     */
    public void setTender(ITenderSelection argTender);

    /**
     * @param argTranBusinessDateSearch
     *            the tranBusinessDateSearch to set
     */
    void setTranBusinessDateSearch(Date argTranBusinessDateSearch);

    /**
     * @param argTranIdEnd
     *            The tranIdEnd to set.
     */
    public void setTranIdEndAsLong(Long argTranIdEnd);

    /**
     * @param argTranIdStart
     *            The tranIdStart to set.
     */
    public void setTranIdStartAsLong(Long argTranIdStart);

    /**
     * @param argTranType
     *            The tranType to set.
     */
    public void setTranType(ITransactionType<IPosTransaction> argTranType);

}
