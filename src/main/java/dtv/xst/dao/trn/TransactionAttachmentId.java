package dtv.xst.dao.trn;

/**
 * The key of a stored attachment: its transaction and its attachment type.
 */
public class TransactionAttachmentId extends PosTransactionId {

    private static final long serialVersionUID = 1L;
    private String attachmentType;
}
