/*
 * Accepts a transaction whose sequence number equals the given id; an object not implementing
 * IPosTransaction fails the cast with ClassCastException.
 */
package dtv.pos.tools.restore;

import dtv.xst.dao.trn.IPosTransaction;

public class TransactionIdCondition implements ICondition {

    private final long id_;
    
    public TransactionIdCondition(long argId) {
        id_ = argId;
    }
    
    @Override
    public boolean accept(Object arg) {
        return ((IPosTransaction) arg).getTransactionSequence() == id_;
    }
}
