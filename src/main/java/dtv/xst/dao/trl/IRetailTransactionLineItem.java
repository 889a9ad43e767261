package dtv.xst.dao.trl;

import dtv.data2.access.IDataModel;
import dtv.data2.access.IHasDataProperty;
import dtv.xst.dao.trn.IPosTransaction;
import dtv.xst.dao.ttr.ITenderSignature;

import java.util.Date;

/**
 * A line of a transaction; its concrete type is a sub-interface.
 */
public interface IRetailTransactionLineItem extends IDataModel, IHasDataProperty<IRetailTransactionLineItemProperty> {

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
     * @return the retail transaction line item sequence
     */
    int getRetailTransactionLineItemSequence();

    /**
     * @param argRetailTransactionLineItemSequence the retail transaction line item sequence
     */
    void setRetailTransactionLineItemSequence(int argRetailTransactionLineItemSequence);

    /**
     * @return the void
     */
    boolean getVoid();

    /**
     * @param argVoid the void
     */
    void setVoid(boolean argVoid);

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
     * @return the line item type code
     */
    String getLineItemTypeCode();

    /**
     * @param argLineItemTypeCode the line item type code
     */
    void setLineItemTypeCode(String argLineItemTypeCode);

    /**
     * @return the signature
     */
    ITenderSignature getSignature();

    /**
     * @param argSignature the signature
     */
    void setSignature(ITenderSignature argSignature);

    /**
     * @return the parent transaction
     */
    IPosTransaction getParentTransaction();

    /**
     * @param argKey a key
     * @return a value kept with the line and not stored
     */
    Object get(String argKey);

    /**
     * @param argKey a key
     * @param argValue a value kept with the line and not stored
     */
    void put(String argKey, Object argValue);
}
