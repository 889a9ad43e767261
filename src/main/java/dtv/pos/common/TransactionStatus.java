package dtv.pos.common;

import dtv.pos.iframework.type.AbstractCodeEnum;

/**
 * The states of a transaction. Its name is the transaction status code stored with a transaction.
 */
public class TransactionStatus extends AbstractCodeEnum<TransactionStatus> {

    /** Ended normally. */
    public static final TransactionStatus COMPLETE = new TransactionStatus("COMPLETE");

    /**
     * Returns the status with the given name.
     *
     * @param argName the name
     * @return the status, or null when there is none of that name
     */
    public static TransactionStatus forName(String argName) {
        return forName(TransactionStatus.class, argName);
    }

    private TransactionStatus(String argName) {
        super(TransactionStatus.class, argName);
    }
}
