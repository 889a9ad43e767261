package dtv.data2.access.impl.jdbc;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import dtv.data2.access.AbstractObjectId;
import dtv.data2.access.IDataModel;
import dtv.data2.access.exception.PersistenceException;
import dtv.data2.access.impl.DaoState;
import dtv.data2.access.impl.DataModelProxy;
import dtv.data2.access.impl.ModelTypes;
import dtv.data2.access.impl.ValueConverter;

/**
 * Writes and reads models, table per model interface. A model of interface IFoo has a row in the table of IFoo
 * and in the table of each super-interface that has one, all under the key columns of its id class; a property is
 * written to every one of these tables that has its column, and a property with no column is not stored. The
 * table of the top interface may have a column MODEL_TYPE, which keeps the interface the model was made as (a
 * retail transaction in POS_TRANSACTION), so that it is made again as that type when read.
 */
public final class ModelStore {

    /** The column that keeps the model interface. */
    public static final String MODEL_TYPE = "MODELTYPE";

    private static final Map<String, Map<String, Map<String, String>>> TABLES = new ConcurrentHashMap<>();

    private ModelStore() {
    }

    /**
     * @return the tables of a datasource: normalized table name to (normalized column name to column name); the
     *         table's own name is under the key "" of its columns
     */
    private static Map<String, Map<String, String>> getTables(String argDataSource, Connection argConnection)
            throws SQLException {
        Map<String, Map<String, String>> tables = TABLES.get(argDataSource);
        if (tables == null) {
            tables = new HashMap<>();
            DatabaseMetaData md = argConnection.getMetaData();
            try (ResultSet rs = md.getColumns(null, "PUBLIC", null, null)) {
                while (rs.next()) {
                    String table = rs.getString("TABLE_NAME");
                    Map<String, String> columns = tables.computeIfAbsent(ModelTypes.norm(table),
                            t -> new LinkedHashMap<>(Map.of("", table)));
                    columns.put(ModelTypes.norm(rs.getString("COLUMN_NAME")), rs.getString("COLUMN_NAME"));
                }
            }
            TABLES.put(argDataSource, tables);
        }
        return tables;
    }

    /**
     * @return the tables of a model interface and its super-interfaces, top first; empty when there are none
     */
    private static List<Map<String, String>> findTables(String argDataSource, Connection argConnection,
            Class<?> argType) throws SQLException {
        Map<String, Map<String, String>> all = getTables(argDataSource, argConnection);
        List<Map<String, String>> tables = new ArrayList<>();
        for (Class<?> type : ModelTypes.getHierarchy(argType, false)) {
            Map<String, String> table = all.get(ModelTypes.norm(type.getSimpleName().substring(1)));
            if (table != null) {
                tables.add(table);
            }
        }
        return ModelTypes.getIdClass(argType) == null ? List.of() : tables;
    }

    /**
     * @return the tables of a model interface and its super-interfaces, top first
     */
    private static List<Map<String, String>> getTables(String argDataSource, Connection argConnection,
            Class<?> argType) throws SQLException {
        List<Map<String, String>> tables = findTables(argDataSource, argConnection, argType);
        if (tables.isEmpty()) {
            throw new PersistenceException("No table or no id class for " + argType.getName(), null);
        }
        return tables;
    }

    private static String quote(String argName) {
        return '"' + argName + '"';
    }

