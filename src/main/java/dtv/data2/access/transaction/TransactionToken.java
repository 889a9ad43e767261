package dtv.data2.access.transaction;

import java.sql.Connection;
import java.util.LinkedHashMap;
import java.util.Map;

import dtv.data2.access.IObjectId;

/**
 * One database transaction over one or more datasources, from
 * {@link DataSourceTransactionManager#startTransaction(IObjectId)} to its commit or rollback.
 */
public class TransactionToken {

    final Map<String, Connection> connections_ = new LinkedHashMap<>();
    private final IObjectId seed_;

    TransactionToken(IObjectId argSeed) {
        seed_ = argSeed;
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        return "TransactionToken[" + seed_ + ", " + connections_.keySet() + "]";
    }
}
