package dtv.xst.crm.exceptions;

import dtv.service.ServiceException;

/**
 * Thrown when the loyalty card has expired.
 */
public class CardExpiredException extends ServiceException {

    private static final long serialVersionUID = 1L;

    /**
     * @param argCardNumber the card number
     */
    public CardExpiredException(String argCardNumber) {
        super("Loyalty card [" + argCardNumber + "]");
    }
}
