package dtv.data2.access;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dtv.data2.access.exception.PersistenceException;
import dtv.data2.access.impl.DaoState;
import dtv.data2.access.impl.DataModelProxy;
import dtv.data2.access.impl.ModelTypes;
import dtv.data2.access.impl.jdbc.DataSourceFactory;
import dtv.data2.access.impl.jdbc.JDBCException;
import dtv.data2.access.impl.jdbc.ModelStore;
import dtv.data2.access.impl.jdbc.QueryRunner;
import dtv.data2.access.pm.PmTypeHelper;
import dtv.data2.access.transaction.DataSourceTransactionManager;
import dtv.data2.access.transaction.TransactionToken;
import dtv.pos.framework.version.VersionHelper;
import dtv.xst.dao.trn.IPosTransaction;
import dtv.xst.dao.trn.ITransactionVersion;

/**
 * The one way to the database: makes, reads, queries and stores the data models. Reads go to the local datasource,
 * or through the datasources of a persistence-manager type in order until one has the data (see
 * {@link PmTypeHelper}); stores go to the local datasource. How models map to tables is told in
 * {@link ModelStore} and {@link ModelTypes}, how queries are written in <code>sql/queries.sql</code>.
 */
public final class DataFactory {

    private DataFactory() {
    }

    /**
     * @param argClass a model interface
     * @param <T> the interface
     * @return a new, empty model
     */
    public static <T extends IDataModel> T createObject(Class<T> argClass) {
        return DataModelProxy.newModel(argClass, Map.of(), DaoState.NEW);
    }

    /**
     * @param argId the key of the new model
     * @param argClass a model interface
     * @param <T> the interface
     * @return a new model holding the key values that the id sets
     */
    public static <T extends IDataModel> T createObject(IObjectId argId, Class<T> argClass) {
        Map<String, Object> values = new HashMap<>();
        AbstractObjectId id = (AbstractObjectId) argId;
        for (Field f : id.getKeyFields()) {
            if (id.getKeyValue(f) != null) {
                values.put(f.getName(), id.getKeyValue(f));
            }
        }
        return DataModelProxy.newModel(argClass, values, DaoState.NEW);
    }

    /**
     * @param argId a key
     * @param <T> the model interface
     * @return the model with its children
     * @throws ObjectNotFoundException when there is none
     */
    public static <T extends IDataModel> T getObjectById(IObjectId argId) {
        return getObjectById(argId, null);
    }

    /**
     * @param argId a key
     * @param argPmType a persistence-manager type, or null for the default
     * @param <T> the model interface
     * @return the model with its children
     * @throws ObjectNotFoundException when there is none
     */
    public static <T extends IDataModel> T getObjectById(IObjectId argId, String argPmType) {
        T model = getObjectByIdNoThrow(argId, argPmType);
        if (model == null) {
            throw new ObjectNotFoundException("No " + argId.getClass().getSimpleName() + " [" + argId + "]");
        }
        return model;
    }

    /**
     * @param argId a key
     * @param <T> the model interface
     * @return the model with its children, or null when there is none
     */
    public static <T extends IDataModel> T getObjectByIdNoThrow(IObjectId argId) {
        return getObjectByIdNoThrow(argId, null);
    }

    /**
     * @param argId a key
     * @param argPmType a persistence-manager type, or null for the default
     * @param <T> the model interface
     * @return the model with its children, or null when there is none
     */
    @SuppressWarnings("unchecked")
    public static <T extends IDataModel> T getObjectByIdNoThrow(IObjectId argId, String argPmType) {
        for (String dataSource : PmTypeHelper.getDataSourceNames(argPmType)) {
            try (Connection connection = DataSourceFactory.getConnection(dataSource)) {
                Object model = ModelStore.load(connection, dataSource, ModelTypes.getModelType(argId.getClass()),
                        ModelStore.getKey((AbstractObjectId) argId));
                if (model != null) {
                    return (T) model;
                }
            }
            catch (SQLException ex) {
                throw new JDBCException("Cannot read [" + argId + "] from " + dataSource, ex);
            }
        }
        return null;
    }

    /**
     * @param argKey a query key
     * @param argParams the parameters by name, or null
     * @param <T> the row type
     * @return the rows
     * @throws ObjectNotFoundException when there are none
     */
    public static <T> IQueryResultList<T> getObjectByQuery(IQueryKey<T> argKey, Map<String, Object> argParams) {
        return getObjectByQuery(argKey, argParams, null);
    }

    /**
     * @param argKey a query key
     * @param argParams the parameters by name, or null
     * @param argPmType a persistence-manager type, or null for the default
     * @param <T> the row type
     * @return the rows
     * @throws ObjectNotFoundException when there are none
     */
    public static <T> IQueryResultList<T> getObjectByQuery(IQueryKey<T> argKey, Map<String, Object> argParams,
            String argPmType) {
        IQueryResultList<T> rows = getObjectByQueryNoThrow(argKey, argParams, argPmType);
        if (rows.isEmpty()) {
            throw new ObjectNotFoundException("No rows for query [" + argKey.getName() + "] " + argParams);
        }
        return rows;
    }

