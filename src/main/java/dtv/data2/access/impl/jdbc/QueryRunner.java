/*
 * Runs named SQL queries read from the classpath query file and turns each result row into the
 * result class of the query key. getSql parses the file once, under the class lock, into a shared
 * map of query name to text. For each call, run first drops optional brace blocks whose parameters
 * are missing, then replaces named parameters with JDBC placeholders, spreading collections and
 * arrays. Each row is read through ModelStore and passed to toResult, which picks a conversion by
 * the result type. Setter lookups are cached per result class.
 */
package dtv.data2.access.impl.jdbc;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import dtv.data2.access.DefaultQueryResult;
import dtv.data2.access.IDataModel;
import dtv.data2.access.IQueryKey;
import dtv.data2.access.IQueryResultInitializer;
import dtv.data2.access.QueryKeyWithInitializer;
import dtv.data2.access.exception.PersistenceException;
import dtv.data2.access.impl.DaoState;
import dtv.data2.access.impl.DataModelProxy;
import dtv.data2.access.impl.ModelTypes;
import dtv.data2.access.impl.ValueConverter;

/**
 * Runs the named queries of <code>sql/queries.sql</code> (its header describes the format) and makes each row
 * into the result class of the query key.
 */
public final class QueryRunner {

    /** The query file, on the classpath. */
    public static final String QUERY_FILE = "sql/queries.sql";

    /**
     * Matches a line that holds only a bracketed word, such as "[FIND_ITEMS]"; that line starts a
     * new query block.
     */
    private static final Pattern HEADER = Pattern.compile("\\s*\\[(\\w+)\\]\\s*");
    /**
     * Matches the innermost brace group only, because the body may not contain braces, so nested
     * optional blocks are not handled as one unit.
     */
    private static final Pattern OPTIONAL = Pattern.compile("\\{([^{}]*)\\}");
    /**
     * The lookbehind skips colons that follow a colon or a word character, so "a::int" and "12:30"
     * are not parameters; an "@" prefix is kept as part of the lookup name.
     */
    private static final Pattern PARAMETER = Pattern.compile("(?<![:\\w]):(@?[A-Za-z_]\\w*)");
    private static final Map<Class<?>, Map<String, Method>> SETTERS = new ConcurrentHashMap<>();
    /**
     * Stays null until the file has been read without error; a failed read leaves it null, so the
     * next call tries again.
     */
    private static Map<String, String> queries_;

    private QueryRunner() {
    }

