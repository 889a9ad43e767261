package dtv.xst.crm.exceptions;

import dtv.service.ServiceException;

/**
 * Thrown when the loyalty card is not active.
 */
public class CardInactiveException extends ServiceException {

    private static final long serialVersionUID = 1L;

    /**
     * @param argCardNumber the card number
     */
    public CardInactiveException(String argCardNumber) {
        super("Loyalty card [" + argCardNumber + "]");
    }
}
