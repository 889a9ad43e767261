package dtv.pos.warranty;

import dtv.i18n.FormattableFactory;
import dtv.i18n.IFormattable;
import dtv.i18n.OutputContextType;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public enum WarrantyStatusType
        implements IWarrantyStatusType {
    PENDING("_warrantyStatusPending", false, false),
    OPEN("_warrantyStatusOpen", true, false),
    CLOSED("_warrantyStatusClosed", false, true);

    private static Map<String, WarrantyStatusType> values_;

    private final static Logger logger_ = LogManager.getLogger(WarrantyStatusType.class);

    private final IFormattable description_;
    private final boolean open_;
    private final boolean closed_;

    static {
        values_ = new HashMap<String, WarrantyStatusType>();
        for (WarrantyStatusType type : WarrantyStatusType.values()) {
            values_.put(type.name(), type);
        }
    }

    /**
     * Gets an instance of the WarrantyStatusType for the given name.
     *
     * @param argName the name of the WarrantyStatusType to retrieve.
     *
     * @return the WarrantyStatusType identified by argName, or null if no instance exists.
     */
    public static IWarrantyStatusType forName(String argName) {
        if (argName == null) {
            return null;
        }
        IWarrantyStatusType enumValue = values_.get(argName.trim().toUpperCase());
        if (enumValue == null) {
            logger_.warn("There is no instance of [" + WarrantyStatusType.class.getName()
                    + "] named [" + argName + "].");
        }
        return enumValue;
    }

    /**
     *  Private constructor.
     *
     * @param argDescriptionKey the locale key for the description of the warranty status type.
     * @param argOpen true if the warranty status type is open.
     * @param argClosed true if the warranty status type is closed.
     */
    private WarrantyStatusType(String argDescriptionKey, boolean argOpen, boolean argClosed) {
        description_ = FormattableFactory.getInstance().getSimpleFormattable(argDescriptionKey);
        open_ = argOpen;
        closed_ = argClosed;
    }

    /**
     *  @return the name of the warranty status type.
     */
    @Override
    public String getName() {
        return name();
    }

    /**
     *  @return true if the warranty status type is closed.
     */
    @Override
    public boolean isClosed() {
        return closed_;
    }

    /**
     *  @return true if the warranty status type is open
     */
    @Override
    public boolean isOpen() {
        return open_;
    }

    /**
     * @return the locale description for the warranty status type.
     */
    @Override
    public String toString() {
        return description_.toString(OutputContextType.VIEW);
    }

}
