package dtv.data2.access.impl.jdbc;

import dtv.data2.access.exception.PersistenceException;

/**
 * Thrown when the database refuses a statement or a datasource cannot be reached.
 */
public class JDBCException extends PersistenceException {

    private static final long serialVersionUID = 1L;

    /**
     * @param argMessage the reason
     * @param argCause the cause, or null
     */
    public JDBCException(String argMessage, Throwable argCause) {
        super(argMessage, argCause);
    }
}
