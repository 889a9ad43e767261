package dtv.pos.framework.scope;

import dtv.pos.common.TransactionType;
import dtv.xst.dao.trn.IPosTransaction;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The transactions in progress, one per transaction type.
 */
public class TransactionScope {

    private final Map<TransactionType, IPosTransaction> transactions_ = new ConcurrentHashMap<>();

    /**
     * @param argType a transaction type
     * @return the transaction of that type in progress, or null
     */
    public IPosTransaction getTransaction(TransactionType argType) {
        return transactions_.get(argType);
    }

    /**
     * @param argType a transaction type
     * @param argTransaction the transaction of that type now in progress, or null when none is
     */
    public void setTransaction(TransactionType argType, IPosTransaction argTransaction) {
        if (argTransaction == null) {
            transactions_.remove(argType);
        }
        else {
            transactions_.put(argType, argTransaction);
        }
    }
}
