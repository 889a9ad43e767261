package dtv.pos.tools.restore;

/**
 * A fatal error in the element handler configuration: the current file cannot be read on.
 */
public class ConfigurationException extends ObjectBuilderException {

    private static final long serialVersionUID = 1L;

    /**
     * Constructs an exception with a message.
     *
     * @param argMessage the detail message
     */
    public ConfigurationException(String argMessage) {
        super(argMessage);
    }

    /**
     * Constructs an exception with a cause.
     *
     * @param argCause the cause
     */
    public ConfigurationException(Throwable argCause) {
        super(argCause);
    }
}