    /**
     * Writes the rows of one model (not of its children), inserting or updating.
     *
     * @param argConnection the connection
     * @param argDataSource its datasource name
     * @param argModel the model
     * @throws SQLException when the database refuses
     */
    public static void write(Connection argConnection, String argDataSource, DataModelProxy argModel)
            throws SQLException {
        Map<String, Object> values = argModel.values();
        Date now = new Date();
        values.putIfAbsent("createDate", now);
        values.put("updateDate", now);
        Set<String> keys = ModelTypes.getKeyNames(argModel.modelType());
        for (Map<String, String> table : getTables(argDataSource, argConnection, argModel.modelType())) {
            List<String> columns = new ArrayList<>();
            List<Object> params = new ArrayList<>();
            for (Map.Entry<String, String> column : table.entrySet()) {
                Object value = values.get(column.getKey());
                if (MODEL_TYPE.equals(column.getKey())) {
                    value = argModel.modelType().getName();
                }
                else if (column.getKey().isEmpty() || value instanceof IDataModel || value instanceof Collection
                        || !values.containsKey(column.getKey()) && !keys.contains(column.getKey())) {
                    continue;
                }
                columns.add(quote(column.getValue()));
                params.add(ValueConverter.toJdbc(value));
            }
            String keyColumns = table.entrySet().stream().filter(c -> keys.contains(c.getKey()))
                    .map(c -> quote(c.getValue())).collect(Collectors.joining(", "));
            String sql = "MERGE INTO " + quote(table.get("")) + " (" + String.join(", ", columns) + ") KEY ("
                    + keyColumns + ") VALUES (" + "?, ".repeat(columns.size() - 1) + "?)";
            execute(argConnection, sql, params, null);
        }
    }

    /**
     * Reads a model with its children.
     *
     * @param argConnection the connection
     * @param argDataSource its datasource name
     * @param argType the model interface, or one of its super-interfaces
     * @param argKey the key values, by normalized field name
     * @return the model, or null when there is no row
     * @throws SQLException when the database refuses
     */
    public static Object load(Connection argConnection, String argDataSource, Class<?> argType,
            Map<String, Object> argKey) throws SQLException {
        List<Map<String, String>> tables = getTables(argDataSource, argConnection, argType);
        Map<String, Object> values = new HashMap<>();
        if (!read(argConnection, tables.get(0), argKey, values)) {
            return null;
        }
        Object modelType = values.remove(MODEL_TYPE);
        Class<?> type;
        try {
            type = modelType == null ? argType : Class.forName(modelType.toString());
        }
        catch (ClassNotFoundException ex) {
            throw new PersistenceException("Unknown model type " + modelType, ex);
        }
        for (Map<String, String> table : getTables(argDataSource, argConnection, type)) {
            if (table != tables.get(0)) {
                read(argConnection, table, argKey, values);
            }
        }
        Object model = DataModelProxy.newModel(type, values, DaoState.CLEAN);
        DataModelProxy dao = DataModelProxy.of(model);
        Map<String, Object> key = new HashMap<>();
        for (String keyName : ModelTypes.getKeyNames(type)) {
            key.put(keyName, values.get(keyName));
        }
        for (Method getter : ModelTypes.getChildGetters(type)) {
            List<Object> children = new ArrayList<>();
            for (Map<String, Object> childKey : readKeys(argConnection, argDataSource,
                    ModelTypes.getChildType(getter, type), key)) {
                children.add(load(argConnection, argDataSource, ModelTypes.getChildType(getter, type), childKey));
            }
            Object value = Collection.class.isAssignableFrom(getter.getReturnType()) ? children
                    : children.isEmpty() ? null : children.get(0);
            dao.values().put(getter.getName().substring(3), value);
        }
        List<DataModelProxy> graph = new ArrayList<>();
        dao.collect(graph);
        graph.forEach(m -> m.setObjectState(DaoState.CLEAN.intVal()));
        return model;
    }

    /**
     * @param argKey the key values of the row, by normalized column name
     * @param argValues receives the values of the row, by normalized column name
     * @return true when the row exists
     */
    private static boolean read(Connection argConnection, Map<String, String> argTable, Map<String, Object> argKey,
            Map<String, Object> argValues) throws SQLException {
        List<Object> params = new ArrayList<>();
        String where = where(argTable, argKey, params);
        return execute(argConnection, "SELECT * FROM " + quote(argTable.get("")) + where, params, argValues) > 0;
    }

