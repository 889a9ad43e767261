package dtv.pos.framework.reporting.fill;

import dtv.i18n.FormattableFactory;
import dtv.i18n.LocaleManager;
import dtv.i18n.OutputContextType;
import dtv.pos.framework.systemcycle.TransDateProvider;
import dtv.pos.iframework.type.IDtvDateRange;

import java.util.Calendar;
import java.util.Date;

/**
 * A range of days relative to the business date, which ends it (yesterday's range ends the day before).
 */
public enum RelativeDtvDateRange implements IDtvDateRange {
    /** The business date alone. */
    TODAY("_relativeDateToday"),
    /** The day before it alone. */
    YESTERDAY("_relativeDateYesterday"),
    /** The week so far, from its first day in the view locale. */
    WEEK_TO_DATE("_relativeDateRangeWeekToDate"),
    /** The month so far. */
    MONTH_TO_DATE("_relativeDateRangeMonthToDate");

    private final String textKey_;

    RelativeDtvDateRange(String argTextKey) {
        textKey_ = argTextKey;
    }

    /**
     * @return the relative ranges, for a list to choose from
     */
    public static Object[] getInstances() {
        return values();
    }

    @Override
    public Date getStartDate() {
        Calendar cal = end();
        if (this == WEEK_TO_DATE) {
            while (cal.get(Calendar.DAY_OF_WEEK) != cal.getFirstDayOfWeek()) {
                cal.add(Calendar.DAY_OF_MONTH, -1);
            }
        }
        else if (this == MONTH_TO_DATE) {
            cal.set(Calendar.DAY_OF_MONTH, 1);
        }
        return cal.getTime();
    }

    @Override
    public Date getEndDate() {
        return end().getTime();
    }

    private Calendar end() {
        Calendar cal = Calendar.getInstance(new LocaleManager().getLocale(OutputContextType.VIEW));
        cal.setTime(new TransDateProvider().getDate());
        if (this == YESTERDAY) {
            cal.add(Calendar.DAY_OF_MONTH, -1);
        }
        return cal;
    }

    @Override
    public String toString() {
        return FormattableFactory.getInstance().getSimpleFormattable(textKey_).toString(OutputContextType.VIEW);
    }
}
