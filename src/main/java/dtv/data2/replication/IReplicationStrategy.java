package dtv.data2.replication;

import dtv.data2.access.transaction.TransactionToken;

/**
 * Completes the replication of the data written under a transaction.
 */
public interface IReplicationStrategy {

    /**
     * @param argToken the transaction under which the data was replicated
     */
    void commit(TransactionToken argToken);
}
