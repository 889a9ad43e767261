package dtv.pos.timeclock;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Class to denote timecard object origin
 * 
 */
public class TimecardEntryType {
    /** Logger initialization */
    private static final Logger logger_ = LogManager.getLogger(TimecardEntryType.class);

    public static final TimecardEntryType ORIGINAL = new TimecardEntryType("ORIGINAL");
    public static final TimecardEntryType TIMECARD = new TimecardEntryType("TIMECARD");
    public static final TimecardEntryType AUTO = new TimecardEntryType("AUTO");

    /**
     * <p>
     * forName.
     * </p>
     *
     * @param name The name to look for.
     * @return The matching TimecardEntryType, else null if not found.
     */
    public static TimecardEntryType forName(String name) {
        if (name == null) {
            return null;
        }
        TimecardEntryType ret = values_.get(name.trim().toUpperCase());
        if (ret == null) {
            logger_.warn("There is no instance of [" + TimecardEntryType.class.getName() + "] named [" + name
                    + "].", new Throwable("STACK TRACE"));
        }
        return ret;
    }

    private static Map<String, TimecardEntryType> values_;
    private final String name_;

    /**
     * Creates an instance of TimecardEntryType.
     *
     * @param name a {@link java.lang.String} object.
     */
    private TimecardEntryType(String name) {
        name_ = name.trim().toUpperCase();
        if (values_ == null) {
            values_ = new HashMap<String, TimecardEntryType>();
        }
        values_.put(name_, this);
    }

    @Override
    public String toString() {
        return name_;
    }
}
