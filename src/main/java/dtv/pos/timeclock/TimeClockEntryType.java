/*
 * Declares six time-clock entry kinds as code-enum instances that register themselves in a static
 * map on construction. forName searches that map by trimmed, upper-cased name. The private
 * constructor confines creation, and so registration, to this class.
 */
package dtv.pos.timeclock;

import dtv.pos.iframework.type.AbstractCodeEnum;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TimeClockEntryType
    extends AbstractCodeEnum {

    /** Logger initialization */
    private static final Logger logger_ = LogManager.getLogger(TimeClockEntryType.class);

    public static final TimeClockEntryType CLOCK_IN = new TimeClockEntryType("CLOCK_IN");
    public static final TimeClockEntryType WORK_CODE_CHANGE = new TimeClockEntryType("WORK_CODE_CHANGE");
    public static final TimeClockEntryType CLOCK_OUT = new TimeClockEntryType("CLOCK_OUT");
    public static final TimeClockEntryType TIMECARD_MAINTENANCE = new TimeClockEntryType("TIMECARD_MAINTENANCE");
    public static final TimeClockEntryType AUTO_CLOCK_OUT = new TimeClockEntryType("AUTO_CLOCK_OUT");
    public static final TimeClockEntryType AUTO_CLOCK_IN = new TimeClockEntryType("AUTO_CLOCK_IN");

    /**
     * <p>
     * forName.
     * </p>
     *
     * @param name The name to look for.
     * @return The matching TimeClockEntryType, else null if not found.
     */
    public static TimeClockEntryType forName(String name) {
        if (name == null) {
            return null;
        }
        // For example, " clock_in" is looked up as CLOCK_IN. Null input returns null without
        // logging, while an unmatched name logs a warning with a stack trace and returns null.
        TimeClockEntryType ret = values_.get(name.trim().toUpperCase());
        if (ret == null) {
            logger_.warn("There is no instance of [" + TimeClockEntryType.class.getName() + "] named [" + name
                    + "].", new Throwable("STACK TRACE"));
        }
        return ret;
    }

    /**
     * Left without an initializer because the constants above fill it through the constructor
     * first. An initializer here would run later and discard them.
     */
    private static Map<String, TimeClockEntryType> values_;

    /**
     * Creates an instance of TimeClockEntryType
     *
     * @param name a {@link java.lang.String} object.
     */
    private TimeClockEntryType(String name) {
        super(TimeClockEntryType.class, name);
        if (values_ == null) {
            values_ = new HashMap<String, TimeClockEntryType>();
        }
        values_.put(getName(), this);
    }

}
