package dtv.pos.payroll;

import dtv.data2.access.DataFactory;
import dtv.data2.access.IPersistable;
import dtv.data2.access.IQueryKey;
import dtv.data2.access.ObjectNotFoundException;
import dtv.data2.access.QueryKey;
import dtv.data2.access.impl.IDataModelImpl;
import dtv.i18n.FormattableFactory;
import dtv.i18n.FormatterType;
import dtv.logbuilder.ILogBuilder;
import dtv.pos.common.ConfigurationMgr;
import dtv.pos.employee.IEmployeeHelper;
import dtv.pos.employee.types.PayStatusType;
import dtv.pos.payroll.query.PayrollDateRangeComparator;
import dtv.pos.payroll.types.PayrollCategoryType;
import dtv.util.CompositeObject;
import dtv.util.DateRange;
import dtv.util.DateUtils;
import dtv.util.IDateProvider;
import dtv.util.sequence.SequenceFactory;
import dtv.xst.dao.crm.IParty;
import dtv.xst.dao.hrs.IEmployee;
import dtv.xst.dao.thr.IPayroll;
import dtv.xst.dao.thr.IPayrollCategory;
import dtv.xst.dao.thr.IPayrollHeader;
import dtv.xst.dao.thr.IPayrollNotes;
import dtv.xst.dao.thr.PayrollHeaderId;
import dtv.xst.dao.thr.PayrollId;
import dtv.xst.dao.thr.PayrollNotesId;
import dtv.xst.query.results.DailyTimecardSummaryResult;
import dtv.xst.query.results.PayrollDateRangeResult;
import dtv.xst.query.results.PayrollWorkingHoursResult;
import dtv.xst.query.results.TimecardPayrollEmployeeResult;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The payroll of a store (the Spring bean <code>payrollHelper</code>). Payroll records hold the hours of an employee
 * per business date and payroll category; they are made from the closed timecard entries (the hours of a work code
 * count in its payroll category, else in the regular one), reviewed, written to the payroll log and posted, a
 * payroll period at a time. A payroll period is the week that begins on Sunday. In a week, the regular hours of an
 * hourly employee past 40 are overtime.
 */
public class PayrollHelper implements IPayrollHelper {

    private static final Logger logger_ = LogManager.getLogger(PayrollHelper.class);
    private static final long MILLIS_PER_HOUR = 3600000L;
    private static final int PAYROLL_WEEK_START_DAY = Calendar.SUNDAY;
    private static final BigDecimal WEEKLY_OVERTIME_HOURS = new BigDecimal(40);

    private static final IQueryKey<IPayroll> PAYROLL_RECORDS = new QueryKey<>("PAYROLL_RECORDS", IPayroll.class);
    private static final IQueryKey<PayrollDateRangeResult> PAYROLL_DATES_TO_POST =
            new QueryKey<>("PAYROLL_DATES_TO_POST", PayrollDateRangeResult.class);
    private static final IQueryKey<TimecardPayrollEmployeeResult> PAYROLL_EMPLOYEES =
            new QueryKey<>("PAYROLL_EMPLOYEES", TimecardPayrollEmployeeResult.class);
    private static final IQueryKey<TimecardPayrollEmployeeResult> OPEN_TIMECARD_RECORD =
            new QueryKey<>("OPEN_TIMECARD_RECORD", TimecardPayrollEmployeeResult.class);
    private static final IQueryKey<TimecardPayrollEmployeeResult> TIMECARD_OVER_MAX_HOURS =
            new QueryKey<>("TIMECARD_OVER_MAX_HOURS", TimecardPayrollEmployeeResult.class);
    private static final IQueryKey<IPayrollCategory> PAYROLL_CATEGORIES =
            new QueryKey<>("PAYROLL_CATEGORIES", IPayrollCategory.class);
    private static final IQueryKey<IPayrollNotes> PAYROLL_NOTES = new QueryKey<>("PAYROLL_NOTES", IPayrollNotes.class);
    private static final IQueryKey<PayrollWorkingHoursResult> TIMECARD_WORKING_HOURS =
            new QueryKey<>("TIMECARD_WORKING_HOURS", PayrollWorkingHoursResult.class);
    private static final IQueryKey<DailyTimecardSummaryResult> DAILY_TIMECARD_WORK_CODE_SUMMARY =
            new QueryKey<>("DAILY_TIMECARD_WORK_CODE_SUMMARY", DailyTimecardSummaryResult.class);

