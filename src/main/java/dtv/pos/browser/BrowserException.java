package dtv.pos.browser;

/**
 * The BrowserException is an XST extension of {@link RuntimeException}
 * used to wrap failures of browser operations.
 */
public class BrowserException
    extends RuntimeException {
    private static final long serialVersionUID = 1L;

    /**
     * The default constructor.
     */
    public BrowserException() {
        super();
    }

    /**
     * Constructs the exception with a message.
     * @param argMessage the Exception message.
     */
    public BrowserException(String argMessage) {
        super(argMessage);
    }

    /**
     * Constructs the exception with a message and a cause.
     * @param argMessage the Exception message.
     * @param argCause the Throwable cause.
     */
    public BrowserException(String argMessage, Throwable argCause) {
        super(argMessage, argCause);
    }

    /**
     * Constructs the exception with a cause.
     * @param argCause the Throwable cause.
     */
    public BrowserException(Throwable argCause) {
        super(argCause);
    }

}
