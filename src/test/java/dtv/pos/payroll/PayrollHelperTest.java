/*
 * Runs payroll end to end through the payroll and timeclock beans of the injection context. Shifts
 * come from the at, work, employee and clockIn helpers of TimeclockHelperTest. The first test
 * turns a week of timecards into payroll rows by category, then reviews them, writes the log file
 * and posts them. It then adds time and reruns the update. The second test checks which payroll
 * weeks are still listed as open before and after posting.
 */
package dtv.pos.payroll;

import static dtv.pos.timeclock.TimeclockHelperTest.at;
import static dtv.pos.timeclock.TimeclockHelperTest.work;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dtv.data2.access.DataFactory;
import dtv.data2.access.ObjectNotFoundException;
import dtv.pos.employee.IEmployeeHelper;
import dtv.pos.employee.types.PayStatusType;
import dtv.pos.timeclock.TimecardEntryType;
import dtv.pos.timeclock.TimeclockHelper;
import dtv.pos.timeclock.TimeclockHelperTest;
import dtv.util.DateRange;
import dtv.util.DateUtils;
import dtv.util.temp.InjectionHammer;
import dtv.xst.dao.crm.IParty;
import dtv.xst.dao.hrs.IEmployee;
import dtv.xst.dao.hrs.IWorkCodes;
import dtv.xst.dao.hrs.WorkCodesId;
import dtv.xst.dao.thr.IPayroll;
import dtv.xst.dao.thr.ITimecardEntry;
import dtv.xst.query.results.PayrollDateRangeResult;
import dtv.xst.query.results.TimecardPayrollEmployeeResult;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * Payroll, through the payrollHelper bean of the Spring files, on timecards of March 2024 (payroll weeks
 * begin on Sunday: March 3 and 10); each test keeps to its own store.
 */
class PayrollHelperTest {

    /**
     * The payroll week that starts on Sunday March 3, built with the at(day, hour, minute) helper.
     */
    private static final DateRange WEEK = new DateRange(at(3, 0, 0), at(9, 0, 0));

    /**
     * Both helpers are fetched fresh for each test instance from the shared injection context.
     */
    private final IPayrollHelper payroll_ = InjectionHammer.getContext().getBean("payrollHelper", IPayrollHelper.class);
    private final TimeclockHelper timeclock_ =
            InjectionHammer.getContext().getBean("timeclockHelper", TimeclockHelper.class);

    /**
     * Creates the party through the timeclock test helper, then sets the pay status on its
     * employee record and persists it. The payroll run reads that status.
     */
    private static IParty employee(long argPartyId, String argLastName, PayStatusType argPayStatus) {
        IParty party = TimeclockHelperTest.employee(argPartyId, "Pat", argLastName, "D1");
        IEmployee employee = IEmployeeHelper.getEmployeeByPartyId(argPartyId);
        employee.setPayStatus(argPayStatus.getName());
        DataFactory.makePersistent(employee);
        return party;
    }

    /**
     * Returns one plain-formatted hours string per payroll row of the category, for the employee,
     * store and week. The list is empty when there are no such rows.
     */
    private List<String> hours(long argStore, String argCategory, long argParty) {
        return payroll_.getWeeklyPayrollByCategory(WEEK.getStartDate(), WEEK.getEndDate(), argStore, argCategory,
                argParty).stream().map(p -> p.getHours().toPlainString()).collect(Collectors.toList());
    }

    private static List<String> ids(List<TimecardPayrollEmployeeResult> argRows) {
        return argRows.stream().map(TimecardPayrollEmployeeResult::getEmployeeId).collect(Collectors.toList());
    }

