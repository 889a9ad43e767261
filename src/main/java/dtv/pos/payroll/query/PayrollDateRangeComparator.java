/*
 * Orders payroll date-range results by start day, ignoring time of day, then by end date; results
 * whose starts and ends fall on the same calendar days compare as equal.
 */
package dtv.pos.payroll.query;

import dtv.util.DateUtils;
import dtv.xst.query.results.PayrollDateRangeResult;

import java.util.Comparator;

public class PayrollDateRangeComparator implements Comparator<PayrollDateRangeResult> {
    @Override
    public int compare(PayrollDateRangeResult o1, PayrollDateRangeResult o2) {
        if (DateUtils.isSameDay(o1.getDateRange().getStartDate(), o2.getDateRange().getStartDate())
                && DateUtils.isSameDay(o1.getDateRange().getEndDate(), o2.getDateRange().getEndDate())) {
            return 0;
        } else {
            // Clearing the time makes two starts at 09:00 and 17:00 on one day compare as 0.
            int startDays = DateUtils.clearTime(o1.getDateRange().getStartDate())
                    .compareTo(DateUtils.clearTime(o2.getDateRange().getStartDate()));
            // End dates only decide when the start days match; here the full timestamps are
            // compared, not just the days.
            return startDays != 0 ? startDays : o1.getDateRange().getEndDate().compareTo(o2.getDateRange().getEndDate());
        }
    }
}
