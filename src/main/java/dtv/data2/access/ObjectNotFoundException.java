package dtv.data2.access;

/**
 * Thrown when a look-up by id or a query finds nothing.
 */
public class ObjectNotFoundException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * @param argMessage what was looked for
     */
    public ObjectNotFoundException(String argMessage) {
        super(argMessage);
    }
}
