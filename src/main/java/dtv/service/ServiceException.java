package dtv.service;

/**
 * Thrown when a service cannot carry out a request; subclasses tell why.
 */
public class ServiceException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * @param argMessage what failed
     */
    public ServiceException(String argMessage) {
        super(argMessage);
    }
}