    @Inject
    private ILogBuilder _logBuilder;

    /** The payroll week of a date, from its first to its last day (both at midnight). */
    private static DateRange getPayrollWeek(Date argDate) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(DateUtils.clearTime(argDate));
        cal.add(Calendar.DATE, -((cal.get(Calendar.DAY_OF_WEEK) - PAYROLL_WEEK_START_DAY + 7) % 7));
        Date start = cal.getTime();
        cal.add(Calendar.DATE, 6);
        return new DateRange(start, cal.getTime());
    }

    @Override
    public boolean anyUnpostedPayroll(Date argStartDay, Date argEndDay, long argStoreId) {
        return !getPayroll(argStartDay, argEndDay, argStoreId, null, null, false).isEmpty();
    }

    @Override
    public boolean anyUnpostedPayrollForEmployee(Date argStartDay, Date argEndDay, long argStoreId, long argPartyId) {
        return !getPayroll(argStartDay, argEndDay, argStoreId, argPartyId, null, false).isEmpty();
    }

    /**
     * Posts the payroll of a period with nobody to review it: updates its records from the timecards, marks them
     * reviewed, writes the payroll log and posts it.
     */
    @Override
    public void autoPostPayroll(IDateProvider argDateProvider, DateRange argDateRange, long argStoreId) {
        prePostPayroll(argDateRange.getStartDate(), argDateRange.getEndDate(), true, argStoreId);
        _logBuilder.saveLogEntry(updatePayrollRecords(argDateProvider, argDateRange, false, argStoreId));
        postPayroll(argDateRange.getStartDate(), argDateRange.getEndDate(), argStoreId);
    }

    /** Posts, as {@link #autoPostPayroll(IDateProvider, DateRange, long)}, each period still to post. */
    @Override
    public void autoPostPayroll(IDateProvider argDateProvider, long argStoreId) {
        try {
            Set<PayrollDateRangeResult> ranges = new TreeSet<>(new PayrollDateRangeComparator());
            ranges.addAll(getPayrollDateRange(argStoreId));
            ranges.forEach(r -> autoPostPayroll(argDateProvider, r.getDateRange(), argStoreId));
        }
        catch (ObjectNotFoundException ex) {
            logger_.info("No payroll to post for store " + argStoreId);
        }
    }

    /**
     * Splits the regular hours of an employee's week into regular and overtime hours: for an hourly employee, the
     * hours past the weekly overtime hours, in the order of the dates, are overtime ({@link PayrollCategoryType#OT});
     * a salaried employee has none.
     *
     * @param argDates the dates of the week
     * @param argTotals the regular hours of each date
     * @param argEmployee the employee
     * @return the overtime hours of each date by overtime category, the regular hours of each date, and the total
     *         overtime hours
     */
    @Override
    public CompositeObject.ThreePiece<Map<String, BigDecimal[]>, BigDecimal[], BigDecimal> calculateOvertimeHours(
            Date[] argDates, BigDecimal[] argTotals, IEmployee argEmployee) {
        boolean salaried = argEmployee != null && PayStatusType.SALARIED.matches(argEmployee.getPayStatus());
        BigDecimal[] regular = new BigDecimal[argTotals.length];
        BigDecimal[] overtime = new BigDecimal[argTotals.length];
        BigDecimal worked = BigDecimal.ZERO;
        Integer[] order = new Integer[argTotals.length];
        Arrays.setAll(order, i -> i);
        Arrays.sort(order, Comparator.comparing(i -> argDates[i]));
        for (int i : order) {
            BigDecimal hours = (argTotals[i] == null) ? BigDecimal.ZERO : argTotals[i];
            regular[i] = salaried ? hours : WEEKLY_OVERTIME_HOURS.subtract(worked).max(BigDecimal.ZERO).min(hours);
            overtime[i] = hours.subtract(regular[i]);
            worked = worked.add(hours);
        }
        Map<String, BigDecimal[]> overtimeByCategory = new LinkedHashMap<>();
        overtimeByCategory.put(PayrollCategoryType.OT.getName(), overtime);
        return new CompositeObject.ThreePiece<>(overtimeByCategory, regular,
                Arrays.stream(overtime).reduce(BigDecimal.ZERO, BigDecimal::add));
    }

    @Override
    public boolean checkPayrollHasNotBeenPostedForWeek(Date argStartDate, Date argEndDate, long argStoreId) {
        return !hasPayrollBeenPosted(argStartDate, argEndDate, argStoreId);
    }

    @Override
    public boolean checkPayrollHasNotBeenPostedForWeekPerEmp(long argLoginEmpId, Date argStartDate, Date argEndDate,
            long argStoreId) {
        return !hasPayrollBeenPostedForEmployee(argStartDate, argEndDate, argStoreId, argLoginEmpId);
    }

    /** Tells whether the payroll week before that of the business date has nothing left to post. */
    @Override
    public boolean checkPreviousPayrollHasBeenPosted(Date argBusinessDate, long argStoreId) {
        DateRange previous = getPayrollWeek(new Date(getPayrollWeek(argBusinessDate).getStartDate().getTime() - 1));
        return !anyUnpostedPayroll(previous.getStartDate(), previous.getEndDate(), argStoreId);
    }

    @Override
    public boolean containsPayCategory(String argPayrollCategory) {
        return getPayrollCategories().stream().anyMatch(c -> c.getPayrollCategory().equalsIgnoreCase(argPayrollCategory));
    }

    @Override
    public boolean containsWorkingPayCategory(String argPayrollCategory) {
        return getPayrollCategories().stream()
                .anyMatch(c -> c.getWorking() && c.getPayrollCategory().equalsIgnoreCase(argPayrollCategory));
    }

    /** Makes a payroll record of no hours, with the pay code of its category. */
    @Override
    public IPayroll createPayroll(long argPartyId, String argPayrollCategory, Date argBusinessDate, long argStoreId) {
        PayrollId id = new PayrollId();
        id.setOrganizationId(ConfigurationMgr.getOrganizationId());
        id.setRetailLocationId(argStoreId);
        id.setPartyId(argPartyId);
        id.setBusinessDate(DateUtils.clearTime(argBusinessDate));
        id.setPayrollCategory(argPayrollCategory);
        IPayroll payroll = DataFactory.createObject(id, IPayroll.class);
        payroll.setHours(BigDecimal.ZERO);
        getPayrollCategories().stream().filter(c -> c.getPayrollCategory().equalsIgnoreCase(argPayrollCategory))
                .findFirst().ifPresent(c -> payroll.setPayCode(c.getPayCode()));
        return payroll;
    }

    /** Returns the column header of a date in the payroll tables: the date, formatted. */
    @Override
    public Object createPayrollDateTableHeaderObject(Date argBusinessDate) {
        return FormattableFactory.getInstance().getSimpleFormattable(argBusinessDate, FormatterType.DATE_MEDIUM);
    }

    @Override
    public IPayrollNotes createPayrollNotes(long argPartyId, Date argBusinessDate) {
        PayrollNotesId id = new PayrollNotesId();
        id.setOrganizationId(ConfigurationMgr.getOrganizationId());
        id.setPartyId(argPartyId);
        id.setBusinessDate(DateUtils.clearTime(argBusinessDate));
        id.setNoteSeq(SequenceFactory.getNextLongValue(SEQ_TYPE_PAYROLL_NOTES_SEQ));
        return DataFactory.createObject(id, IPayrollNotes.class);
    }

    @Override
    public List<IPayrollCategory> getAllOvertimePayrollCategories() {
        return getPayrollCategories().stream().filter(IPayrollCategory::getOvertime).collect(Collectors.toList());
    }

    /** Returns the hours of an employee on a business date by work code. */
    @Override
    public List<DailyTimecardSummaryResult> getDailyTimecardWorkCodeSummary(long argPartyId, Date argBusinessDate) {
        Map<String, Object> params = new HashMap<>();
        params.put("argOrganizationId", ConfigurationMgr.getOrganizationId());
        params.put("argPartyId", argPartyId);
        params.put("argBusinessDate", argBusinessDate);
        return DataFactory.getObjectByQueryNoThrow(DAILY_TIMECARD_WORK_CODE_SUMMARY, params);
    }

    @Override
    public List<IPayrollCategory> getNonWorkingPayrollCategories() {
        return getPayrollCategories().stream().filter(c -> !c.getWorking()).collect(Collectors.toList());
    }

    /** Returns the employees who clocked more than the weekly overtime hours in the payroll week of a date. */
    @Override
    public List<TimecardPayrollEmployeeResult> getOverMaxHours(Date argBusinessDate, long argStoreId) {
        DateRange week = getPayrollWeek(argBusinessDate);
        Map<String, Object> params = getParams(week.getStartDate(), week.getEndDate(), argStoreId);
        params.put("argMaxDuration", WEEKLY_OVERTIME_HOURS.multiply(BigDecimal.valueOf(MILLIS_PER_HOUR)).longValue());
        return DataFactory.getObjectByQueryNoThrow(TIMECARD_OVER_MAX_HOURS, params);
    }

    @Override
    public List<IPayrollCategory> getPayrollCategories() {
        return DataFactory.getObjectByQueryNoThrow(PAYROLL_CATEGORIES,
                Map.of("argOrganizationId", ConfigurationMgr.getOrganizationId()));
    }

    @Override
    public List<IPayrollNotes> getPayrollComments(long argPartyId, Date argBusinessDate) {
        return DataFactory.getObjectByQueryNoThrow(PAYROLL_NOTES, Map.of("argOrganizationId",
                ConfigurationMgr.getOrganizationId(), "argPartyId", argPartyId, "argBusinessDate",
                DateUtils.clearTime(argBusinessDate)));
    }

    /**
     * Returns, for each business date before the current payroll week with payroll still to post (unposted records,
     * or closed timecards with hours and no posted payroll), the payroll week of the date; a week comes once per date.
     *
     * @throws ObjectNotFoundException when there is none
     */
    @Override
    public List<PayrollDateRangeResult> getPayrollDateRange(long argStoreId) {
        Map<String, Object> params = getParams(null, getPayrollWeek(DateUtils.getNewDate()).getStartDate(), argStoreId);
        List<PayrollDateRangeResult> dates = DataFactory.getObjectByQuery(PAYROLL_DATES_TO_POST, params);
        dates.forEach(d -> d.setDateRange(getPayrollWeek(d.getBusinessDate())));
        return dates;
    }

    /** Returns the employees with open timecards in a period: they keep its payroll from being complete. */
    @Override
    public List<TimecardPayrollEmployeeResult> getPayrollExceptionRecords(Date argStartDate, Date argEndDate,
            long argStoreId) {
        return getExceptionRecords(argStartDate, argEndDate, argStoreId, null);
    }

    @Override
    public List<TimecardPayrollEmployeeResult> getPayrollExceptionRecordsPerEmployee(Date argStartDate,
            Date argEndDate, long argStoreId, long argPartyId) {
        return getExceptionRecords(argStartDate, argEndDate, argStoreId, argPartyId);
    }

    private List<TimecardPayrollEmployeeResult> getExceptionRecords(Date argStartDate, Date argEndDate,
            long argStoreId, Long argPartyId) {
        Map<String, Object> params = getParams(argStartDate, argEndDate, argStoreId);
        params.put("argPartyId", argPartyId);
        params.put("argDeleteFlag", false);
        return DataFactory.getObjectByQueryNoThrow(OPEN_TIMECARD_RECORD, params);
    }

    /** Returns when the payroll of an employee in a period was last posted, or null. */
    @Override
    public Date getPostedDate(long argPartyId, Date argStartDate, Date argEndDate, long argStoreId) {
        return getPayroll(argStartDate, argEndDate, argStoreId, argPartyId, null, true).stream()
                .map(IPayroll::getPostedDate).filter(Objects::nonNull).max(Date::compareTo).orElse(null);
    }

    /** Returns the employees of a pay status (any when null) with posted payroll in a period. */
    @Override
    public List<TimecardPayrollEmployeeResult> getPostedPayrollEmployees(Date argStartDate, Date argEndDate,
            PayStatusType payStatus, long argStoreId) {
        Map<String, Object> params = getParams(argStartDate, argEndDate, argStoreId);
        params.put("argPosted", true);
        params.put("argPayStatus", (payStatus == null) ? null : payStatus.getName());
        return DataFactory.getObjectByQueryNoThrow(PAYROLL_EMPLOYEES, params);
    }

    /** Returns when the payroll of an employee for the period that begins on the start date was reviewed, or null. */
    @Override
    public Date getReviewedDate(long argPartyId, Date argStartDate, Date argEndDate, long argStoreId) {
        IPayrollHeader header = DataFactory.getObjectByIdNoThrow(getHeaderId(argStartDate, argStoreId, argPartyId));
        return (header == null) ? null : header.getReviewedDate();
    }

    @Override
    public List<TimecardPayrollEmployeeResult> getUnReviewedPayroll(Date argStartDate, Date argEndDate,
            long argStoreId) {
        return getUnReviewedPayroll(argStartDate, argEndDate, null, argStoreId);
    }

    /** Returns the employees (one, or all when the party is null) with payroll in a period that is not reviewed. */
    @Override
    public List<TimecardPayrollEmployeeResult> getUnReviewedPayroll(Date argStartDate, Date argEndDate,
            Long argPartyId, long argStoreId) {
        Map<String, Object> params = getParams(argStartDate, argEndDate, argStoreId);
        params.put("argPartyId", argPartyId);
        params.put("argUnreviewed", true);
        return DataFactory.getObjectByQueryNoThrow(PAYROLL_EMPLOYEES, params);
    }

    @Override
    public List<IPayroll> getWeeklyPayroll(Date argBusinessDate, Date argEndDate, long argStoreId, long argPartyId) {
        return getPayroll(argBusinessDate, argEndDate, argStoreId, argPartyId, null, null);
    }

    @Override
    public List<IPayroll> getWeeklyPayrollByCategory(Date argBusinessDate, Date argEndDate, long argStoreId,
            String argPayrollCategory, long argPartyId) {
        return getPayroll(argBusinessDate, argEndDate, argStoreId, argPartyId, argPayrollCategory, null);
    }

    @Override
    public boolean hasPayrollBeenPosted(Date argStartDate, Date argEndDate, long argStoreId) {
        return !getPayroll(argStartDate, argEndDate, argStoreId, null, null, true).isEmpty();
    }

    @Override
    public boolean hasPayrollBeenPostedForEmployee(Date argStartDate, Date argEndDate, long argStoreId,
            long argPartyId) {
        return !getPayroll(argStartDate, argEndDate, argStoreId, argPartyId, null, true).isEmpty();
    }

    @Override
    public boolean isPayrollPosted(List<IPayroll> argPayroll) {
        return argPayroll != null && argPayroll.stream().anyMatch(IPayroll::getPosted);
    }

    /** Tells whether a time falls on the first day of a payroll week, when the week before it is posted. */
    @Override
    public boolean isPostingPayrollDateTime(Date argDateTime) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(argDateTime);
        return cal.get(Calendar.DAY_OF_WEEK) == PAYROLL_WEEK_START_DAY;
    }

    /** Marks the unposted payroll records of a period posted, now. */
    @Override
    public void postPayroll(Date argStartDate, Date argEndDate, long argStoreId) {
        Date now = DateUtils.getNewDate();
        List<IPayroll> records = getPayroll(argStartDate, argEndDate, argStoreId, null, null, false);
        for (IPayroll payroll : records) {
            payroll.setPosted(true);
            payroll.setPostedDate(now);
        }
        DataFactory.makePersistent(records.toArray(new IPersistable[0]));
        logger_.info("Posted " + records.size() + " payroll records of store " + argStoreId + " from " + argStartDate
                + " to " + argEndDate);
    }

    /**
     * Prepares the payroll of a period for posting: updates its records from the timecards and, for an automatic
     * post, which nobody reviews, marks the payroll of each employee reviewed.
     */
    @Override
    public void prePostPayroll(Date argStartDate, Date argEndDate, boolean argIsAutoPost, long argStoreId) {
        prePost(argStartDate, argEndDate, argIsAutoPost, argStoreId, null);
    }

    @Override
    public void prePostPayrollForEmployee(Date argStartDate, Date argEndDate, long argStoreId, boolean argIsAutoPost,
            long argPartyId) {
        prePost(argStartDate, argEndDate, argIsAutoPost, argStoreId, List.of(argPartyId));
    }

    private void prePost(Date argStartDate, Date argEndDate, boolean argIsAutoPost, long argStoreId,
            List<Long> argParties) {
        DateRange range = new DateRange(argStartDate, argEndDate);
        List<Long> parties = getParties(range, argParties, argStoreId);
        updatePayrollRecords(DateUtils::getNewDate, range, false, parties, argStoreId);
        if (argIsAutoPost) {
            parties.forEach(p -> reviewPayroll(argStartDate, argEndDate, argStoreId, p));
        }
    }

    @Override
    public IPayrollHeader retrieveOrCreatePayrollHeader(Date argBusinessDate, long argStoreId, long argPartyId) {
        PayrollHeaderId id = getHeaderId(argBusinessDate, argStoreId, argPartyId);
        IPayrollHeader header = DataFactory.getObjectByIdNoThrow(id);
        return (header != null) ? header : DataFactory.createObject(id, IPayrollHeader.class);
    }

    private static PayrollHeaderId getHeaderId(Date argBusinessDate, long argStoreId, long argPartyId) {
        PayrollHeaderId id = new PayrollHeaderId();
        id.setOrganizationId(ConfigurationMgr.getOrganizationId());
        id.setRetailLocationId(argStoreId);
        id.setPartyId(argPartyId);
        id.setBusinessDate(DateUtils.clearTime(argBusinessDate));
        return id;
    }

    /**
     * Returns the hours of the closed timecards of a period, per employee, business date and payroll category; the
     * party, pay code and category filter when given.
     */
    @Override
    public List<PayrollWorkingHoursResult> retrieveWeeklyTimecardWorkingHours(Date argBusinessDate, Date argEndDate,
            Long argPartyId, String argPayCode, String argPayCategory, long argStoreId) {
        Map<String, Object> params = getParams(argBusinessDate, argEndDate, argStoreId);
        params.put("argPartyId", argPartyId);
        params.put("argPayCode", argPayCode);
        params.put("argPayrollCategory", argPayCategory);
        return DataFactory.getObjectByQueryNoThrow(TIMECARD_WORKING_HOURS, params);
    }

    /** Marks the payroll of an employee for the period that begins on the start date reviewed, now. */
    @Override
    public void reviewPayroll(Date argStartDate, Date argEndDate, long argStoreId, long argPartyId) {
        IPayrollHeader header = retrieveOrCreatePayrollHeader(argStartDate, argStoreId, argPartyId);
        header.setReviewedDate(DateUtils.getNewDate());
        DataFactory.makePersistent(header);
    }

    /** Writes the payroll log of a period again, from its payroll records as they are. */
    @Override
    public void rewritePayrollLog(DateRange argDateRange, long argStoreId) {
        _logBuilder.saveLogEntry(buildPayrollLog(DateUtils.getNewDate(), argDateRange,
                getParties(argDateRange, null, argStoreId), argStoreId));
    }

    /** Rounds hours to hundredths, half up. */
    @Override
    public BigDecimal roundedPayrollHours(BigDecimal argHours) {
        return (argHours == null) ? BigDecimal.ZERO.setScale(2) : argHours.setScale(2, RoundingMode.HALF_UP);
    }

    @Override
    public PayrollLogObject updatePayrollRecords(IDateProvider argDateProvider, DateRange argDateRange,
            boolean argDeleteExisting, IParty argUser, long argStoreId) {
        return updatePayrollRecords(argDateProvider, argDateRange, argDeleteExisting, null, argUser, argStoreId);
    }

    /**
     * Updates the payroll records of a period from its closed timecards, for the given employees (parties, their
     * ids, or employee rows), or all with timecards or payroll in the period when none are given. Each record made
     * from the timecards gets their hours, the regular ones split into regular and overtime hours; posted records
     * stay as they are. With argDeleteExisting, the other unposted records of the employees (hours entered by
     * hand) are cleared.
     *
     * @return the payroll log of the period for these employees, posted at the provider's date
     */
    @Override
    public PayrollLogObject updatePayrollRecords(IDateProvider argDateProvider, DateRange argDateRange,
            boolean argDeleteExisting, List<? extends Object> argPartyList, IParty argUser, long argStoreId) {
        Date start = DateUtils.clearTime(argDateRange.getStartDate());
        Date[] days = new Date[(int) ((DateUtils.clearTime(argDateRange.getEndDate()).getTime() - start.getTime()
                + DateUtils.MILLIS_PER_DAY / 2) / DateUtils.MILLIS_PER_DAY) + 1];
        Calendar cal = Calendar.getInstance();
        cal.setTime(start);
        for (int i = 0; i < days.length; i++, cal.add(Calendar.DATE, 1)) {
            days[i] = cal.getTime();
        }
        List<Long> parties = getParties(argDateRange, argPartyList, argStoreId);
        List<PayrollWorkingHoursResult> hours = retrieveWeeklyTimecardWorkingHours(start, argDateRange.getEndDate(),
                null, null, null, argStoreId);
        List<IPersistable> changed = new ArrayList<>();
        for (long party : parties) {
            Map<String, IPayroll> records = new HashMap<>();
            for (IPayroll payroll : getWeeklyPayroll(start, argDateRange.getEndDate(), argStoreId, party)) {
                records.put(payroll.getPayrollCategory() + payroll.getBusinessDate().getTime(), payroll);
                if (argDeleteExisting && !payroll.getPosted()) {
                    payroll.setHours(BigDecimal.ZERO);
                }
            }
            Map<String, BigDecimal[]> byCategory = new TreeMap<>();
            for (PayrollWorkingHoursResult row : hours) {
                if (row.getPartyId() == party) {
                    int day = Arrays.asList(days).indexOf(DateUtils.clearTime(row.getBusinessDate()));
                    BigDecimal[] daily = byCategory.computeIfAbsent(row.getPayrollCategory(), c -> zeros(days.length));
                    daily[day] = daily[day].add(row.getHours());
                }
            }
            String regular = PayrollCategoryType.REGULAR.getName();
            CompositeObject.ThreePiece<Map<String, BigDecimal[]>, BigDecimal[], BigDecimal> split =
                    calculateOvertimeHours(days, byCategory.getOrDefault(regular, zeros(days.length)),
                            IEmployeeHelper.getEmployeeByPartyId(party));
            byCategory.put(regular, split.getB());
            byCategory.putAll(split.getA());
            byCategory.forEach((category, daily) -> {
                for (int i = 0; i < days.length; i++) {
                    IPayroll payroll = records.get(category + days[i].getTime());
                    if (payroll == null && daily[i].signum() != 0) {
                        payroll = createPayroll(party, category, days[i], argStoreId);
                    }
                    if (payroll != null && !payroll.getPosted()) {
                        payroll.setHours(roundedPayrollHours(daily[i]));
                        records.put(category + days[i].getTime(), payroll);
                    }
                }
            });
            for (IPayroll payroll : records.values()) {
                if (argUser != null) {
                    ((IDataModelImpl) payroll).getDAO().setUpdateUserId(String.valueOf(argUser.getPartyId()));
                }
                changed.add(payroll);
            }
        }
        DataFactory.makePersistent(changed.toArray(new IPersistable[0]));
        return buildPayrollLog(argDateProvider.getDate(), argDateRange, parties, argStoreId);
    }

    @Override
    public PayrollLogObject updatePayrollRecords(IDateProvider argDateProvider, DateRange argDateRange,
            boolean argDeleteExisting, List<? extends Object> argPartyList, long argStoreId) {
        return updatePayrollRecords(argDateProvider, argDateRange, argDeleteExisting, argPartyList, null, argStoreId);
    }

    @Override
    public PayrollLogObject updatePayrollRecords(IDateProvider argDateProvider, DateRange argDateRange,
            boolean argDeleteExisting, long argStoreId) {
        return updatePayrollRecords(argDateProvider, argDateRange, argDeleteExisting, null, null, argStoreId);
    }

    /** Updates the payroll records of a period from the timecards and writes its payroll log. */
    @Override
    public void writePayrollLog(DateRange argDateRange, long argStoreId) {
        if (!_logBuilder.saveLogEntry(updatePayrollRecords(DateUtils::getNewDate, argDateRange, false, argStoreId))) {
            logger_.error("The payroll log from " + argDateRange.getStartDate() + " to " + argDateRange.getEndDate()
                    + " was not written");
        }
    }

    /** The payroll log of a period: per employee, the records with hours, by category. */
    private PayrollLogObject buildPayrollLog(Date argPostedDate, DateRange argDateRange, List<Long> argParties,
            long argStoreId) {
        PayrollLogObject log = new PayrollLogObject(argDateRange.getStartDate(), argDateRange.getEndDate(),
                argPostedDate);
        for (long party : argParties) {
            Map<String, List<PayrollEmpDailyPayrollLogObject>> byCategory = new TreeMap<>();
            for (IPayroll payroll : getWeeklyPayroll(argDateRange.getStartDate(), argDateRange.getEndDate(),
                    argStoreId, party)) {
                if (payroll.getHours() != null && payroll.getHours().signum() != 0) {
                    byCategory.computeIfAbsent(payroll.getPayrollCategory(), c -> new ArrayList<>())
                            .add(new PayrollEmpDailyPayrollLogObject(payroll, this));
                }
            }
            if (!byCategory.isEmpty()) {
                IEmployee employee = IEmployeeHelper.getEmployeeByPartyId(party);
                PayrollEmployeeLogObject employeeLog = new PayrollEmployeeLogObject(
                        (employee == null) ? String.valueOf(party) : employee.getEmployeeId(),
                        (employee == null) ? null : employee.getPayStatus(), argStoreId);
                employeeLog.setReviewedDate(getReviewedDate(party, argDateRange.getStartDate(),
                        argDateRange.getEndDate(), argStoreId));
                byCategory.forEach((category, payrolls) -> {
                    PayrollEmpCategoryLogObject categoryLog = new PayrollEmpCategoryLogObject(category);
                    categoryLog.addPayrolls(payrolls);
                    employeeLog.addWeeklyPayrollCategory(categoryLog);
                });
                log.addEmployeePayroll(employeeLog);
            }
        }
        return log;
    }

    /** The party ids of the given parties, ids or employee rows, or of all with timecards or payroll in a period. */
    private List<Long> getParties(DateRange argDateRange, List<? extends Object> argPartyList, long argStoreId) {
        Set<Long> parties = new TreeSet<>();
        if (argPartyList != null) {
            for (Object party : argPartyList) {
                parties.add((party instanceof IParty) ? ((IParty) party).getPartyId()
                        : (party instanceof TimecardPayrollEmployeeResult)
                                ? ((TimecardPayrollEmployeeResult) party).getPartyId() : ((Number) party).longValue());
            }
        }
        else {
            retrieveWeeklyTimecardWorkingHours(argDateRange.getStartDate(), argDateRange.getEndDate(), null, null, null,
                    argStoreId).forEach(h -> parties.add(h.getPartyId()));
            getPayroll(argDateRange.getStartDate(), argDateRange.getEndDate(), argStoreId, null, null, null)
                    .forEach(p -> parties.add(p.getPartyId()));
        }
        return new ArrayList<>(parties);
    }

    private List<IPayroll> getPayroll(Date argStartDate, Date argEndDate, long argStoreId, Long argPartyId,
            String argPayrollCategory, Boolean argPosted) {
        Map<String, Object> params = getParams(argStartDate, argEndDate, argStoreId);
        params.put("argPartyId", argPartyId);
        params.put("argPayrollCategory", argPayrollCategory);
        params.put("argPosted", argPosted);
        return DataFactory.getObjectByQueryNoThrow(PAYROLL_RECORDS, params);
    }

    private static Map<String, Object> getParams(Date argStartDate, Date argEndDate, long argStoreId) {
        Map<String, Object> params = new HashMap<>();
        params.put("argOrganizationId", ConfigurationMgr.getOrganizationId());
        params.put("argRetailLocationId", argStoreId);
        params.put("argStartDate", argStartDate);
        params.put("argEndDate", argEndDate);
        return params;
    }

    private static BigDecimal[] zeros(int argLength) {
        BigDecimal[] values = new BigDecimal[argLength];
        Arrays.fill(values, BigDecimal.ZERO);
        return values;
    }
}
