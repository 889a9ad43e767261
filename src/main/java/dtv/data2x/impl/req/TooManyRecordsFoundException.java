package dtv.data2x.impl.req;

import dtv.service.ServiceException;

/**
 * Thrown when a request finds more records than the service returns.
 */
public class TooManyRecordsFoundException extends ServiceException {

    private static final long serialVersionUID = 1L;

    /**
     * @param argMessage what was looked for
     */
    public TooManyRecordsFoundException(String argMessage) {
        super(argMessage);
    }
}
