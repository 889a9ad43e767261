package dtv.pos.common;

/**
 * Thrown when an operation cannot be carried out.
 */
public class OpExecutionException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * @param argCause the cause
     */
    public OpExecutionException(Throwable argCause) {
        super(argCause);
    }
}
