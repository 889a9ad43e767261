package dtv.pos.common;

import dtv.data2.access.DataFactory;
import dtv.util.DateUtils;
import dtv.util.IDateProvider;
import dtv.util.Money;
import dtv.util.common.CommonConstants;
import dtv.util.sequence.SequenceFactory;
import dtv.xst.dao.trn.IPosTransaction;
import dtv.xst.dao.trn.PosTransactionId;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Helper functions over transactions: makes, completes and stores the transactions of this store and workstation.
 */
public final class TransactionHelper {

    /** The sequence of transaction numbers. */
    public static final String SEQ_TYPE_TRANSACTION = "TRANSACTION";

    private TransactionHelper() {
    }

    /**
     * Returns the change due to the customer: the amount due when more was tendered than the total, that is when
     * the amount due and the total have opposite signs.
     *
     * @param argTrans the transaction
     * @return the change due in local currency, or null when there is no change
     */
    public static Money getChangeDue(IPosTransaction argTrans) {
        BigDecimal due = argTrans.getAmountDue();
        BigDecimal total = argTrans.getTotal();
        if (due == null || total == null || due.signum() * total.signum() >= 0) {
            return null;
        }
        return new Money(due.negate(), ConfigurationMgr.getCurrency());
    }

    /**
     * Makes a transaction of a type, with a new key: the organization, this store and workstation, today's business
     * date and the next transaction number. It begins now.
     *
     * @param argType the transaction type
     * @param argDateProvider the provider of the current date, or null for the clock
     * @param argPersist true to store the new transaction at once
     * @param <T> the model interface of the type
     * @return the transaction, of the type's model interface
     */
    public static <T extends IPosTransaction> T createTransaction(TransactionType<T> argType,
            IDateProvider argDateProvider, boolean argPersist) {
        Date now = (argDateProvider != null) ? argDateProvider.getDate() : DateUtils.getNewDate();
        PosTransactionId id = new PosTransactionId();
        id.setOrganizationId(ConfigurationMgr.getOrganizationId());
        id.setRetailLocationId(CommonConstants.getRetailLocationId());
        id.setBusinessDate(DateUtils.clearTime(now));
        id.setWorkstationId(CommonConstants.getWorkstationId());
        id.setTransactionSequence(SequenceFactory.getNextLongValue(SEQ_TYPE_TRANSACTION));
        T trans = DataFactory.createObject(id, argType.getInterfaceClass());
        trans.setTransactionTypeCode(argType.getName());
        trans.setBeginDateTimestamp(now);
        if (argPersist) {
            persistTransaction(trans);
        }
        return trans;
    }

    /**
     * Ends a transaction now, in a status.
     *
     * @param argTransaction the transaction
     * @param argStatus its final status
     */
    public static void completeTransaction(IPosTransaction argTransaction, TransactionStatus argStatus) {
        argTransaction.setTransactionStatusCode(argStatus.getName());
        argTransaction.setEndDateTimestamp(DateUtils.getNewDate());
    }

    /**
     * Stores a transaction with its line items.
     *
     * @param argTransaction the transaction
     */
    public static void persistTransaction(IPosTransaction argTransaction) {
        DataFactory.makePersistent(argTransaction);
    }
}
