package dtv.pos.tools.restore;

/**
 * An error that loses only the current transaction: the builder skips ahead to the next one.
 */
public class RecoverableException extends ObjectBuilderException {

    private static final long serialVersionUID = 1L;

    /**
     * Constructs an exception with a message.
     *
     * @param argMessage the detail message
     */
    public RecoverableException(String argMessage) {
        super(argMessage);
    }

    /**
     * Constructs an exception with a cause.
     *
     * @param argCause the cause
     */
    public RecoverableException(Throwable argCause) {
        super(argCause);
    }

    /**
     * Constructs an exception with a message and a cause.
     *
     * @param argMessage the detail message
     * @param argCause the cause
     */
    public RecoverableException(String argMessage, Throwable argCause) {
        super(argMessage, argCause);
    }
}
