package dtv.data2x.impl.req;

import dtv.service.ServiceException;

/**
 * Thrown when a request finds no records.
 */
public class NoRecordsFoundException extends ServiceException {

    private static final long serialVersionUID = 1L;

    /**
     * @param argMessage what was looked for
     */
    public NoRecordsFoundException(String argMessage) {
        super(argMessage);
    }
}
