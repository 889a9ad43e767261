package dtv.pos.tender;

import dtv.pos.iframework.type.TenderUsageCodeType;
import dtv.xst.dao.tnd.ITenderAvailability;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Illustrates the various contexts in which a tender may be made available.
 */
@SuppressWarnings("unused")
public class TenderAvailabilityCodeType {

    private static final Map<String, TenderAvailabilityCodeType> map_ = new HashMap<>();

    @SuppressWarnings("hiding")
    private static final Logger logger_ = LogManager
            .getLogger(TenderAvailabilityCodeType.class);
    /**
     * Instance representing the tender sale context.
     */
    public static final TenderAvailabilityCodeType SALE = new TenderAvailabilityCodeType(
            "SALE");
    /**
     * Instance representing the tender return with receipt context.
     */
    public static final TenderAvailabilityCodeType RETURN_WITH_RECEIPT =
            new TenderAvailabilityCodeType("RETURN_WITH_RECEIPT");
    /**
     * Instance representing the tender return without receipt context.
     */
    public static final TenderAvailabilityCodeType RETURN_WITHOUT_RECEIPT =
            new TenderAvailabilityCodeType("RETURN_WITHOUT_RECEIPT");
    /**
     * Instance representing the tender change context.
     */
    public static final TenderAvailabilityCodeType CHANGE = new TenderAvailabilityCodeType(
            "CHANGE");
    /**
     * Instance representing the layaway context.
     */
    public static final TenderAvailabilityCodeType LAYAWAY = new TenderAvailabilityCodeType(
            "LAYAWAY");
    /**
     * Instance representing the tender special order context.
     */
    public static final TenderAvailabilityCodeType SPECIAL_ORDER =
            new TenderAvailabilityCodeType("SPECIAL_ORDER");
    /**
     * Instance representing the tender exchange in context.
     */
    public static final TenderAvailabilityCodeType TENDER_EXCHANGE_IN =
            new TenderAvailabilityCodeType("TENDER_EXCHANGE_IN");
    /**
     * Instance representing the tender exchange out context.
     */
    public static final TenderAvailabilityCodeType TENDER_EXCHANGE_OUT =
            new TenderAvailabilityCodeType("TENDER_EXCHANGE_OUT");
    /**
     * Instance representing the tender till count context.
     */
    public static final TenderAvailabilityCodeType TILL_COUNT =
            new TenderAvailabilityCodeType("TILL_COUNT");
    /**
     * Instance representing the tender deposit context.
     */
    public static final TenderAvailabilityCodeType DEPOSIT =
            new TenderAvailabilityCodeType("DEPOSIT");
    /**
     * Instance representing the tender return with gift receipt context.
     */
    public static final TenderAvailabilityCodeType RETURN_WITH_GIFT_RECEIPT =
            new TenderAvailabilityCodeType("RETURN_WITH_GIFT_RECEIPT");
    /**
     * Instance representing the tender special order with no customer available context.
     */
    public static final TenderAvailabilityCodeType CUSTOMER_NOT_PRESENT =
            new TenderAvailabilityCodeType("CUSTOMER_NOT_PRESENT");
    private final String name_;

    /**
     * Returns an instance of TenderAvailabilityCodeType for a given string name.
     *
     * @param argName String name of the type instance to retrieve.
     * @return TenderAvailabilityCodeType corresponding to the given name.
     */
    public static TenderAvailabilityCodeType forName(String argName) {
        if (argName == null) {
            return null;
        }
        TenderAvailabilityCodeType match = map_.get(argName.trim().toUpperCase());
        return match != null ? match : new TenderAvailabilityCodeType(argName);
    }

    /**
     * Returns an instance of TenderAvailablityCodeType that most closely matches a given TenderUsageCodeType.
     *
     * @param argType the TenderUsageCodeType for which to find a match
     * @return a TenderAvailablityCodeType
     */
    public static TenderAvailabilityCodeType forTenderUsageCodeType(TenderUsageCodeType argType) {
        if (TenderUsageCodeType.SALE.equals(argType)) {
            return SALE;
        } else if (TenderUsageCodeType.RETURN_WITHRECEIPT.equals(argType)) {
            return RETURN_WITH_RECEIPT;
        } else if (TenderUsageCodeType.RETURN_WITHOUTRECEIPT.equals(argType)) {
            return RETURN_WITHOUT_RECEIPT;
        } else if (TenderUsageCodeType.CHANGE.equals(argType)) {
            return CHANGE;
        } else {
            logger_.warn("unexpected type " + argType);
        }
        return null;
    }

    /**
     * Constructor.
     *
     * @param argName String name of the TenderAvailabilityCodeType instance
     */
    protected TenderAvailabilityCodeType(String argName) {
        name_ = argName;
        map_.put(argName.trim().toUpperCase(), this);
    }

    /**
     * Returns the name for this instance of TenderAvailabilityCodeType
     *
     * @return String name
     */
    public String getName() {
        return name_;
    }

    /**
     * Returns true if the given ITenderAvailability's availability code matches this instance of TenderAvailablityCodeType.
     *
     * @param argTenderAvailability ITenderAvailability to compare
     * @return true if the availability codes match
     */
    public boolean matches(ITenderAvailability argTenderAvailability) {
        return argTenderAvailability != null
                && matches(argTenderAvailability.getAvailabilityCode());
    }

    /**
     * Returns true if the given string matches this instance of TenderAvailablityCodeType.
     *
     * @param argValue String value
     * @return true if the values match
     */
    public boolean matches(String argValue) {
        return getName().equalsIgnoreCase(argValue);
    }

    @Override
    public String toString() {
        return name_;
    }
}