    /**
     * @param argKey a query key
     * @param argParams the parameters by name, or null
     * @param <T> the row type
     * @return the rows, an empty list when there are none
     */
    public static <T> IQueryResultList<T> getObjectByQueryNoThrow(IQueryKey<T> argKey,
            Map<String, Object> argParams) {
        return getObjectByQueryNoThrow(argKey, argParams, null);
    }

    /**
     * @param argKey a query key
     * @param argParams the parameters by name, or null
     * @param argPmType a persistence-manager type, or null for the default
     * @param <T> the row type
     * @return the rows of the first datasource of the type that has any, an empty list when none has
     */
    public static <T> IQueryResultList<T> getObjectByQueryNoThrow(IQueryKey<T> argKey,
            Map<String, Object> argParams, String argPmType) {
        IQueryResultList<T> rows = new QueryResultList<>(argKey.getResultClass());
        for (String dataSource : PmTypeHelper.getDataSourceNames(argPmType)) {
            try (Connection connection = DataSourceFactory.getConnection(dataSource)) {
                rows.addAll(QueryRunner.run(connection, dataSource, argKey, argParams));
            }
            catch (SQLException ex) {
                throw new JDBCException("Query [" + argKey.getName() + "] failed on " + dataSource, ex);
            }
            if (!rows.isEmpty()) {
                break;
            }
        }
        return rows;
    }

    /**
     * Stores models, each with its children and references, in the local datasource, in one transaction. Only
     * what is new or changed is written; a new transaction gets its version record (TRANSACTION_VERSION).
     *
     * @param argObjects the models or their data access objects
     * @throws PersistenceException when they cannot be stored
     */
    public static void makePersistent(IPersistable... argObjects) {
        DataSourceTransactionManager manager = DataSourceTransactionManager.getInstance();
        TransactionToken token = manager.startTransaction(null);
        List<DataModelProxy> written = new ArrayList<>();
        try {
            Connection connection = manager.getConnection(token, DataSourceFactory.LOCAL);
            for (IPersistable object : argObjects) {
                List<DataModelProxy> models = new ArrayList<>();
                getModel(object).collect(models);
                for (DataModelProxy model : models) {
                    if (model.getObjectState() == DaoState.NEW.intVal() && model.proxy() instanceof IPosTransaction) {
                        ModelStore.write(connection, DataSourceFactory.LOCAL, newVersion(model.getObjectId()));
                    }
                    if (model.getObjectState() != DaoState.CLEAN.intVal()) {
                        ModelStore.write(connection, DataSourceFactory.LOCAL, model);
                        written.add(model);
                    }
                }
            }
            manager.commit(token);
        }
        catch (SQLException ex) {
            manager.rollback(token);
            throw new JDBCException("Cannot store " + List.of(argObjects), ex);
        }
        catch (RuntimeException ex) {
            manager.rollback(token);
            throw ex;
        }
        written.forEach(m -> m.setObjectState(DaoState.CLEAN.intVal()));
    }

    /**
     * Writes one object (not its children) to a datasource within a transaction, inserting or updating it; the
     * transaction is committed through the replication strategy.
     *
     * @param argToken the transaction
     * @param argDataSourceName the target datasource
     * @param argPersistable a model or its data access object
     * @param argUserId the user id written as the updating user, or null to keep the object's own
     */
    public static void replicateData(TransactionToken argToken, String argDataSourceName, IPersistable argPersistable,
            String argUserId) {
        DataModelProxy model = getModel(argPersistable);
        if (argUserId != null) {
            model.setUpdateUserId(argUserId);
        }
        try {
            ModelStore.write(DataSourceTransactionManager.getInstance().getConnection(argToken, argDataSourceName),
                    argDataSourceName, model);
        }
        catch (SQLException ex) {
            throw new JDBCException("Cannot replicate " + model + " to " + argDataSourceName, ex);
        }
    }

    /** The version record of a new transaction: the application version that stored it. */
    private static DataModelProxy newVersion(IObjectId argTransactionId) {
        ITransactionVersion version = createObject(argTransactionId, ITransactionVersion.class);
        version.setBaseAppVersion(VersionHelper.getAppVersion(false).iterator().next().toString());
        return DataModelProxy.of(version);
    }

    private static DataModelProxy getModel(IPersistable argObject) {
        DataModelProxy model = DataModelProxy.of(argObject);
        if (model == null) {
            throw new PersistenceException("Not a data model: " + argObject, null);
        }
        return model;
    }
}
