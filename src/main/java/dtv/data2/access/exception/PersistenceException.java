package dtv.data2.access.exception;

/**
 * Thrown when data cannot be stored or read.
 */
public class PersistenceException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * @param argMessage the reason
     * @param argCause the cause, or null
     */
    public PersistenceException(String argMessage, Throwable argCause) {
        super(argMessage, argCause);
    }
}
