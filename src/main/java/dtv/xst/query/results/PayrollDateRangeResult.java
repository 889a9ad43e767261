package dtv.xst.query.results;

import dtv.util.DateRange;

import java.util.Date;

/**
 * A business date with payroll still to post, and the payroll period it falls in.
 */
public class PayrollDateRangeResult {

    private Date businessDate_;
    private DateRange dateRange_;

    /**
     * @return the business date
     */
    public Date getBusinessDate() {
        return businessDate_;
    }

    /**
     * @param argBusinessDate the business date
     */
    public void setBusinessDate(Date argBusinessDate) {
        businessDate_ = argBusinessDate;
    }

    /**
     * @return the payroll period of the business date
     */
    public DateRange getDateRange() {
        return dateRange_;
    }

    /**
     * @param argDateRange the payroll period of the business date
     */
    public void setDateRange(DateRange argDateRange) {
        dateRange_ = argDateRange;
    }
}
