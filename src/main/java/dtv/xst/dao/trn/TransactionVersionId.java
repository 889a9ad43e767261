package dtv.xst.dao.trn;

/**
 * The key of the version record of a transaction.
 */
public class TransactionVersionId extends PosTransactionId {

    private static final long serialVersionUID = 1L;

    /**
     * Makes an empty id.
     */
    public TransactionVersionId() {
    }
}
