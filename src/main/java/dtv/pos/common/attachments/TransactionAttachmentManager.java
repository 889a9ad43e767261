package dtv.pos.common.attachments;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dtv.data2.access.DataFactory;
import dtv.data2.access.IQueryKey;
import dtv.data2.access.QueryKey;
import dtv.pos.iframework.IPersistablesBag;
import dtv.xst.dao.trn.ITransactionAttachment;
import dtv.xst.dao.trn.PosTransactionId;

/**
 * Keeps the documents attached to the transactions in the database (table TRANSACTION_ATTACHMENT), one row per
 * attachment type of a transaction.
 */
public class TransactionAttachmentManager {

    private static final IQueryKey<ITransactionAttachment> ATTACHMENTS =
            new QueryKey<>("TRANSACTION_ATTACHMENTS", ITransactionAttachment.class);

    /**
     * @param argTransId a transaction
     * @param argAttachmentType the kind of attachment wanted, or null for all
     * @return the stored attachments of the transaction
     */
    public TransactionAttachmentData[] getAttachments(PosTransactionId argTransId, String argAttachmentType) {
        Map<String, Object> params = new HashMap<>();
        params.put("argOrganizationId", argTransId.getOrganizationId());
        params.put("argRetailLocationId", argTransId.getRetailLocationId());
        params.put("argBusinessDate", argTransId.getBusinessDate());
        params.put("argWorkstationId", argTransId.getWorkstationId());
        params.put("argTransactionSequence", argTransId.getTransactionSequence());
        params.put("argAttachmentType", argAttachmentType);
        List<ITransactionAttachment> rows = DataFactory.getObjectByQueryNoThrow(ATTACHMENTS, params);
        return rows.toArray(new TransactionAttachmentData[0]);
    }

    /**
     * Adds rows for attachments of a transaction to a bag, to be stored with it.
     *
     * @param argBag the bag
     * @param argTransId the transaction
     * @param argAttachments the attachments
     */
    public void saveAttachments(IPersistablesBag argBag, PosTransactionId argTransId,
            TransactionAttachmentData[] argAttachments) {
        for (TransactionAttachmentData attachment : argAttachments) {
            ITransactionAttachment row = DataFactory.createObject(argTransId, ITransactionAttachment.class);
            row.setAttachmentType(attachment.getAttachmentType());
            row.setAttachmentData(attachment.getAttachmentData());
            argBag.addObject(row);
        }
    }
}
