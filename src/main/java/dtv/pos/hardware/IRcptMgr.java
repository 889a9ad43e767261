/*
 * Declares operations to fetch the receipts stored for a transaction ID and to save receipts under
 * one.
 */
package dtv.pos.hardware;

import dtv.hardware.rcptbuilding.IRcpt;
import dtv.pos.iframework.IPersistablesBag;
import dtv.xst.dao.trn.PosTransactionId;

public interface IRcptMgr {

    public IRcpt[] getRcpts(PosTransactionId txId);

    /**
     * Unlike the other save overload, this one also takes a persistables bag.
     */
    public void saveRcpts(IPersistablesBag persSet, PosTransactionId txId, IRcpt[] rcpts);

    public void saveRcpts(PosTransactionId txId, IRcpt[] rcpts);
}
