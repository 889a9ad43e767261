package dtv.pos.common.attachments;

/**
 * A document attached to a transaction (a signature, a scanned form, ...).
 */
public interface TransactionAttachmentData {

    /**
     * @return the kind of attachment, one per transaction
     */
    String getAttachmentType();

    /**
     * @return the content of the attachment
     */
    byte[] getAttachmentData();
}
