package dtv.util;

import java.util.Date;

/**
 * A range of dates, from a start date to an end date.
 */
public class DateRange {

    private final Date startDate_;
    private final Date endDate_;

    /**
     * Constructor.
     *
     * @param argStartDate the first date
     * @param argEndDate the last date
     */
    public DateRange(Date argStartDate, Date argEndDate) {
        startDate_ = argStartDate;
        endDate_ = argEndDate;
    }

    /**
     * @return the first date
     */
    public Date getStartDate() {
        return startDate_;
    }

    /**
     * @return the last date
     */
    public Date getEndDate() {
        return endDate_;
    }
}
