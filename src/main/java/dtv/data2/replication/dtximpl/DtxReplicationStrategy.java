package dtv.data2.replication.dtximpl;

import dtv.data2.access.transaction.DataSourceTransactionManager;
import dtv.data2.access.transaction.TransactionToken;
import dtv.data2.replication.IReplicationStrategy;

/**
 * Replicates by writing the data straight to the target datasources
 * ({@link dtv.data2.access.DataFactory#replicateData}), then committing the transaction there.
 *
 * @deprecated kept for the tools that re-replicate stored data
 */
@Deprecated
public class DtxReplicationStrategy implements IReplicationStrategy {

    /**
     * Prepares the replication of the data about to be committed; the rows are already written when this runs,
     * so there is nothing more to make here. Subclasses add what their targets need.
     */
    public void create() {
        // the rows are written by DataFactory.replicateData
    }

    /** {@inheritDoc} */
    @Override
    public void commit(TransactionToken argToken) {
        create();
        DataSourceTransactionManager.getInstance().commit(argToken);
    }
}
