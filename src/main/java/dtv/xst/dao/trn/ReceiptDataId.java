package dtv.xst.dao.trn;

/**
 * The key of a stored receipt: its transaction and its receipt id.
 */
public class ReceiptDataId extends PosTransactionId {

    private static final long serialVersionUID = 1L;
    private String receiptId;
}
