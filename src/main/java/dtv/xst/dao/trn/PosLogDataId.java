package dtv.xst.dao.trn;

/**
 * The key of the POSLog text of a transaction.
 */
public class PosLogDataId extends PosTransactionId {

    private static final long serialVersionUID = 1L;

    /**
     * Makes an empty id.
     */
    public PosLogDataId() {
    }
}