    private static synchronized String getSql(String argName) {
        if (queries_ == null) {
            Map<String, String> queries = new HashMap<>();
            // A missing resource yields a null stream, and the reader constructor then throws the
            // NullPointerException caught below.
            try (InputStream in = QueryRunner.class.getClassLoader().getResourceAsStream(QUERY_FILE);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                String name = null;
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    Matcher header = HEADER.matcher(line);
                    if (header.matches()) {
                        name = header.group(1);
                        // A repeated header resets its text, so the later block replaces the
                        // earlier one; lines before the first header are ignored.
                        queries.put(name, "");
                    }
                    else if (name != null && !line.trim().startsWith("--")) {
                        queries.put(name, queries.get(name) + line + "\n");
                    }
                }
            }
            catch (IOException | NullPointerException ex) {
                throw new PersistenceException("Cannot read " + QUERY_FILE, ex);
            }
            queries_ = queries;
        }
        String sql = queries_.get(argName);
        if (sql == null) {
            throw new PersistenceException("No query [" + argName + "] in " + QUERY_FILE, null);
        }
        return sql;
    }

    /**
     * @param argConnection the connection
     * @param argDataSource its datasource name
     * @param argKey the query key
     * @param argParams the parameters by name, or null
     * @param <T> the row type
     * @return the rows
     * @throws SQLException when the database refuses
     */
    public static <T> List<T> run(Connection argConnection, String argDataSource, IQueryKey<T> argKey,
            Map<String, Object> argParams) throws SQLException {
        // With no parameters, every optional block that names a parameter is dropped, and each
        // remaining parameter binds NULL.
        Map<String, Object> params = argParams == null ? Map.of() : argParams;
        StringBuffer sql = new StringBuffer();
        Matcher optional = OPTIONAL.matcher(getSql(argKey.getName()));
        while (optional.find()) {
            boolean complete = true;
            // A block is kept only when all its parameters are non-null; for example, "{AND store
            // = :store}" disappears when store is absent. A block without parameters is always
            // kept.
            for (Matcher m = PARAMETER.matcher(optional.group(1)); m.find();) {
                complete &= params.get(m.group(1)) != null;
            }
            // quoteReplacement keeps "$" and "\" in the SQL literal.
            optional.appendReplacement(sql, Matcher.quoteReplacement(complete ? optional.group(1) : ""));
        }
        optional.appendTail(sql);
        List<Object> values = new ArrayList<>();
        StringBuffer jdbcSql = new StringBuffer();
        Matcher m = PARAMETER.matcher(sql);
        while (m.find()) {
            Object value = params.get(m.group(1));
            // Arrays, including primitive ones, are read through reflection, so int[] works as
            // well as Object[].
            List<?> list = value instanceof Collection ? new ArrayList<>((Collection<?>) value)
                    : value != null && value.getClass().isArray() ? arrayToList(value) : null;
            if (list == null) {
                values.add(ValueConverter.toJdbc(value));
            }
            else {
                list.forEach(v -> values.add(ValueConverter.toJdbc(v)));
            }
            // A three-element list becomes "?, ?, ?" and adds three values; an empty one becomes
            // NULL, so "IN (NULL)" matches no row. Values are added in scan order, so they line up
            // with the placeholders.
            m.appendReplacement(jdbcSql,
                    list == null ? "?" : list.isEmpty() ? "NULL" : "?, ".repeat(list.size() - 1) + "?");
        }
        m.appendTail(jdbcSql);
        List<T> rows = new ArrayList<>();
        Class<T> type = argKey.getResultClass();
        // One initializer instance is made per run and applied to each row before it is added.
        IQueryResultInitializer<T> initializer = argKey instanceof QueryKeyWithInitializer
                ? newInstance(((QueryKeyWithInitializer<T>) argKey).getInitializerClass()) : null;
        try (PreparedStatement ps = ModelStore.prepare(argConnection, jdbcSql.toString(), values);
                ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                T row = toResult(argConnection, argDataSource, type, ModelStore.readRow(rs));
                if (initializer != null) {
                    initializer.initialize(row);
                }
                rows.add(row);
            }
        }
        return rows;
    }

    private static List<Object> arrayToList(Object argArray) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < Array.getLength(argArray); i++) {
            list.add(Array.get(argArray, i));
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    private static <T> T toResult(Connection argConnection, String argDataSource, Class<T> argType,
            Map<String, Object> argRow) throws SQLException {
        // Values come in column order because readRow fills a LinkedHashMap.
        if (argType == Object[].class) {
            return (T) argRow.values().toArray();
        }
        // Any supertype of DefaultQueryResult, including Object, receives one of these.
        if (argType.isAssignableFrom(DefaultQueryResult.class)) {
            DefaultQueryResult result = new DefaultQueryResult();
            argRow.forEach(result::put);
            return (T) result;
        }
        if (argType.isInterface() && IDataModel.class.isAssignableFrom(argType)) {
            // The row must hold every key column of the model's id class, or getKey throws; each
            // row then costs further queries to load the full model and its children.
            return (T) ModelStore.load(argConnection, argDataSource, argType, ModelStore.getKey(argType, argRow));
        }
        if (argType.isInterface()) {
            // Other interfaces are proxies directly over the row, with no further reads.
            return DataModelProxy.newModel(argType, argRow, DaoState.CLEAN);
        }
        T bean = newInstance(argType);
        // Setters are keyed by normalized property name; if a name is overloaded, the last setter
        // found wins, and columns without a setter are ignored.
        Map<String, Method> setters = SETTERS.computeIfAbsent(argType, t -> {
            Map<String, Method> found = new HashMap<>();
            Arrays.stream(t.getMethods())
                    .filter(m -> m.getName().startsWith("set") && m.getParameterCount() == 1)
                    .forEach(m -> found.put(ModelTypes.norm(m.getName().substring(3)), m));
            return found;
        });
        for (Map.Entry<String, Object> column : argRow.entrySet()) {
            Method setter = setters.get(column.getKey());
            if (setter != null) {
                try {
                    setter.invoke(bean, ValueConverter.convert(column.getValue(), setter.getParameterTypes()[0]));
                }
                catch (ReflectiveOperationException ex) {
                    throw new PersistenceException("Cannot set " + setter, ex);
                }
            }
        }
        return bean;
    }

    private static <T> T newInstance(Class<T> argClass) {
        try {
            // setAccessible allows private no-argument constructors; a class without one fails
            // with PersistenceException.
            Constructor<T> constructor = argClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        }
        catch (ReflectiveOperationException ex) {
            throw new PersistenceException("Cannot make a " + argClass.getName(), ex);
        }
    }
}
