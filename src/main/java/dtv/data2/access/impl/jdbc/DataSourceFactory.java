package dtv.data2.access.impl.jdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Opens connections to the named datasources. The URL of datasource NAME is the system property
 * <code>dtv.datasource.NAME.url</code> (user and password: <code>.user</code>, <code>.password</code>); the first
 * connection to a URL in a run creates the tables of <code>sql/schema.sql</code> that are missing.
 */
public final class DataSourceFactory {

    /** The name of the store's own database. */
    public static final String LOCAL = "local";
    /** The prefix of the datasource settings. */
    public static final String PROPERTY_PREFIX = "dtv.datasource.";
    /** The schema, on the classpath. */
    public static final String SCHEMA = "sql/schema.sql";

    /**
     * URLs whose schema script has succeeded in this process.
     */
    private static final Set<String> READY_URLS = ConcurrentHashMap.newKeySet();

    private DataSourceFactory() {
    }

    /**
     * @param argName a datasource name
     * @return a new connection, in auto-commit mode
     */
    public static Connection getConnection(String argName) {
        String prefix = PROPERTY_PREFIX + argName;
        String url = System.getProperty(prefix + ".url");
        if (url == null) {
            throw new JDBCException("No datasource [" + argName + "]: the system property " + prefix + ".url is unset",
                    null);
        }
        try {
            // User defaults to sa, password to empty.
            Connection connection = DriverManager.getConnection(url, System.getProperty(prefix + ".user", "sa"),
                    System.getProperty(prefix + ".password", ""));
            // The lock serializes script runs. The URL is marked only after success, so a failed
            // run is tried again on the next connection.
            if (!READY_URLS.contains(url)) {
                synchronized (READY_URLS) {
                    try (Statement stmt = connection.createStatement()) {
                        // The database at the URL must accept RUNSCRIPT with a classpath path.
                        stmt.execute("RUNSCRIPT FROM 'classpath:/" + SCHEMA + "'");
                    }
                    catch (SQLException ex) {
                        // Closed so a failed script does not leave the connection open; the error
                        // is wrapped below.
                        connection.close();
                        throw ex;
                    }
                    READY_URLS.add(url);
                }
            }
            return connection;
        }
        catch (SQLException ex) {
            throw new JDBCException("Cannot open datasource [" + argName + "] at " + url, ex);
        }
    }
}
