package dtv.pos.payroll;

import dtv.pos.employee.types.PayStatusType;
import dtv.util.CompositeObject;
import dtv.util.DateRange;
import dtv.util.IDateProvider;
import dtv.xst.dao.crm.IParty;
import dtv.xst.dao.hrs.IEmployee;
import dtv.xst.dao.thr.IPayroll;
import dtv.xst.dao.thr.IPayrollCategory;
import dtv.xst.dao.thr.IPayrollHeader;
import dtv.xst.dao.thr.IPayrollNotes;
import dtv.xst.query.results.DailyTimecardSummaryResult;
import dtv.xst.query.results.PayrollDateRangeResult;
import dtv.xst.query.results.PayrollWorkingHoursResult;
import dtv.xst.query.results.TimecardPayrollEmployeeResult;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Commonly used methods and processes from multiple payroll operations and screens
 * 
 */
public interface IPayrollHelper {

    public static final String SEQ_TYPE_PAYROLL_NOTES_SEQ = "PAYROLL_NOTES_SEQ";

    boolean anyUnpostedPayroll(Date argStartDay, Date argEndDay, long argStoreId);

    boolean anyUnpostedPayrollForEmployee(Date argStartDay, Date argEndDay, long argStoreId,
            long argPartyId);

    void autoPostPayroll(IDateProvider argDateProvider, DateRange argDateRange, long argStoreId);

    void autoPostPayroll(IDateProvider argDateProvider, long argStoreId);

    CompositeObject.ThreePiece<Map<String, BigDecimal[]>, BigDecimal[], BigDecimal> calculateOvertimeHours(
            Date[] argDates, BigDecimal[] argTotals, IEmployee argEmployee);

    boolean checkPayrollHasNotBeenPostedForWeek(Date argStartDate, Date argEndDate, long argStoreId);

    boolean checkPayrollHasNotBeenPostedForWeekPerEmp(long argLoginEmpId, Date argStartDate,
            Date argEndDate, long argStoreId);

    boolean checkPreviousPayrollHasBeenPosted(Date argBusinessDate, long argStoreId);

    /**
     * Checks if any of the payroll categories contain the given payroll category
     *
     * @param argPayrollCategory payroll category
     * @return true/false
     */
    boolean containsPayCategory(String argPayrollCategory);

    /**
     * Checks if any of the working payroll categories contain the given payroll category
     *
     * @param argPayrollCategory payroll category
     * @return true/false
     */
    boolean containsWorkingPayCategory(String argPayrollCategory);

    IPayroll createPayroll(long argPartyId, String argPayrollCategory, Date argBusinessDate,
            long argStoreId);

    Object createPayrollDateTableHeaderObject(Date argBusinessDate);

    IPayrollNotes createPayrollNotes(long argPartyId, Date argBusinessDate);

    List<IPayrollCategory> getAllOvertimePayrollCategories();

    List<DailyTimecardSummaryResult> getDailyTimecardWorkCodeSummary(long argPartyId,
            Date argBusinessDate);

    /**
     * All payroll categories that doesn't apply to a work code, like state vacation, holiday and
     * bereavement
     *
     */
    List<IPayrollCategory> getNonWorkingPayrollCategories();

    List<TimecardPayrollEmployeeResult> getOverMaxHours(Date argBusinessDate, long argStoreId);

    /**
     * Returns the list of payroll categories supported in the payroll
     *
     */
    List<IPayrollCategory> getPayrollCategories();

    List<IPayrollNotes> getPayrollComments(long argPartyId, Date argBusinessDate);

    /**
     * Retrieves the list of previous date range data for generating payroll
     * 
     * @param argStoreId ...
     */
    List<PayrollDateRangeResult> getPayrollDateRange(long argStoreId);

    List<TimecardPayrollEmployeeResult> getPayrollExceptionRecords(Date argStartDate,
            Date argEndDate, long argStoreId);

    List<TimecardPayrollEmployeeResult> getPayrollExceptionRecordsPerEmployee(Date argStartDate,
            Date argEndDate, long argStoreId, long argPartyId);

    Date getPostedDate(long argPartyId, Date argStartDate, Date argEndDate, long argStoreId);

    List<TimecardPayrollEmployeeResult> getPostedPayrollEmployees(Date argStartDate, Date argEndDate,
            PayStatusType payStatus, long argStoreId);

    Date getReviewedDate(long argPartyId, Date argStartDate, Date argEndDate, long argStoreId);

    List<TimecardPayrollEmployeeResult> getUnReviewedPayroll(Date argStartDate, Date argEndDate, long argStoreId);

    List<TimecardPayrollEmployeeResult> getUnReviewedPayroll(Date argStartDate, Date argEndDate,
            Long argPartyId, long argStoreId);

    List<IPayroll> getWeeklyPayroll(Date argBusinessDate, Date argEndDate, long argStoreId,
            long argPartyId);

    List<IPayroll> getWeeklyPayrollByCategory(Date argBusinessDate, Date argEndDate, long argStoreId,
            String argPayrollCategory, long argPartyId);

    boolean hasPayrollBeenPosted(Date argStartDate, Date argEndDate, long argStoreId);

    boolean hasPayrollBeenPostedForEmployee(Date argStartDate, Date argEndDate, long argStoreId,
            long argPartyId);

    boolean isPayrollPosted(List<IPayroll> argPayroll);

    boolean isPostingPayrollDateTime(Date argDateTime);

    void postPayroll(Date argStartDate, Date argEndDate, long argStoreId);

    /**
     * Pre posts payroll
     *
     * @param argStartDate Payroll period start date
     * @param argEndDate Payroll period end date
     * @param argIsAutoPost true if doing an auto post
     * @param argStoreId Store ID
     */
    void prePostPayroll(Date argStartDate, Date argEndDate, boolean argIsAutoPost, long argStoreId);

    /**
     * Pre posts payroll for an employee
     *
     * @param argStartDate Payroll period start date
     * @param argEndDate Payroll period end date
     * @param argIsAutoPost true if doing an auto post
     * @param argStoreId Store ID
     * @param argPartyId party id of employee
     */
    void prePostPayrollForEmployee(Date argStartDate, Date argEndDate, long argStoreId,
            boolean argIsAutoPost, long argPartyId);

    IPayrollHeader retrieveOrCreatePayrollHeader(Date argBusinessDate, long argStoreId,
            long argPartyId);

    List<PayrollWorkingHoursResult> retrieveWeeklyTimecardWorkingHours(Date argBusinessDate,
            Date argEndDate, Long argPartyId, String argPayCode, String argPayCategory,
            long argStoreId);

    void reviewPayroll(Date argStartDate, Date argEndDate, long argStoreId, long argPartyId);

    void rewritePayrollLog(DateRange argDateRange, long argStoreId);

    BigDecimal roundedPayrollHours(BigDecimal argHours);

    PayrollLogObject updatePayrollRecords(IDateProvider argDateProvider, DateRange argDateRange,
            boolean argDeleteExisting, IParty argUser, long argStoreId);

    PayrollLogObject updatePayrollRecords(IDateProvider argDateProvider, DateRange argDateRange,
            boolean argDeleteExisting, List<? extends Object> argPartyList, IParty argUser,
            long argStoreId);

    PayrollLogObject updatePayrollRecords(IDateProvider argDateProvider, DateRange argDateRange,
            boolean argDeleteExisting, List<? extends Object> argPartyList, long argStoreId);

    PayrollLogObject updatePayrollRecords(IDateProvider argDateProvider, DateRange argDateRange,
            boolean argDeleteExisting, long argStoreId);

    void writePayrollLog(DateRange argDateRange, long argStoreId);
}
