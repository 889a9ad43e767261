package dtv.pos.customer.account.type;

import dtv.i18n.FormattableFactory;
import dtv.i18n.IFormattable;
import dtv.i18n.OutputContextType;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public enum CustomerItemAccountDetailStateType {
    /**
     * Only CREATED and NEW are new. Constants without arguments are open.
     */
    CREATED(true, true),
    NEW(true, true),
    OPEN,
    CLOSE(false),
    PICKUP(false),
    SHIP,
    CANCEL(false),
    VOID(false),
    RECEIVED,
    IN_PROGRESS,
    PENDING,
    READY_TO_PICKUP,
    CANCEL_ESCROW(false);

    private static final Logger _logger = LogManager.getLogger(CustomerItemAccountDetailStateType.class);

    /**
     * Returns an enum instance from the name supplied
     * 
     * @param argName
     * @return an instance
     */
    public static CustomerItemAccountDetailStateType forName(String argName) {
        try {
            // Any failure, including a null name or one that matches no constant, yields null
            // rather than an exception. Input is trimmed and upper-cased first, so " pickup "
            // resolves to PICKUP.
            return valueOf(argName.trim().toUpperCase());
        }
        catch (Exception ex) {
            _logger.debug("CAUGHT EXCEPTION", ex);
            return null;
        }
    }

    private final boolean _open;
    private final boolean _new;

    /**
     * Creates an open state that is not new
     */
    CustomerItemAccountDetailStateType() {
        this(true, false);
    }

    /**
     * Creates a state that is not new
     * 
     * @param argOpen
     */
    CustomerItemAccountDetailStateType(boolean argOpen) {
        this(argOpen, false);
    }

    /**
     * Creates a state
     * 
     * @param argOpen
     * @param argIsNew
     */
    CustomerItemAccountDetailStateType(boolean argOpen, boolean argIsNew) {
        _open = argOpen;
        _new = argIsNew;
    }

    /**
     * Returns the translated description of this instance.
     */
    public String getDescription() {
        // The key is the class name plus the constant, such as
        // "dtv.pos.customer.account.type.CustomerItemAccountDetailStateType.PICKUP". Giving a
        // constant its own body would change getClass() and break these keys.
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
     * Indicates whether this type is a new state or not.
     * 
     * @return True/False
     */
    public boolean isNew() {
        return _new;
    }

    public boolean isOpen() {
        return _open;
    }

    /**
     * Compares the passed string to the name of this enum instance
     * 
     * @param argName
     * @return True/False
     */
    public boolean matches(String argName) {
        // This is case-insensitive but, unlike forName, does not trim. A null argument gives
        // false.
        return getName().equalsIgnoreCase(argName);
    }

}
