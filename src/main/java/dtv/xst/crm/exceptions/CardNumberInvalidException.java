package dtv.xst.crm.exceptions;

import dtv.service.ServiceException;

/**
 * Thrown when the loyalty card number is not one the loyalty service can hold.
 */
public class CardNumberInvalidException extends ServiceException {

    private static final long serialVersionUID = 1L;

    /**
     * @param argCardNumber the card number
     */
    public CardNumberInvalidException(String argCardNumber) {
        super("Loyalty card [" + argCardNumber + "]");
    }
}
