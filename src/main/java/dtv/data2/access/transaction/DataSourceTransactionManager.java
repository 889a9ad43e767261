package dtv.data2.access.transaction;

import java.sql.Connection;
import java.sql.SQLException;

import dtv.data2.access.IObjectId;
import dtv.data2.access.impl.jdbc.DataSourceFactory;
import dtv.data2.access.impl.jdbc.JDBCException;

/**
 * Runs writes to several datasources as one transaction per datasource, committed or rolled back together.
 */
public final class DataSourceTransactionManager {

    private static final DataSourceTransactionManager INSTANCE = new DataSourceTransactionManager();

    private DataSourceTransactionManager() {
    }

    /**
     * @return the manager
     */
    public static DataSourceTransactionManager getInstance() {
        return INSTANCE;
    }

    /**
     * @param argSeed the id of the object the transaction is about, for the logs; may be null
     * @return a new transaction
     */
    public TransactionToken startTransaction(IObjectId argSeed) {
        return new TransactionToken(argSeed);
    }

    /**
     * @param argToken a transaction
     * @param argDataSource a datasource name
     * @return the transaction's connection to that datasource, opened on first use
     */
    public Connection getConnection(TransactionToken argToken, String argDataSource) {
        return argToken.connections_.computeIfAbsent(argDataSource, name -> {
            Connection connection = DataSourceFactory.getConnection(name);
            try {
                connection.setAutoCommit(false);
            }
            catch (SQLException ex) {
                throw new JDBCException("Cannot start a transaction on " + name, ex);
            }
            return connection;
        });
    }

    /**
     * Commits the transaction on every datasource it wrote to.
     *
     * @param argToken the transaction
     */
    public void commit(TransactionToken argToken) {
        end(argToken, true);
    }

    /**
     * Undoes the transaction on every datasource it wrote to.
     *
     * @param argToken the transaction
     */
    public void rollback(TransactionToken argToken) {
        end(argToken, false);
    }

    private void end(TransactionToken argToken, boolean argCommit) {
        SQLException failure = null;
        for (Connection connection : argToken.connections_.values()) {
            try (connection) {
                if (argCommit && failure == null) {
                    connection.commit();
                }
                else {
                    connection.rollback();
                }
            }
            catch (SQLException ex) {
                failure = ex;
            }
        }
        argToken.connections_.clear();
        if (failure != null) {
            throw new JDBCException("Cannot end " + argToken, failure);
        }
    }
}
