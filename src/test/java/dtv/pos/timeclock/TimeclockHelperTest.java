/*
 * Drives clocking in and out and the timecard queries through the timeclockHelper bean, with
 * employees, parties, work codes and schedules stored by hand. The static helpers build a time
 * within one fixed month, store an employee with its party, and open or open-and-close an entry.
 * Each test sets up data under its own store number and then reads it back through the helper.
 * Times are whole minutes, which keeps the quarter-hour rounding easy to trace.
 */
package dtv.pos.timeclock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dtv.data2.access.DataFactory;
import dtv.pos.timeclock.timecard.ActiveEmployeeListSortType;
import dtv.util.DateUtils;
import dtv.util.IKeyedValue;
import dtv.util.KeyValuePair;
import dtv.util.common.CommonConstants;
import dtv.util.config.SystemPropertiesLoader;
import dtv.util.temp.InjectionHammer;
import dtv.xst.dao.crm.IParty;
import dtv.xst.dao.crm.PartyId;
import dtv.xst.dao.hrs.EmployeeId;
import dtv.xst.dao.hrs.IEmployee;
import dtv.xst.dao.hrs.IWorkCodes;
import dtv.xst.dao.hrs.WorkCodesId;
import dtv.xst.dao.sch.ISchedule;
import dtv.xst.dao.sch.ScheduleId;
import dtv.xst.dao.thr.ITimecardEntry;
import dtv.xst.dao.thr.ITimecardEntryComment;
import dtv.xst.dao.thr.ITimecardJournal;
import dtv.xst.dao.thr.ITimeclockTransaction;
import dtv.xst.query.results.TimecardPayrollEmployeeResult;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * Clocking in and out and the timecard look-ups, through the TimeclockHelper bean of the Spring files; each test
 * keeps to its own store.
 */
public class TimeclockHelperTest {

    private static final long HOUR = 3600000L;

    private final TimeclockHelper helper_ =
            InjectionHammer.getContext().getBean("timeclockHelper", TimeclockHelper.class);