    @Test
    void weekOfTimecardsBecomesPayrollWithOvertimeThenIsReviewedLoggedAndPosted() throws Exception {
        // Each employee works days 4 to 8 from 8 to 17, which is 9 hours a day and 45 in all. The
        // hourly employee's shift on the 10th falls in the next payroll week.
        IParty hourly = employee(901, "Hart", PayStatusType.HOURLY);
        IParty salaried = employee(902, "Sand", PayStatusType.SALARIED);
        for (int day = 4; day <= 8; day++) {
            work(timeclock_, 90, hourly, day, 8, 17);
            work(timeclock_, 90, salaried, day, 8, 17);
        }
        work(timeclock_, 90, hourly, 10, 8, 12);
        // The work code must carry the SICK payroll category and be persisted before the timecard
        // entry that uses it.
        WorkCodesId sickId = new WorkCodesId();
        sickId.setOrganizationId(1);
        sickId.setWorkCode("SICKDAY");
        IWorkCodes sick = DataFactory.createObject(sickId, IWorkCodes.class);
        sick.setPayrollCategory("SICK");
        DataFactory.makePersistent(sick);
        ITimecardEntry sickDay = timeclock_.createTimecardEntry(1, 90, 1, sick, salaried, TimecardEntryType.ORIGINAL,
                at(9, 8, 0));
        timeclock_.clockOut(DateUtils::getNewDate, sickDay, at(9, 12, 0));

        PayrollLogObject log = payroll_.updatePayrollRecords(DateUtils::getNewDate, WEEK, false, 90);
        // The hourly employee's 45 hours split into 40 regular hours (9, 9, 9, 9, 4) and 5 hours
        // of OT. The salaried employee gets all 45 as regular hours, with no OT, plus 4 SICK hours
        // for 8:00 to 12:00 on the 9th.
        assertEquals(List.of("9.00", "9.00", "9.00", "9.00", "4.00"), hours(90, "REGULAR", 901));
        assertEquals(List.of("5.00"), hours(90, "OT", 901));
        assertEquals(List.of("9.00", "9.00", "9.00", "9.00", "9.00"), hours(90, "REGULAR", 902));
        assertEquals(List.of(), hours(90, "OT", 902));
        assertEquals(List.of("4.00"), hours(90, "SICK", 902));
        // The log lists the employees as E901 then E902.
        assertEquals(List.of("E901", "E902"), log.getEmployeeList().stream().map(PayrollEmployeeLogObject::getEmployeeId)
                .collect(Collectors.toList()));
        // The hourly employee's first logged category is OT. The test expects its first work code
        // summary to report 9.00 hours.
        PayrollEmpCategoryLogObject overtime = log.getEmployeeList().get(0).getCategoryList().get(0);
        assertEquals("OT", overtime.getPayrollCategory());
        assertEquals(new BigDecimal("9.00"),
                overtime.getPayrolls().get(0).getWorkCodeSummaryList().get(0).getHours());

        assertEquals(List.of("E901", "E902"), ids(payroll_.getUnReviewedPayroll(WEEK.getStartDate(),
                WEEK.getEndDate(), 90)));
        // Reviewing employee 901 removes only that employee from the unreviewed list.
        payroll_.reviewPayroll(WEEK.getStartDate(), WEEK.getEndDate(), 90, 901);
        assertEquals(List.of("E902"), ids(payroll_.getUnReviewedPayroll(WEEK.getStartDate(), WEEK.getEndDate(), 90)));

        // The log file is written under the directory named by the dtv.logbuilder.directory system
        // property.
        File file = new File(System.getProperty("dtv.logbuilder.directory"), "payroll.xml");
        payroll_.writePayrollLog(WEEK, 90);
        String text = Files.readString(file.toPath());
        // The test expects the file to end with the closing payroll tag and a newline. The text is
        // passed as the failure message.
        assertTrue(text.contains("<EmployeeId>E902</EmployeeId>") && text.endsWith("</payroll>\n"), text);

        assertTrue(payroll_.anyUnpostedPayroll(WEEK.getStartDate(), WEEK.getEndDate(), 90));
        payroll_.postPayroll(WEEK.getStartDate(), WEEK.getEndDate(), 90);
        assertFalse(payroll_.anyUnpostedPayroll(WEEK.getStartDate(), WEEK.getEndDate(), 90));
        assertTrue(payroll_.hasPayrollBeenPostedForEmployee(WEEK.getStartDate(), WEEK.getEndDate(), 90, 901));
        assertNotNull(payroll_.getPostedDate(901, WEEK.getStartDate(), WEEK.getEndDate(), 90));
        // Filtering posted employees by the SALARIED status leaves only E902.
        assertEquals(List.of("E902"), ids(payroll_.getPostedPayrollEmployees(WEEK.getStartDate(), WEEK.getEndDate(),
                PayStatusType.SALARIED, 90)));

        // This adds 2 more hours for the hourly employee after posting, making 47 in the week. The
        // rerun with true is expected to keep the 5.00 OT row and add a separate 2.00 row.
        work(timeclock_, 90, hourly, 9, 8, 10);
        payroll_.updatePayrollRecords(DateUtils::getNewDate, WEEK, true, 90);
        assertEquals(List.of("5.00", "2.00"), hours(90, "OT", 901));
    }

    @Test
    void payrollIsStillToPostForPastWeeksWithTimecardsOrUnpostedPayroll() {
        // A store with no payroll and no timecards has no date ranges, and the lookup throws
        // rather than returning an empty list.
        assertThrows(ObjectNotFoundException.class, () -> payroll_.getPayrollDateRange(91));
        IParty party = employee(911, "Dale", PayStatusType.HOURLY);
        work(timeclock_, 91, party, 5, 8, 12);
        work(timeclock_, 91, party, 14, 8, 12);
        // This leaves an open clock-in at the current time. Its week is not among the ranges
        // expected below.
        TimeclockHelperTest.clockIn(timeclock_, 91, party, DateUtils.getNewDate());
        // An unposted VACATION payroll row on the 20th is enough to list the week of the 17th,
        // which has no timecards.
        IPayroll vacation = payroll_.createPayroll(911, "VACATION", at(20, 0, 0), 91);
        vacation.setHours(new BigDecimal("8"));
        DataFactory.makePersistent(vacation);

        List<PayrollDateRangeResult> ranges = payroll_.getPayrollDateRange(91);
        // Expected weeks are March 3 and 10 (timecards on the 5th and 14th) and March 17 (the
        // unposted payroll). The ranges come sorted by start date.
        assertEquals(List.of(at(3, 0, 0), at(10, 0, 0), at(17, 0, 0)), ranges.stream()
                .map(r -> r.getDateRange().getStartDate()).collect(Collectors.toList()));
        assertEquals(at(9, 0, 0), ranges.get(0).getDateRange().getEndDate());

        payroll_.updatePayrollRecords(DateUtils::getNewDate, WEEK, false, 91);
        payroll_.postPayroll(WEEK.getStartDate(), WEEK.getEndDate(), 91);
        // Posting the first week removes it from the ranges, and the other two remain.
        assertEquals(List.of(at(10, 0, 0), at(17, 0, 0)), payroll_.getPayrollDateRange(91).stream()
                .map(r -> r.getDateRange().getStartDate()).collect(Collectors.toList()));
        // Lower-case ot counts as the overtime category. VACATION is not a working category.
        assertTrue(payroll_.containsWorkingPayCategory("ot"));
        assertFalse(payroll_.containsWorkingPayCategory("VACATION"));
    }
}