    /**
     * @return the keys of the children of type argType of the model with key argParentKey
     */
    private static List<Map<String, Object>> readKeys(Connection argConnection, String argDataSource,
            Class<?> argType, Map<String, Object> argParentKey) throws SQLException {
        List<Map<String, String>> tables = findTables(argDataSource, argConnection, argType);
        if (tables.isEmpty()) {
            return List.of();
        }
        Map<String, String> table = tables.get(0);
        List<String> keyColumns = new ArrayList<>();
        for (Field f : ModelTypes.newId(ModelTypes.getIdClass(argType)).getKeyFields()) {
            keyColumns.add(quote(table.getOrDefault(ModelTypes.norm(f.getName()), f.getName())));
        }
        List<Object> params = new ArrayList<>();
        String sql = "SELECT " + String.join(", ", keyColumns) + " FROM " + quote(table.get(""))
                + where(table, argParentKey, params) + " ORDER BY " + String.join(", ", keyColumns);
        List<Map<String, Object>> keys = new ArrayList<>();
        try (PreparedStatement ps = prepare(argConnection, sql, params); ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                keys.add(readRow(rs));
            }
        }
        return keys;
    }

    private static String where(Map<String, String> argTable, Map<String, Object> argKey, List<Object> argParams) {
        StringBuilder where = new StringBuilder();
        for (Map.Entry<String, Object> key : argKey.entrySet()) {
            where.append(where.length() == 0 ? " WHERE " : " AND ");
            where.append(quote(argTable.getOrDefault(key.getKey(), key.getKey()))).append(" = ?");
            argParams.add(ValueConverter.toJdbc(key.getValue()));
        }
        return where.toString();
    }

    /**
     * @param argRs a result set on a row
     * @return the row, by normalized column name
     */
    static Map<String, Object> readRow(ResultSet argRs) throws SQLException {
        Map<String, Object> row = new LinkedHashMap<>();
        ResultSetMetaData md = argRs.getMetaData();
        for (int i = 1; i <= md.getColumnCount(); i++) {
            row.put(ModelTypes.norm(md.getColumnLabel(i)), ValueConverter.fromJdbc(argRs.getObject(i)));
        }
        return row;
    }

    /**
     * @return a prepared statement with its parameters set
     */
    static PreparedStatement prepare(Connection argConnection, String argSql, List<Object> argParams)
            throws SQLException {
        PreparedStatement ps = argConnection.prepareStatement(argSql);
        for (int i = 0; i < argParams.size(); i++) {
            ps.setObject(i + 1, argParams.get(i));
        }
        return ps;
    }

    /**
     * Runs a statement; for a query, the first row goes to argRow.
     *
     * @return the number of rows read or changed
     */
    private static int execute(Connection argConnection, String argSql, List<Object> argParams,
            Map<String, Object> argRow) throws SQLException {
        try (PreparedStatement ps = prepare(argConnection, argSql, argParams)) {
            if (argRow == null) {
                return ps.executeUpdate();
            }
            try (ResultSet rs = ps.executeQuery()) {
                if (!rs.next()) {
                    return 0;
                }
                argRow.putAll(readRow(rs));
                return 1;
            }
        }
    }

    /**
     * @param argType a model interface
     * @param argRow a row holding the key columns of its id class, by normalized name
     * @return the key values, by normalized field name
     */
    static Map<String, Object> getKey(Class<?> argType, Map<String, Object> argRow) {
        Map<String, Object> key = new HashMap<>();
        for (Field f : ModelTypes.newId(ModelTypes.getIdClass(argType)).getKeyFields()) {
            String name = ModelTypes.norm(f.getName());
            if (!argRow.containsKey(name)) {
                throw new PersistenceException("The row has no key column " + name + " of " + argType.getName(), null);
            }
            key.put(name, argRow.get(name));
        }
        return key;
    }

    /**
     * @param argId an id
     * @return its key values, by normalized field name
     */
    public static Map<String, Object> getKey(AbstractObjectId argId) {
        Map<String, Object> key = new HashMap<>();
        for (Field f : argId.getKeyFields()) {
            key.put(ModelTypes.norm(f.getName()), argId.getKeyValue(f));
        }
        return key;
    }
}
