/*
 * Saves and reads the receipts of a transaction, keyed by its transaction id. getRcpts runs one
 * query on the five parts of that id. The three-argument saveRcpts only adds one IReceiptData row
 * per receipt to the caller's bag, so the caller decides when the rows are persisted. The
 * two-argument form makes its own bag, fills it through that method, and persists it at once.
 */
package dtv.pos.hardware;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dtv.data2.access.DataFactory;
import dtv.data2.access.IQueryKey;
import dtv.data2.access.QueryKey;
import dtv.hardware.rcptbuilding.IRcpt;
import dtv.pos.framework.PersistablesBag;
import dtv.pos.iframework.IPersistablesBag;
import dtv.xst.dao.trn.IReceiptData;
import dtv.xst.dao.trn.PosTransactionId;

/**
 * Keeps the receipts of the transactions in the database (table RECEIPT_DATA), one row per receipt.
 */
public class RcptMgr implements IRcptMgr {

    private static final IQueryKey<IReceiptData> RECEIPTS = new QueryKey<>("TRANSACTION_RECEIPTS", IReceiptData.class);

    /** {@inheritDoc} */
    @Override
    public IRcpt[] getRcpts(PosTransactionId argTxId) {
        Map<String, Object> params = new HashMap<>();
        // The five parameters are the fields of the transaction id, so only that one transaction's
        // receipts match.
        params.put("argOrganizationId", argTxId.getOrganizationId());
        params.put("argRetailLocationId", argTxId.getRetailLocationId());
        params.put("argBusinessDate", argTxId.getBusinessDate());
        params.put("argWorkstationId", argTxId.getWorkstationId());
        params.put("argTransactionSequence", argTxId.getTransactionSequence());
        List<IReceiptData> rows = DataFactory.getObjectByQueryNoThrow(RECEIPTS, params);
        return rows.toArray(new IRcpt[0]);
    }

    /** {@inheritDoc} */
    @Override
    public void saveRcpts(IPersistablesBag argPersSet, PosTransactionId argTxId, IRcpt[] argRcpts) {
        for (IRcpt rcpt : argRcpts) {
            // Every row is created with the same transaction id. The rows of one transaction are
            // told apart by their receipt id.
            IReceiptData row = DataFactory.createObject(argTxId, IReceiptData.class);
            row.setReceiptId(rcpt.getReceiptId());
            row.setReceiptData(rcpt.getReceiptData());
            argPersSet.addObject(row);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void saveRcpts(PosTransactionId argTxId, IRcpt[] argRcpts) {
        IPersistablesBag bag = new PersistablesBag();
        saveRcpts(bag, argTxId, argRcpts);
        // Persisting only after every row is in the bag writes all the receipts together.
        bag.persist();
    }
}
