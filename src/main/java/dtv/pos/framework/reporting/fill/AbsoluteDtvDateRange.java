package dtv.pos.framework.reporting.fill;

import dtv.pos.framework.systemcycle.TransDateProvider;
import dtv.pos.iframework.type.IDtvDateRange;

import java.util.Date;

/**
 * Given first and last days; a day not given is the business date.
 */
public class AbsoluteDtvDateRange implements IDtvDateRange {

    private final Date start_;
    private final Date end_;
    private final TransDateProvider transDateProvider_;

    /**
     * @param argStart the first day, or null
     * @param argEnd the last day, or null
     * @param argTransDateProvider the business date
     */
    public AbsoluteDtvDateRange(Date argStart, Date argEnd, TransDateProvider argTransDateProvider) {
        start_ = argStart;
        end_ = argEnd;
        transDateProvider_ = argTransDateProvider;
    }

    @Override
    public Date getStartDate() {
        return (start_ != null) ? start_ : transDateProvider_.getDate();
    }

    @Override
    public Date getEndDate() {
        return (end_ != null) ? end_ : transDateProvider_.getDate();
    }
}
