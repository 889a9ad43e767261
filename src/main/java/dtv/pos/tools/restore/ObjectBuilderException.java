package dtv.pos.tools.restore;

/**
 * Base of the checked exceptions raised while objects are built from a transaction log.
 */
public class ObjectBuilderException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Constructs an exception with a message.
     *
     * @param argMessage the detail message
     */
    public ObjectBuilderException(String argMessage) {
        super(argMessage);
    }

    /**
     * Constructs an exception with a cause.
     *
     * @param argCause the cause
     */
    public ObjectBuilderException(Throwable argCause) {
        super(argCause);
    }

    /**
     * Constructs an exception with a message and a cause.
     *
     * @param argMessage the detail message
     * @param argCause the cause
     */
    public ObjectBuilderException(String argMessage, Throwable argCause) {
        super(argMessage, argCause);
    }
}
