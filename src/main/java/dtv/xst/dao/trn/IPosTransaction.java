package dtv.xst.dao.trn;

import dtv.data2.access.IDataModel;
import dtv.data2.access.IHasDataProperty;
import dtv.util.IDateProvider;
import dtv.xst.dao.crm.IParty;
import dtv.xst.dao.trl.IRetailTransactionLineItem;
import dtv.xst.dao.tsn.SessionId;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

/**
 * A POS transaction: the header, its line items and properties. Its concrete type is a sub-interface.
 */
public interface IPosTransaction extends IDataModel, IHasDataProperty<IPosTransactionProperty> {

    /**
     * @return the retail location id
     */
    long getRetailLocationId();

    /**
     * @param argRetailLocationId the retail location id
     */
    void setRetailLocationId(long argRetailLocationId);

    /**
     * @return the business date
     */
    Date getBusinessDate();

    /**
     * @param argBusinessDate the business date
     */
    void setBusinessDate(Date argBusinessDate);

    /**
     * @return the workstation id
     */
    long getWorkstationId();

    /**
     * @param argWorkstationId the workstation id
     */
    void setWorkstationId(long argWorkstationId);

    /**
     * @return the transaction sequence
     */
    long getTransactionSequence();

    /**
     * @param argTransactionSequence the transaction sequence
     */
    void setTransactionSequence(long argTransactionSequence);

    /**
     * @return the begin date timestamp
     */
    Date getBeginDateTimestamp();

    /**
     * @param argBeginDateTimestamp the begin date timestamp
     */
    void setBeginDateTimestamp(Date argBeginDateTimestamp);

    /**
     * @return the end date timestamp
     */
    Date getEndDateTimestamp();

    /**
     * @param argEndDateTimestamp the end date timestamp
     */
    void setEndDateTimestamp(Date argEndDateTimestamp);

    /**
     * @param argBeginDatetimestamp the begin datetimestamp
     */
    void setBeginDatetimestamp(Date argBeginDatetimestamp);

    /**
     * @param argEndDatetimestamp the end datetimestamp
     */
    void setEndDatetimestamp(Date argEndDatetimestamp);

    /**
     * @return the operator party id
     */
    long getOperatorPartyId();

    /**
     * @param argOperatorPartyId the operator party id
     */
    void setOperatorPartyId(long argOperatorPartyId);

    /**
     * @return the operator party
     */
    IParty getOperatorParty();

    /**
     * @param argOperatorParty the operator party
     */
    void setOperatorParty(IParty argOperatorParty);

    /**
     * @return the till session
     */
    SessionId getSessionId();

    /**
     * @param argSessionId the till session
     */
    void setSessionId(SessionId argSessionId);

    /**
     * @return the transaction type code
     */
    String getTransactionTypeCode();

    /**
     * @param argTransactionTypeCode the transaction type code
     */
    void setTransactionTypeCode(String argTransactionTypeCode);

    /**
     * @return the transaction status code
     */
    String getTransactionStatusCode();

    /**
     * @param argTransactionStatusCode the transaction status code
     */
    void setTransactionStatusCode(String argTransactionStatusCode);

    /**
     * @return the transaction cancelled reason code
     */
    String getTransactionCancelledReasonCode();

    /**
     * @param argTransactionCancelledReasonCode the transaction cancelled reason code
     */
    void setTransactionCancelledReasonCode(String argTransactionCancelledReasonCode);

    /**
     * @return the total
     */
    BigDecimal getTotal();

    /**
     * @param argTotal the total
     */
    void setTotal(BigDecimal argTotal);

    /**
     * @return the amount due
     */
    BigDecimal getAmountDue();

    /**
     * @param argAmountDue the amount due
     */
    void setAmountDue(BigDecimal argAmountDue);

    /**
     * @return the rounded amount
     */
    BigDecimal getRoundedAmount();

    /**
     * @param argRoundedAmount the rounded amount
     */
    void setRoundedAmount(BigDecimal argRoundedAmount);

    /**
     * @return the post void
     */
    boolean getPostVoid();

    /**
     * @param argPostVoid the post void
     */
    void setPostVoid(boolean argPostVoid);

    /**
     * @return the retail transaction line items
     */
    List<IRetailTransactionLineItem> getRetailTransactionLineItems();

    /**
     * @param argRetailTransactionLineItem a retail transaction line item to add
     */
    void addRetailTransactionLineItem(IRetailTransactionLineItem argRetailTransactionLineItem);

    /**
     * Sets the begin time, or the provider's date when none is given.
     *
     * @param argDate the begin time, or null
     * @param argDateProvider the provider of the current date
     */
    default void setBeginDateTimestamp(Date argDate, IDateProvider argDateProvider) {
        setBeginDateTimestamp(argDate != null ? argDate : argDateProvider.getDate());
    }

    /**
     * @param argClass a line item type
     * @param <T> the type
     * @return the line items of that type, in order; empty when there are none
     */
    default <T> List<T> getLineItems(Class<T> argClass) {
        return getRetailTransactionLineItems().stream().filter(argClass::isInstance).map(argClass::cast)
                .collect(Collectors.toList());
    }

    /**
     * @param argTypeCode a line item type code
     * @param argClass a line item type
     * @param <T> the type
     * @return the line items of that type and type code, in order
     */
    default <T> List<T> getLineItemsByTypeCode(String argTypeCode, Class<T> argClass) {
        return getRetailTransactionLineItems().stream()
                .filter(l -> argTypeCode.equals(l.getLineItemTypeCode()) && argClass.isInstance(l))
                .map(argClass::cast).collect(Collectors.toList());
    }
}
