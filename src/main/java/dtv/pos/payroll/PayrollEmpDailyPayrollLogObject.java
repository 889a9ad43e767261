/*
 * Pairs one payroll record with the daily timecard work-code summary for the same party and
 * business date. The summary is fetched once through the helper during construction and is not
 * refreshed afterwards.
 */
package dtv.pos.payroll;

import dtv.pos.payroll.types.PayrollCategoryType;
import dtv.xst.dao.thr.IPayroll;
import dtv.xst.query.results.DailyTimecardSummaryResult;

import java.util.List;

public class PayrollEmpDailyPayrollLogObject {

    private final IPayroll payroll_;
    private List<DailyTimecardSummaryResult> dailyWorkCodes_;

    public PayrollEmpDailyPayrollLogObject(IPayroll argPayroll, IPayrollHelper argPayrollHelper) {
        payroll_ = argPayroll;
        // Both arguments must be non-null here, because the party ID and business date are read
        // from the payroll before the helper is queried.
        dailyWorkCodes_ = argPayrollHelper.getDailyTimecardWorkCodeSummary(payroll_.getPartyId(),
                payroll_.getBusinessDate());
        init();
    }

    public IPayroll getPayroll() {
        return payroll_;
    }

    /**
     * Returns the stored list exactly as the helper produced it.
     */
    public List<DailyTimecardSummaryResult> getWorkCodeSummaryList() {
        return dailyWorkCodes_;
    }

    private void init() {
        if (payroll_ != null && payroll_.getPayrollCategory().equalsIgnoreCase(PayrollCategoryType.REGULAR.getName())) {
        }
    }
}
