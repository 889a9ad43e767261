package dtv.pos.framework.reporting.fill;

import dtv.i18n.FormattableFactory;
import dtv.i18n.OutputContextType;
import dtv.pos.framework.systemcycle.TransDateProvider;
import dtv.pos.iframework.type.IDtvDate;
import dtv.util.CalendarField;
import dtv.util.DateUtils;

import java.util.Date;

/**
 * A day relative to the business date.
 */
public enum RelativeDtvDate implements IDtvDate {
    /** The business date. */
    TODAY("_relativeDateToday", 0),
    /** The day before it. */
    YESTERDAY("_relativeDateYesterday", -1);

    private final String textKey_;
    private final int days_;

    RelativeDtvDate(String argTextKey, int argDays) {
        textKey_ = argTextKey;
        days_ = argDays;
    }

    /**
     * @return the relative days, for a list to choose from
     */
    public static Object[] getInstances() {
        return values();
    }

    @Override
    public Date getDate() {
        return DateUtils.dateAdd(CalendarField.DAY, days_, new TransDateProvider().getDate());
    }

    @Override
    public String toString() {
        return FormattableFactory.getInstance().getSimpleFormattable(textKey_).toString(OutputContextType.VIEW);
    }
}
