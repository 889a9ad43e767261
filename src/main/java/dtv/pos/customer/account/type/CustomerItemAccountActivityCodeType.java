package dtv.pos.customer.account.type;

import dtv.i18n.FormattableFactory;
import dtv.i18n.IFormattable;
import dtv.i18n.OutputContextType;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * An enumeration of customer item account activity codes
 */
public enum CustomerItemAccountActivityCodeType {
    SETUP,
    CANCEL,
    PICKUP,
    SHIP,
    MODIFY_PRICE,
    MODIFY_QUANTITY,
    MODIFY_TAX,
    MODIFY_DISCOUNT,
    MODIFY_EXPECTED_DATE,
    MODIFY_COMMISSION_ASSOCIATES,
    MODIFY_INSTRUCTION,
    ADD_DISCOUNT,
    REMOVE_DISCOUNT,
    POST_VOID,
    MODIFY_STATUS,
    REFUND,
    PAYMENT,
    CANCEL_ESCROW;

    private static final Logger logger_ = LogManager.getLogger(CustomerItemAccountActivityCodeType.class);

    /**
     * Return an instance for the string name.
     * 
     * @param argName
     * @return {@code CustomerItemAccountActivityCodeType}
     */
    public static CustomerItemAccountActivityCodeType forName(String argName) {
        if (argName == null) {
            return null;
        }
        try {
            return CustomerItemAccountActivityCodeType.valueOf(argName.trim().toUpperCase());
        }
        catch (Exception ex) {
            logger_.error("CAUGHT EXCEPTION", ex);
            return null;
        }
    }

    /**
     * Returns the translated description of this instance.
     */
    public String getDescription() {

        String translationKey = this.getClass().getName() + "." + name();
        IFormattable f = FormattableFactory.getInstance().getTranslatable(translationKey);

        return f.toString(OutputContextType.VIEW);
    }

    /**
     * Returns the name of this instance.
     */
    public String getName() {
        return name();
    }

    /**
     * Compares the passed string to the name of this enum instance
     * 
     * @param argName
     * @return True/False
     */
    public boolean matches(String argName) {
        return name().equalsIgnoreCase(argName);
    }
}
