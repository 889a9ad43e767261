package dtv.xst.dao.trn;

import dtv.data2.access.IDataModel;
import dtv.pos.common.attachments.TransactionAttachmentData;

/**
 * A document attached to a transaction, as stored.
 */
public interface ITransactionAttachment extends IDataModel, TransactionAttachmentData {

    /**
     * @param argAttachmentType the kind of attachment
     */
    void setAttachmentType(String argAttachmentType);

    /**
     * @param argAttachmentData the content of the attachment
     */
    void setAttachmentData(byte[] argAttachmentData);
}
