package dtv.util;

import java.time.temporal.ChronoUnit;
import java.util.Calendar;

/**
 * The units of date arithmetic in {@link DateUtils}.
 */
public enum CalendarField {
    /** A calendar day. */
    DAY(Calendar.DATE, ChronoUnit.DAYS);

    private final int calendarField_;
    private final ChronoUnit unit_;

    CalendarField(int argCalendarField, ChronoUnit argUnit) {
        calendarField_ = argCalendarField;
        unit_ = argUnit;
    }

    int getCalendarField() {
        return calendarField_;
    }

    ChronoUnit getUnit() {
        return unit_;
    }
}