    /**
     * Clears the calendar first, so seconds, milliseconds and any field left over from the current
     * time are zero.
     */
    public static Date at(int argDay, int argHour, int argMinute) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(2024, Calendar.MARCH, argDay, argHour, argMinute);
        return cal.getTime();
    }

    /** Makes and stores an employee (clocked in) with a party of the given names. */
    public static IParty employee(long argPartyId, String argFirstName, String argLastName, String argDepartment) {
        PartyId partyId = new PartyId();
        partyId.setOrganizationId(1);
        partyId.setPartyId(argPartyId);
        IParty party = DataFactory.createObject(partyId, IParty.class);
        party.setFirstName(argFirstName);
        party.setLastName(argLastName);
        EmployeeId employeeId = new EmployeeId();
        employeeId.setOrganizationId(1);
        // The employee id is E followed by the party id, so party 831 is employee E831, as the
        // look-ups below expect.
        employeeId.setEmployeeId("E" + argPartyId);
        IEmployee employee = DataFactory.createObject(employeeId, IEmployee.class);
        employee.setPartyId(argPartyId);
        employee.setClockedIn(true);
        employee.setDepartmentId(argDepartment);
        DataFactory.makePersistent(party, employee);
        return party;
    }

    /** Clocks an employee in: stores a new open entry. */
    public static ITimecardEntry clockIn(TimeclockHelper argHelper, long argStore, IParty argParty, Date argTime) {
        // The entry is stored at once so that look-ups by store can find it.
        ITimecardEntry entry = argHelper.createTimecardEntry(1, argStore, 1, null, argParty, TimecardEntryType.ORIGINAL,
                argTime);
        DataFactory.makePersistent(entry);
        return entry;
    }

    /** Clocks an employee in and out on a day of March 2024, whole hours. */
    public static ITimecardEntry work(TimeclockHelper argHelper, long argStore, IParty argParty, int argDay,
            int argFromHour, int argToHour) {
        ITimecardEntry entry = argHelper.createTimecardEntry(1, argStore, 1, null, argParty,
                TimecardEntryType.ORIGINAL, at(argDay, argFromHour, 0));
        // The entry is closed through the helper with the current-time supplier. Unlike clockIn,
        // no makePersistent follows here.
        argHelper.clockOut(DateUtils::getNewDate, entry, at(argDay, argToHour, 0));
        return entry;
    }

    @Test
    void clockInBuildsAnOpenEntryAndItsJournal() {
        IParty party = employee(801, "Ann", "Ames", "D1");
        IWorkCodes code = DataFactory.createObject(IWorkCodes.class);
        Date time = at(4, 9, 3);
        // Two entries for the same party and time get consecutive ids. A new entry is open, with
        // its clock-out equal to its clock-in.
        ITimecardEntry entry = helper_.createTimecardEntry(1, 80, 2, code, party, TimecardEntryType.ORIGINAL, time);
        ITimecardEntry next = helper_.createTimecardEntry(1, 80, 2, code, party, TimecardEntryType.ORIGINAL, time);
        assertTrue(entry.getOpenRecord());
        assertEquals("ORIGINAL", entry.getEntryType());
        assertEquals(time, entry.getClockInDateTime());
        assertEquals(time, entry.getClockOutDateTime());
        assertEquals(801, entry.getPartyId());
        assertEquals(entry.getTimecardEntryId() + 1, next.getTimecardEntryId());
        assertSame(code, entry.getWorkCode());

        ITimeclockTransaction trans = DataFactory.createObject(ITimeclockTransaction.class);
        trans.setOrganizationId(1);
        trans.setRetailLocationId(80);
        // The journal copies the entry's clock-in and id. The transaction is linked to the journal
        // through the entry sequence, the journal object id and the journal itself.
        ITimecardJournal journal = helper_.createTimecardJournal(entry, trans);
        assertEquals(time, journal.getClockInDateTime());
        assertEquals(entry.getTimecardEntryId(), journal.getTimecardEntryId());
        assertEquals(journal.getTimecardEntrySeq(), trans.getTimecardEntrySeq());
        assertEquals(journal.getObjectId(), trans.getTimecardJournalIdObject());
        assertSame(journal, trans.getTimecardJournal());
        // With no party, the helper returns null instead of an entry.
        assertNull(helper_.createTimecardEntry(1, 80, 2, code, null, TimecardEntryType.ORIGINAL, time));
        // A new comment already has an object id before it is stored.
        ITimecardEntryComment comment = helper_.createTimecardEntryComment(at(9, 0, 0), 801, 80, 2);
        assertNotNull(comment.getObjectId());
    }

    @Test
    void clockOutOfAPartyClosesTheEntryAndStoresTheTransaction() throws Exception {
        // Loading system properties first lets CommonConstants report the store id.
        new SystemPropertiesLoader().loadSystemProperties();
        long store = CommonConstants.getRetailLocationId(); // of this workstation, as its transactions
        IParty party = employee(811, "Bob", "Baker", "D1");
        // The entry starts two hours back, so the clock-out at the current time gives a real
        // duration.
        Date in = new Date(System.currentTimeMillis() - 2 * HOUR);
        ITimecardEntry entry = clockIn(helper_, store, party, in);
        assertTrue(helper_.isClockedIn(party, store));
        assertEquals(List.of(811L), helper_.getNotClockOutEmployees(store).stream().map(IParty::getPartyId)
                .collect(Collectors.toList()));

        // Clocking out by party closes the open entry as AUTO and clears the employee's clocked-in
        // flag, leaving no one on the not-clocked-out list.
        helper_.clockOutForParty(DateUtils::getNewDate, party, store);
        assertFalse(helper_.isClockedIn(party, store));
        assertTrue(helper_.getNotClockOutEmployees(store).isEmpty());
        ITimecardEntry closed = DataFactory.getObjectById(entry.getObjectId());
        assertFalse(closed.getOpenRecord());
        assertEquals("AUTO", closed.getEntryType());
        // The stored duration is the difference between the rounded clock-out and the rounded
        // clock-in, not between the raw times.
        long rounded = helper_.roundTimecardEntry(closed.getClockOutDateTime()).getTime()
                - helper_.roundTimecardEntry(in).getTime();
        assertEquals(rounded, closed.getDuration());
        IEmployee employee = DataFactory.getObjectById(newEmployeeId("E811"));
        assertFalse(employee.getClockedIn());

        // The journal shows the same clock-out, and its transaction is a COMPLETE TIMECLOCK one
        // with the CLOCK_OUT code.
        ITimecardJournal journal = helper_.getOpenTimecardJournal(closed);
        assertEquals(closed.getClockOutDateTime(), journal.getClockOutDateTime());
        ITimeclockTransaction trans = helper_.getTimeclockTransaction(journal);
        assertEquals("CLOCK_OUT", trans.getTimeclockEntryCodes());
        assertEquals("TIMECLOCK", trans.getTransactionTypeCode());
        assertEquals("COMPLETE", trans.getTransactionStatusCode());
        assertEquals(journal.getObjectId(), trans.getTimecardJournal().getObjectId());
    }

    @Test
    void clockOutOfAllClampsDurationsToADayAndWritesTheTimecardLog() throws Exception {
        IParty early = employee(821, "Cy", "Cole", "D1");
        IParty late = employee(822, "Di", "Dunn", "D1");
        // One entry opens at 08:00 on day 4, before the clock-out time; the other opens at 08:00
        // on day 6, after it.
        clockIn(helper_, 82, early, at(4, 8, 0));
        ITimecardEntry future = clockIn(helper_, 82, late, at(6, 8, 0));
        File log = new File(System.getProperty("dtv.logbuilder.directory"), "timecard.xml");
        // The log size is kept before the run, so the check can tell that new text was appended.
        long before = log.length();

        // Everyone is clocked out at 10:00 on day 5. The early entry spans 26 hours and is clamped
        // to one day; the later entry would end before it starts, so it gets a duration of 0.
        helper_.clockOutAllEmployees(DateUtils::getNewDate, at(5, 10, 0), 82);
        List<ITimecardEntry> entries = helper_.retrieveTimecardEntries(at(1, 0, 0), at(7, 0, 0), 82);
        assertEquals(List.of(DateUtils.MILLIS_PER_DAY, 0L),
                entries.stream().map(ITimecardEntry::getDuration).collect(Collectors.toList()));
        // With no entry left open, the helper gives null rather than an empty array.
        assertNull(helper_.getOpenTimecardEntries(82));
        String text = Files.readString(log.toPath());
        // The log must have grown, must end with a closed timecard element, and must name the
        // later entry's id.
        assertTrue(log.length() > before && text.endsWith("</timecard>\n"), text);
        assertTrue(text.contains("<TimecardEntryId>" + future.getTimecardEntryId() + "</TimecardEntryId>"), text);
    }

    @Test
    void clockOutOfAllClosesTheEntryOfAPartyWithoutEmployeeRecordToo() {
        IParty employee = employee(861, "Fay", "Ford", "D1");
        // Party 862 has no employee record, yet its open entry is counted and closed along with
        // the employee's.
        IParty party = DataFactory.createObject(newPartyId(862), IParty.class);
        DataFactory.makePersistent(party);
        clockIn(helper_, 86, employee, at(4, 8, 0));
        clockIn(helper_, 86, party, at(4, 9, 0));

        assertEquals(2, helper_.getOpenTimecardEntries(86).length);
        helper_.clockOutAllEmployees(DateUtils::getNewDate, at(4, 17, 0), 86);
        assertNull(helper_.getOpenTimecardEntries(86));
    }

    @Test
    void lookUpsFindTheEntriesCommentsAndPartyOfAnEmployee() {
        IParty party = employee(831, "Eve", "Eads", "D1");
        // The entries are day 4 from 9 to 17, day 5 from 9 to 12, and one left open from 13 on day
        // 5.
        ITimecardEntry monday = clockIn(helper_, 83, party, at(4, 9, 0));
        helper_.clockOut(DateUtils::getNewDate, monday, at(4, 17, 0));
        ITimecardEntry tuesday = clockIn(helper_, 83, party, at(5, 9, 0));
        helper_.clockOut(DateUtils::getNewDate, tuesday, at(5, 12, 0));
        ITimecardEntry open = clockIn(helper_, 83, party, at(5, 13, 0));
        ITimecardEntryComment comment = helper_.createTimecardEntryComment(at(9, 0, 0), 831, 83, 1);
        comment.setComment("late on Tuesday");
        DataFactory.makePersistent(comment);

        assertEquals(open.getObjectId(), helper_.getOpenTimecardEntry(party, 83).getObjectId());
        // Recent timecards come newest first: the open entry, then day 5, then day 4.
        assertEquals(List.of(open.getObjectId(), tuesday.getObjectId(), monday.getObjectId()),
                helper_.getMostRecentTimecards(DataFactory.getObjectById(newEmployeeId("E831")), 10000, 83).stream()
                        .map(ITimecardEntry::getObjectId).collect(Collectors.toList()));
        // From day 5 on, two entries fall in range: the day 5 entry and the open one.
        assertEquals(2, helper_.retrieveTimecardEntries(831, at(5, 0, 0), at(11, 0, 0), true, 83).size());
        // Checking the open entry against 11:00 to 12:30 on day 5 finds only the 9-to-12 entry it
        // overlaps, not the open entry itself.
        assertEquals(List.of(tuesday.getObjectId()), helper_.getOverlappedTimecardEntries(open, at(5, 11, 0),
                at(5, 12, 30)).stream().map(ITimecardEntry::getObjectId).collect(Collectors.toList()));
        assertEquals("late on Tuesday", helper_.getTimecardComments(at(9, 0, 0), 831, 83).get(0).getComment());
        assertEquals(831, helper_.getTimecardParty(open).getPartyId());
        // The day 4 entry has a single journal.
        assertEquals(1, helper_.getTimecardJournals(monday).size());
        // Of the three cached entries, the two on day 5 are kept.
        assertEquals(2, helper_.getCachedTimecardEntriesByDay(List.of(monday, tuesday, open), at(5, 0, 0)).size());
    }

    @Test
    void employeeListsAreSearchedAndSortedAsAsked() {
        employee(841, "Gil", "Zorn", "D2");
        employee(842, "Hal", "Adams", "D9");
        employee(843, "Ida", "Moss", "D1");
        for (long party : new long[] {841, 842, 843}) {
            // Each employee clocks in at 9:01, 9:02 or 9:03, the minute being the party id minus
            // 840.
            clockIn(helper_, 84, DataFactory.getObjectById(newPartyId(party)), at(4, 9, (int) party - 840));
        }
        List<TimecardPayrollEmployeeResult> active = helper_.getActiveEmployees(at(4, 0, 0), at(4, 0, 0), 84);
        // By employee id the order is E841, E842, E843. By department it is D1, D2, D9, which
        // gives E843, E841, E842.
        assertEquals(List.of("E841", "E842", "E843"), ids(helper_.getSortedTimecardEmployees(active,
                ActiveEmployeeListSortType.EMPLOYEE_ID)));
        assertEquals(List.of("E843", "E841", "E842"), ids(helper_.getSortedTimecardEmployees(active,
                ActiveEmployeeListSortType.DEPARTMENT_ID)));
        // Open records come back in last-name order: Adams, Moss, Zorn.
        assertEquals(List.of("E842", "E843", "E841"), ids(helper_.getOpenTimecardRecords(at(4, 0, 0), at(4, 0, 0), 84)));
        assertEquals(List.of("E842"), ids(helper_.getOpenTimecardRecordsPerEmployee(at(4, 0, 0), at(4, 0, 0), 842,
                84)));

        Collection<IKeyedValue<String, ?>> fields = new ArrayList<>();
        // The last-name value is trimmed and matched from the start of the name, regardless of
        // case. Moss matches m, but Adams, which only contains an m, does not. The blank employee
        // id is ignored.
        fields.add(new KeyValuePair<>("lastName", " m "));
        fields.add(new KeyValuePair<>("employeeId", ""));
        assertEquals(List.of("E843"), ids(helper_.runTimecardEmpSearchQuery(fields, at(4, 0, 0), at(4, 0, 0), 84)));
        // With no fields, every open record comes back, again in last-name order.
        fields.clear();
        assertEquals(List.of("E842", "E843", "E841"),
                ids(helper_.runTimecardEmpSearchQuery(fields, at(4, 0, 0), at(4, 0, 0), 84)));
    }

    @Test
    void workCodesAndSchedulesAreFound() {
        // CASH gets sort order 1 and STOCK 2, so CASH must come first. Other codes may be present,
        // hence the index checks.
        for (String code : new String[] {"STOCK", "CASH"}) {
            WorkCodesId id = new WorkCodesId();
            id.setOrganizationId(1);
            id.setWorkCode(code);
            IWorkCodes workCode = DataFactory.createObject(id, IWorkCodes.class);
            workCode.setDescription(code.equals("CASH") ? "Cashier" : "Stock room");
            workCode.setSortOrder(code.equals("CASH") ? 1 : 2);
            DataFactory.makePersistent(workCode);
        }
        List<String> codes = helper_.getAllWorkCodes().stream().map(IWorkCodes::getCode).collect(Collectors.toList());
        assertTrue(codes.indexOf("CASH") >= 0 && codes.indexOf("CASH") < codes.indexOf("STOCK"), codes.toString());
        // A description finds its code, and an unknown description gives null.
        assertEquals("STOCK", helper_.getWorkCodeFromDescription("Stock room").getCode());
        assertNull(helper_.getWorkCodeFromDescription("Bakery"));

        // Shifts are stored on days 4 and 12, and only the day 4 shift lies in the range from day
        // 3 to day 9.
        for (int day : new int[] {4, 12}) {
            ScheduleId id = new ScheduleId();
            id.setOrganizationId(1);
            id.setEmployeeId("E851");
            id.setBusinessDate(at(day, 0, 0));
            id.setScheduleSeq(1);
            ISchedule shift = DataFactory.createObject(id, ISchedule.class);
            shift.setStartTime(at(day, 9, 0));
            DataFactory.makePersistent(shift);
        }
        List<ISchedule> week = helper_.retrieveScheduledHrs("E851", at(3, 0, 0), at(9, 0, 0));
        assertEquals(List.of(at(4, 9, 0)), week.stream().map(ISchedule::getStartTime).collect(Collectors.toList()));
    }

    @Test
    void timesRoundToTheQuarterHourWhenSet() {
        // With 15-minute rounding, a time 7:59.999 past a quarter rounds down and one 8:00 past
        // rounds up. For example, 9:07 plus 59999 ms goes to 9:00, 9:08 to 9:15, 9:52 to 9:45,
        // 9:53 to 10:00, and 23:53 to midnight of the next day.
        assertEquals(15, helper_.getTimecardEntryRoundingMinutes());
        assertEquals(at(4, 9, 0), helper_.roundTimecardEntry(DateUtils.add(at(4, 9, 7), new Date(59999))));
        assertEquals(at(4, 9, 15), helper_.roundTimecardEntry(at(4, 9, 8)));
        assertEquals(at(4, 9, 45), helper_.roundTimecardEntry(at(4, 9, 52)));
        assertEquals(at(4, 10, 0), helper_.roundTimecardEntry(at(4, 9, 53)));
        assertEquals(at(5, 0, 0), helper_.roundTimecardEntry(at(4, 23, 53)));
        // The date comes from the first argument and the time of day from the second.
        assertEquals(at(4, 17, 30), helper_.getCorrectDateTimeFromForm(at(4, 9, 0), at(20, 17, 30)));
        try {
            // At 10 or 0 minutes the test expects times unchanged. The finally block restores 15,
            // the value the first assertion expects.
            helper_.setTimecardEntryRoundingMinutes(10);
            assertEquals(at(4, 9, 8), helper_.roundTimecardEntry(at(4, 9, 8)));
            helper_.setTimecardEntryRoundingMinutes(0);
            assertEquals(at(4, 9, 8), helper_.roundTimecardEntry(at(4, 9, 8)));
        }
        finally {
            helper_.setTimecardEntryRoundingMinutes(15);
        }
    }

    private static EmployeeId newEmployeeId(String argEmployeeId) {
        EmployeeId id = new EmployeeId();
        id.setOrganizationId(1);
        id.setEmployeeId(argEmployeeId);
        return id;
    }

    private static PartyId newPartyId(long argPartyId) {
        PartyId id = new PartyId();
        id.setOrganizationId(1);
        id.setPartyId(argPartyId);
        return id;
    }

    /**
     * Reduces result rows to employee ids so their order can be compared.
     */
    private static List<String> ids(List<TimecardPayrollEmployeeResult> argRows) {
        return argRows.stream().map(TimecardPayrollEmployeeResult::getEmployeeId).collect(Collectors.toList());
    }
}
