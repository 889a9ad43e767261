/*
 * Records employee time-clock activity: clocking employees out, building timecard entries,
 * journals, comments and timeclock transactions, and running named queries over timecards,
 * schedules, work codes and parties. A clock-out first builds and completes a TIMECLOCK
 * transaction, then creates a journal that links itself into that transaction. Next it stamps the
 * entry with its clock-out time and a duration computed from rounded times, and clears the
 * employee's clocked-in flag. Employee, entry and journal are persisted together, followed by the
 * transaction. Rounding reads the per-instance _timecardEntryRoundingMinutes, so the setter must
 * be called before clock-outs for rounding to apply. Most lookups turn ObjectNotFoundException
 * into null or an empty list, so callers must check for both.
 */
package dtv.pos.timeclock;

import dtv.data2.access.DataFactory;
import dtv.data2.access.IQueryKey;
import dtv.data2.access.ObjectNotFoundException;
import dtv.data2.access.QueryKey;
import dtv.data2.access.exception.PersistenceException;
import dtv.logbuilder.ILogBuilder;
import dtv.pos.common.ConfigurationMgr;
import dtv.pos.common.OpExecutionException;
import dtv.pos.common.TransactionHelper;
import dtv.pos.common.TransactionStatus;
import dtv.pos.common.TransactionType;
import dtv.pos.employee.IEmployeeHelper;
import dtv.pos.framework.PersistablesBag;
import dtv.pos.timeclock.timecard.ActiveEmployeeListSortType;
import dtv.pos.timeclock.timecard.query.EmployeeListComparator;
import dtv.util.DateUtils;
import dtv.util.ICodeInterface;
import dtv.util.IDateProvider;
import dtv.util.IKeyedValue;
import dtv.util.sequence.SequenceFactory;
import dtv.xst.dao.com.CodeLocator;
import dtv.xst.dao.crm.IParty;
import dtv.xst.dao.crm.PartyId;
import dtv.xst.dao.hrs.IEmployee;
import dtv.xst.dao.hrs.IWorkCodes;
import dtv.xst.dao.hrs.WorkCodesId;
import dtv.xst.dao.sch.ISchedule;
import dtv.xst.dao.thr.ITimecardEntry;
import dtv.xst.dao.thr.ITimecardEntryComment;
import dtv.xst.dao.thr.ITimecardJournal;
import dtv.xst.dao.thr.ITimeclockTransaction;
import dtv.xst.dao.thr.TimecardEntryCommentId;
import dtv.xst.dao.thr.TimecardEntryId;
import dtv.xst.dao.thr.TimecardJournalId;
import dtv.xst.query.results.TimecardPayrollEmployeeResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TimeclockHelper {

    /**
     * Sequence type names handed to SequenceFactory; each call that creates a comment or entry key
     * draws the next value of its sequence.
     */
    public static final String SEQ_TYPE_TIMECARD_COMMENT_SEQ = "TIMECARD_COMMENT_SEQ";
    public static final String SEQ_TYPE_TIMECARD_ENTRY_ID = "TIMECARD_ENTRY_ID";
    public static final String SYSTEM_PROPERTY = TimeclockHelper.class.getName();

    /**
     * A separate logger category that receives the negative or over-24-hour duration errors from
     * clockOut, in addition to logger_.
     */
    protected static final Logger _eventLogger = LogManager.getLogger("dtv.xstore.clockinout.errorevent");
    private static final Logger logger_ = LogManager.getLogger(TimeclockHelper.class);

    /**
     * Passed as the second argument to DataFactory.getObjectById whenever a party is loaded for a
     * timecard.
     */
    private static final String TIMECARD_PM_TYPE = "TIMECLOCK";

    /**
     * Named query keys, each run through DataFactory.getObjectByQuery with a map whose keys must
     * match the query's parameter names. Some queries take argRetailLocationId and others take
     * argRetailLocId, so reuse the exact key the existing caller of each query uses.
     */
    private static final IQueryKey<TimecardPayrollEmployeeResult> OPEN_TIMECARD_RECORD
        = new QueryKey<>("OPEN_TIMECARD_RECORD", TimecardPayrollEmployeeResult.class);
    private static final IQueryKey<TimecardPayrollEmployeeResult> TIMECARD_ACTIVE_EMPLOYEE
        = new QueryKey<>("TIMECARD_ACTIVE_EMPLOYEE", TimecardPayrollEmployeeResult.class);
    private static final IQueryKey<TimecardPayrollEmployeeResult> TIMECARD_ACTIVE_EMPLOYEE_SEARCH
        = new QueryKey<>("TIMECARD_ACTIVE_EMPLOYEE_SEARCH", TimecardPayrollEmployeeResult.class);
    private static final IQueryKey<ITimecardEntryComment> TIMECARD_COMMENTS_FOR_PERSON_FOR_WEEK
        = new QueryKey<>("TIMECARD_COMMENTS_FOR_PERSON_FOR_WEEK", ITimecardEntryComment.class);
    private static final IQueryKey<ITimecardEntry> ACTIVE_TIMECARDS
        = new QueryKey<>("ACTIVE_TIMECARDS", ITimecardEntry.class);
    private static final IQueryKey<ITimecardEntry> TIMECARD_ENTRIES_OPEN
        = new QueryKey<>("TIMECARD_ENTRIES_OPEN", ITimecardEntry.class);
    private static final IQueryKey<ITimecardEntry> TIMECARD_ENTRIES_OPEN_FOR_PARTYID
        = new QueryKey<>("TIMECARD_ENTRIES_OPEN_FOR_PARTYID", ITimecardEntry.class);
    private static final IQueryKey<ITimecardEntry> TIMECARD_ENTRIES_OVERLAPPING
        = new QueryKey<>("TIMECARD_ENTRIES_OVERLAPPING", ITimecardEntry.class);
    private static final IQueryKey<ITimecardJournal> TIMECARD_JOURNAL_OPEN_FOR_ENTRY
        = new QueryKey<>("TIMECARD_JOURNAL_OPEN_FOR_ENTRY", ITimecardJournal.class);
    private static final IQueryKey<ITimeclockTransaction> TIMECLOCK_TRAN_FOR_JOURNAL
        = new QueryKey<>("TIMECLOCK_TRAN_FOR_JOURNAL", ITimeclockTransaction.class);
    private static final IQueryKey<ITimecardEntry> WEEKLY_TIMECARD_ENTRIES
        = new QueryKey<>("WEEKLY_TIMECARD_ENTRIES", ITimecardEntry.class);
    private static final IQueryKey<IWorkCodes> WORKCODE_FOR_DESCRIPTION
        = new QueryKey<>("WORKCODE_FOR_DESCRIPTION", IWorkCodes.class);
    private static final IQueryKey<ISchedule> WEEKLY_EMPLOYEE_SCHEDULE
        = new QueryKey<>("WEEKLY_EMPLOYEE_SCHEDULE", ISchedule.class);

    /**
     * Injected; only writeTimecardLog uses it, so it must be set before that method receives a
     * non-null entry.
     */
    @Inject
    private ILogBuilder _logBuilder;
    /**
     * Defaults to 0, which leaves times unrounded. Only 15 actually rounds; any other non-zero
     * value logs an error on every call to roundTimecardEntry and leaves times unchanged.
     */
    private int _timecardEntryRoundingMinutes;

    /**
     * Protected, so instances come from subclasses or same-package code rather than from outside
     * callers.
     */
    protected TimeclockHelper() {

    }

    /**
     * Closes an open entry at argClockOutTime. It writes a CLOCK_OUT transaction and a journal,
     * marks the entry closed with type AUTO and a clamped duration, and clears the employee's
     * clocked-in flag. Persistence failures are rethrown as OpExecutionException.
     */
    public void clockOut(final IDateProvider argDateProvider, final ITimecardEntry argEntry,
        final Date argClockOutTime) {
        // Collects the changed objects so they are persisted in one persist call.
        PersistablesBag changeObjects = new PersistablesBag();
        // The transaction must exist before the journal, because createTimecardJournal copies the
        // journal's key fields into it. The journal copies the entry's clock-out time as it stands
        // at this point, which is why the next line overrides it with the real clock-out time.
        final ITimeclockTransaction clockOutTran = createTimeclockTransaction(argDateProvider,
            TimeClockEntryType.CLOCK_OUT, argEntry, argClockOutTime);
        final ITimecardJournal clockOutJournal = createTimecardJournal(argEntry, clockOutTran);
        clockOutJournal.setClockOutDateTime(argClockOutTime);
        argEntry.setClockOutDateTime(argClockOutTime);
        argEntry.setOpenRecord(false);
        // Every clock-out through this method overwrites the entry type with AUTO, whatever type
        // the entry had at creation.
        argEntry.setEntryType(TimecardEntryType.AUTO.toString());

        // Check for valid entry range
        long duration = roundTimecardEntry(argClockOutTime).getTime() -
            roundTimecardEntry(argEntry.getClockInDateTime()).getTime();
        // Both ends are rounded before subtracting. With 15-minute rounding, a clock-in at 9:07
        // becomes 9:00 and a clock-out at 17:08 becomes 17:15, giving 8h15m = 29,700,000 ms. A
        // negative result is logged to both loggers and clamped to 0; a result over one day is
        // clamped to DateUtils.MILLIS_PER_DAY.
        if(duration < 0) {
            _eventLogger
                .error("Timecard duration is negative. clock in :" + argEntry.getClockInDateTime() +
                    " clock out: " + argEntry.getClockOutDateTime() + " duration of: " + duration);
            logger_.error(
                "Timecard duration is negative. clock in :" + argEntry.getClockInDateTime() +
                    " clock out: " + argEntry.getClockOutDateTime() + " duration of: " + duration);
            duration = 0;
        }
        else if(duration > DateUtils.MILLIS_PER_DAY) {
            _eventLogger
                .error("Timecard duration is over 24 hours. clock in :" + argEntry.getClockInDateTime() +
                    " clock out: " + argEntry.getClockOutDateTime() + " duration of: " + duration);
            logger_.error(
                "Timecard duration is over 24 hours. clock in :" + argEntry.getClockInDateTime() +
                    " clock out: " + argEntry.getClockOutDateTime() + " duration of: " + duration);
            duration = DateUtils.MILLIS_PER_DAY;
        }

        argEntry.setDuration(duration);

        // If no employee matches the party, only the entry and journal are persisted and no
        // clocked-in flag changes.
        final IEmployee tempEmp = IEmployeeHelper.getEmployeeByPartyId(argEntry.getPartyId());
        if(tempEmp != null) {
            tempEmp.setClockedIn(false);
            changeObjects.addObject(tempEmp);
            logger_.debug("CLOCKING OUT EMPLOYEE " + tempEmp.getEmployeeId());
        }

        // The bag is persisted before the transaction, in two separate calls. A
        // PersistenceException from either is logged with the party id and wrapped in
        // OpExecutionException.
        try {
            changeObjects.addObject(argEntry);
            changeObjects.addObject(clockOutJournal);
            changeObjects.persist();
            TransactionHelper.persistTransaction(clockOutTran);
        }
        catch(PersistenceException ex) {
            logger_.error("Exception caught trying to persist clockout data for party [" +
                argEntry.getPartyId() +
                "]", ex);
            throw new OpExecutionException(ex);
        }
    }

    /**
     * Closes every open entry at the location using one shared clock-out time, which is the
     * current time when argClockOutTime is null. A failure on one entry is logged as a warning and
     * the loop moves on. The timecard log is written only after clockOut returns without throwing,
     * and its boolean result is not checked.
     */
    public void clockOutAllEmployees(IDateProvider argDateProvider, Date argClockOutTime,
        final long argRetailLocationId) {
        Date clockOutTime = argClockOutTime == null ? DateUtils.getNewDate() : argClockOutTime;
        ITimecardEntry[] tcEntries = getOpenTimecardEntries(argRetailLocationId);
        // getOpenTimecardEntries returns null rather than an empty array when nothing is open.
        if(tcEntries != null) {
            for(ITimecardEntry entry : tcEntries) {
                try {
                    clockOut(argDateProvider, entry, clockOutTime);
                    writeTimecardLog(entry);
                }
                catch(Exception ex) {
                    // The id stays null only when the array held a null element, so the warning
                    // still gets logged.
                    TimecardEntryId id = null;
                    if(entry != null) {
                        id = ((TimecardEntryId)entry.getObjectId());
                    }
                    logger_.warn("An exception occurred attempting to reclock in an employee. [" + id + "]", ex);
                }
            }
        }
    }

    /**
     * Convenience overload that clocks everyone out at the current time.
     */
    public void clockOutAllEmployees(IDateProvider argDateProvider, final long argRetailLocationId) {
        clockOutAllEmployees(argDateProvider, DateUtils.getNewDate(), argRetailLocationId);
    }

    /**
     * Does nothing when the party has no open entry at the location; otherwise clocks out at the
     * current time.
     */
    public void clockOutForParty(IDateProvider argDateProvider, final IParty argParty, final long argRetailLocationId) {
        ITimecardEntry entry = getOpenTimecardEntry(argParty, argRetailLocationId);
        Date clockOutTime = DateUtils.getNewDate();
        if(entry != null) {
            clockOut(argDateProvider, entry, clockOutTime);
        }
    }

    /**
     * Builds an unsaved open entry whose business date, clock-in, clock-out and timecard date all
     * equal argDate. It returns null when the entry type or party is null. The work code is left
     * unset when argWorkCode is null, and duration is not set until clockOut.
     */
    public ITimecardEntry createTimecardEntry(long argOrganizationId, long argRetailLocationId, long argWorkstationId, IWorkCodes argWorkCode, IParty argParty, TimecardEntryType argEntryType, Date argDate) {
        if(argEntryType == null || argParty == null) {
            return null;
        }
        TimecardEntryId entryId = new TimecardEntryId();
        entryId.setBusinessDate(argDate);
        entryId.setOrganizationId(argOrganizationId);
        entryId.setPartyId(argParty.getPartyId());
        entryId.setRetailLocationId(argRetailLocationId);
        entryId.setWorkstationId(argWorkstationId);

        // The sequence value is drawn before DataFactory.createObject, so a null result still
        // consumes one entry id.
        long entryIdSeq = SequenceFactory.getNextLongValue(SEQ_TYPE_TIMECARD_ENTRY_ID);
        entryId.setTimecardEntryId(entryIdSeq);
        ITimecardEntry result = DataFactory.createObject(entryId, ITimecardEntry.class);
        if(result != null) {
            if(argWorkCode != null) {
                result.setWorkCode(argWorkCode);
            }
            result.setEntryType(argEntryType.toString());
            result.setOpenRecord(true);
            result.setClockInDateTime(argDate);
            // Clock-out starts equal to clock-in and becomes the real time only when clockOut
            // runs.
            result.setClockOutDateTime(argDate);
            result.setTimecardDate(argDate);
        }
        return result;
    }

    /**
     * Builds an unsaved comment for a party and week-ending date. The organization comes from
     * ConfigurationMgr rather than from an argument, and each call takes a fresh comment sequence
     * number.
     */
    public ITimecardEntryComment createTimecardEntryComment(Date argWeekendingDate, long argPartyId, final long argRetailLocationId, final long argWorkstationId) {
        TimecardEntryCommentId commentId = new TimecardEntryCommentId();

        commentId.setOrganizationId(ConfigurationMgr.getOrganizationId());

        commentId.setRetailLocationId(argRetailLocationId);

        commentId.setWorkstationId(argWorkstationId);

        commentId.setWeekEndingDate(argWeekendingDate);
        commentId.setPartyId(argPartyId);
        long seq = SequenceFactory.getNextLongValue(SEQ_TYPE_TIMECARD_COMMENT_SEQ);
        commentId.setCommentSeq(seq);
        return DataFactory.createObject(commentId, ITimecardEntryComment.class);
    }

    /**
     * Creates an unsaved journal that snapshots the entry's key, times, work code, type and delete
     * flag. A null entry returns null and leaves argTrans untouched. When argTrans is given, the
     * transaction is pointed at the new journal's entry id, sequence, party, business date and
     * workstation, which are the same fields getTimeclockTransaction later uses to find it.
     */
    public ITimecardJournal createTimecardJournal(ITimecardEntry argEntry, ITimeclockTransaction argTrans) {
        if(argEntry == null) {
            return null;
        }
        TimecardJournalId journalId = new TimecardJournalId();
        journalId.setBusinessDate(argEntry.getBusinessDate());
        journalId.setOrganizationId(argEntry.getOrganizationId());
        journalId.setPartyId(argEntry.getPartyId());
        journalId.setRetailLocationId(argEntry.getRetailLocationId());
        journalId.setTimecardEntryId(argEntry.getTimecardEntryId());
        journalId.setWorkstationId(argEntry.getWorkstationId());
        // the current time serves as the journal sequence
        long sequence = System.currentTimeMillis();
        journalId.setTimecardEntrySeq(sequence);
        ITimecardJournal result = DataFactory.createObject(journalId, ITimecardJournal.class);
        if(result != null) {
            result.setClockInDateTime(argEntry.getClockInDateTime());
            result.setClockOutDateTime(argEntry.getClockOutDateTime());
            result.setWorkCode(argEntry.getWorkCode());
            result.setEntryType(argEntry.getEntryType());
            result.setDelete(argEntry.getDelete());
            if(argTrans != null) {
                argTrans.setTimecardEntryId(result.getTimecardEntryId());
                argTrans.setTimecardEntrySeq(result.getTimecardEntrySeq());
                argTrans.setPartyId(result.getPartyId());
                argTrans.setTimecardEntryBusinessDate(result.getBusinessDate());
                argTrans.setTimecardEntryWorkstationId(result.getWorkstationId());
                argTrans.setTimecardJournal(result);
            }
        }
        return result;
    }

    /**
     * Runs the active-employee query for non-deleted records between the dates. Any exception is
     * logged and turned into a new empty list, so errors and empty results look the same to
     * callers.
     */
    public List<TimecardPayrollEmployeeResult> getActiveEmployees(Date argStartDate, Date argEndDate, final long argRetailLocationId) {
        try {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("argRetailLocationId", argRetailLocationId);
            params.put("argStartDate", argStartDate);
            params.put("argEndDate", argEndDate);
            params.put("argDeleteFlag", Boolean.FALSE);
            return DataFactory.getObjectByQuery(TIMECARD_ACTIVE_EMPLOYEE, params);
        }
        catch(Exception ex) {
            logger_.error("CAUGHT EXCEPTION", ex);
        }
        return new ArrayList<TimecardPayrollEmployeeResult>();
    }

    /**
     * Returns every code the locator holds for WorkCodesId, each cast to IWorkCodes, or a new
     * empty list when there are none.
     */
    public List<IWorkCodes> getAllWorkCodes() {
        List<? extends ICodeInterface> codes = CodeLocator.getCodes(WorkCodesId.class);
        if(codes == null || codes.isEmpty()) {
            return new ArrayList<IWorkCodes>();
        }
        return codes.stream().map((code) -> (IWorkCodes) code).collect(Collectors.toList());
    }

    /**
     * Filters an already-loaded list without a query, keeping entries whose business date falls on
     * the same calendar day as argDate; time of day is ignored on both sides.
     */
    public List<ITimecardEntry> getCachedTimecardEntriesByDay(List<ITimecardEntry> argTimecardEntries, Date argDate) {
        List<ITimecardEntry> list = new ArrayList<>();
        if(argTimecardEntries == null || argTimecardEntries.isEmpty()) {
            return list;
        }
        for(ITimecardEntry entry : argTimecardEntries) {
            if(DateUtils.clearTime(entry.getBusinessDate()).compareTo(DateUtils.clearTime(argDate)) == 0) {
                list.add(entry);
            }
        }
        return list;
    }

    /**
     * Adds DateUtils.clearTime of argOrigTime to DateUtils.clearDate of argNewTime and returns the
     * result; a null argNewTime yields null.
     */
    public Date getCorrectDateTimeFromForm(Date argOrigTime, Date argNewTime) {
        if(argNewTime == null) return null;
        return DateUtils.add(DateUtils.clearTime(argOrigTime), DateUtils.clearDate(argNewTime));
    }

    /**
     * Loads the employee's active timecards whose clock-start is on or after midnight today minus
     * argHistoryDays days, then sorts them newest clock-in first. The sign of argHistoryDays is
     * ignored, so 7 and -7 both reach back seven days. When nothing is found, the result is an
     * empty list.
     */
    public List<ITimecardEntry> getMostRecentTimecards(IEmployee argEmployee, int argHistoryDays, final long argRetailLocationId) {
        List<ITimecardEntry> mostRecentTimecards = Collections.emptyList();
        int historyDays = (argHistoryDays > 0) ? (-1 * argHistoryDays) : argHistoryDays;
        Date startOfHistoryDay = org.apache.commons.lang3.time.DateUtils.addDays(DateUtils.clearTime(DateUtils.getNewDate()), historyDays);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("argRetailLocId", argRetailLocationId);
        params.put("argPartyId", argEmployee.getPartyId());
        params.put("argClockStartDate", startOfHistoryDay);
        try {
            mostRecentTimecards = DataFactory.getObjectByQuery(ACTIVE_TIMECARDS, params);
            // Compares in descending order by clock-in; a null clock-in counts as 0, so those
            // entries sort last.
            Collections.sort(mostRecentTimecards, (argO1, argO2) -> {
                long time1 = (argO1.getClockInDateTime() == null ? 0 : argO1.getClockInDateTime().getTime());
                long time2 = (argO2.getClockInDateTime() == null ? 0 : argO2.getClockInDateTime().getTime());
                return Long.compare(time2, time1);
            });
        }
        catch(ObjectNotFoundException ex) {
            logger_.debug(ex);
        }
        catch(Exception ex) {
            logger_.error("CAUGHT EXCEPTION", ex);
        }
        return mostRecentTimecards;
    }

    /**
     * Looks up the party behind each open entry at the location, one query per entry. Lookup
     * failures are logged and that entry is skipped, so the list can be shorter than the number of
     * open entries.
     */
    public List<IParty> getNotClockOutEmployees(final long argRetailLocationId) {
        ITimecardEntry[] tcEntries = getOpenTimecardEntries(argRetailLocationId);
        if(tcEntries == null) {
            return new ArrayList<IParty>();
        }
        List<IParty> list = new ArrayList<IParty>();
        if(tcEntries != null) {
            for(ITimecardEntry entry : tcEntries) {
                try {
                    PartyId partyId = new PartyId();
                    partyId.setPartyId(entry.getPartyId());
                    partyId.setOrganizationId(entry.getOrganizationId());
                    IParty party = DataFactory.getObjectById(partyId, TIMECARD_PM_TYPE);
                    list.add(party);
                }
                catch(Exception ex) {
                    logger_.error("CAUGHT EXCEPTION when retrieving party " + entry.getPartyId(), ex);
                }
            }
        }
        return list;
    }

    /**
     * Returns the location's open, non-deleted entries, or null when none are found. Entries
     * without an employee id get one filled in from the party's employee record (null if there is
     * no employee). This change is made only on the loaded objects and is not persisted here.
     */
    public ITimecardEntry[] getOpenTimecardEntries(final long argRetailLocationId) {
        Map<String, Object> params = new HashMap<>();
        params.put("argOpenRecordFlag", true);
        params.put("argDeleteFlag", false);
        params.put("argRetailLocId", argRetailLocationId);
        try {
            List<ITimecardEntry> entries = DataFactory.getObjectByQuery(TIMECARD_ENTRIES_OPEN, params);
            for(ITimecardEntry entry : entries) {
                if(entry.getEmployeeId() == null) {
                    IEmployee employee = IEmployeeHelper.getEmployeeByPartyId(entry.getPartyId());
                    entry.setEmployeeId(employee == null ? null : employee.getEmployeeId());
                }
            }
            return entries.toArray(new ITimecardEntry[entries.size()]);
        }
        catch(ObjectNotFoundException ex) {
            logger_.debug("No open timecard entry found.", ex);
            return null;
        }
    }

    /**
     * Returns the first open, non-deleted entry for the party at the location, using the
     * configured organization, or null when none is found. isClockedIn and clockOutForParty rely
     * on this method.
     */
    public ITimecardEntry getOpenTimecardEntry(IParty argParty, final long argRetailLocationId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("argOrganizationId", ConfigurationMgr.getOrganizationId());
        params.put("argPartyId", argParty.getPartyId());
        params.put("argOpenRecordFlag", true);
        params.put("argDeleteFlag", false);
        params.put("argRetailLocId", argRetailLocationId);
        try {
            return DataFactory.getObjectByQuery(TIMECARD_ENTRIES_OPEN_FOR_PARTYID, params).get(0);
        }
        catch(ObjectNotFoundException ex) {
            logger_.debug("No open timecard entry found for party " + argParty, ex);
            return null;
        }
    }

    /**
     * Returns the first non-deleted journal matching the entry's full key, or null when none is
     * found.
     */
    public ITimecardJournal getOpenTimecardJournal(ITimecardEntry argEntry) {
        Map<String, Object> params = new HashMap<>();
        params.put("argPartyId", argEntry.getPartyId());
        params.put("argBusinessDate", argEntry.getBusinessDate());
        params.put("argRetailLocId", argEntry.getRetailLocationId());
        params.put("argTimecardEntryId", argEntry.getTimecardEntryId());
        params.put("argWorkstationId", argEntry.getWorkstationId());
        params.put("argDeleteFlag", false);
        try {
            return DataFactory.getObjectByQuery(TIMECARD_JOURNAL_OPEN_FOR_ENTRY, params).get(0);
        }
        catch(ObjectNotFoundException objNFE) {
            return null;
        }
    }

    /**
     * Extends argEndDate to the end of that day, so records anywhere on the end date are included.
     * A not-found result silently becomes an empty list; other errors are logged and also become
     * an empty list.
     */
    public List<TimecardPayrollEmployeeResult> getOpenTimecardRecords(Date argStartDate, Date argEndDate, final long argRetailLocationId) {
        Date endDate = DateUtils.add(DateUtils.clearTime(argEndDate), DateUtils.getEndOfDay());
        try {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("argRetailLocationId", argRetailLocationId);
            params.put("argStartDate", argStartDate);
            params.put("argEndDate", endDate);
            params.put("argDeleteFlag", false);
            return DataFactory.getObjectByQuery(OPEN_TIMECARD_RECORD, params);
        }
        catch(ObjectNotFoundException e) {
        }
        catch(Exception ex) {
            logger_.error("CAUGHT EXCEPTION", ex);
        }

        return new ArrayList<>();
    }

    /**
     * Same query and end-of-day widening as getOpenTimecardRecords, with argPartyId added to the
     * parameters.
     */
    public List<TimecardPayrollEmployeeResult> getOpenTimecardRecordsPerEmployee(Date argStartDate, Date argEndDate, long argPartyId, final long argRetailLocationId) {
        Date endDate = DateUtils.add(DateUtils.clearTime(argEndDate), DateUtils.getEndOfDay());
        try {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("argRetailLocationId", argRetailLocationId);
            params.put("argStartDate", argStartDate);
            params.put("argEndDate", endDate);
            params.put("argPartyId", argPartyId);
            params.put("argDeleteFlag", false);
            return DataFactory.getObjectByQuery(OPEN_TIMECARD_RECORD, params);
        }
        catch(ObjectNotFoundException e) {
        }
        catch(Exception ex) {
            logger_.error("CAUGHT EXCEPTION", ex);
        }

        return new ArrayList<>();
    }

    /**
     * Finds other entries whose times overlap the given range for the same party and location; a
     * null end date means now. Each bound is passed under two parameter names because the query
     * uses each one twice. The entry's own id and workstation are passed as well. Returns null
     * when no entries are found.
     */
    public List<ITimecardEntry> getOverlappedTimecardEntries(ITimecardEntry argEntry, Date argStartDate, Date argEndDate) {
        Date endDate = argEndDate == null ? DateUtils.getNewDate() : argEndDate;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("argPartyId", argEntry.getPartyId());
        params.put("argEndDate", endDate);
        params.put("argBeginDate", argStartDate);
        params.put("argEndDate2", endDate);
        params.put("argBeginDate2", argStartDate);
        params.put("argRetailLocId", argEntry.getRetailLocationId());
        params.put("argDeleteFlag", false);
        params.put("argEntryId", argEntry.getTimecardEntryId());
        params.put("argWorkstationId", argEntry.getWorkstationId());

        try {
            return DataFactory.getObjectByQuery(TIMECARD_ENTRIES_OVERLAPPING, params);
        }
        catch(ObjectNotFoundException e) {
            return null;
        }
    }

    /**
     * Sorts the given list in place and returns that same list; a null sort type falls back to
     * LAST_NAME, and a null list is returned as null.
     */
    public List<TimecardPayrollEmployeeResult> getSortedTimecardEmployees(List<TimecardPayrollEmployeeResult> argList, ActiveEmployeeListSortType argSortType) {
        if(argList != null) {
            Collections.sort(argList, new EmployeeListComparator(argSortType != null ? argSortType : ActiveEmployeeListSortType.LAST_NAME));
        }
        return argList;
    }

    /**
     * Returns an empty list, not null, when the party has no comments for that week.
     */
    public List<ITimecardEntryComment> getTimecardComments(Date argWeekEndingDate, long argPartyId, final long argRetailLocationId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("argPartyId", argPartyId);
        params.put("argWeekEndingDate", argWeekEndingDate);
        params.put("argRetailLocId", argRetailLocationId);
        try {
            return DataFactory.getObjectByQuery(TIMECARD_COMMENTS_FOR_PERSON_FOR_WEEK, params);
        }
        catch(ObjectNotFoundException ee) {
            logger_.info("No comments found for party: " + argPartyId);
            return Collections.emptyList();
        }
    }

    public int getTimecardEntryRoundingMinutes() {
        return _timecardEntryRoundingMinutes;
    }

    /**
     * Uses the same query as getOpenTimecardJournal but returns every match, or null when there
     * are none.
     */
    public List<ITimecardJournal> getTimecardJournals(ITimecardEntry argEntry) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("argPartyId", argEntry.getPartyId());
        params.put("argRetailLocId", argEntry.getRetailLocationId());
        params.put("argTimecardEntryId", argEntry.getTimecardEntryId());
        params.put("argDeleteFlag", false);
        params.put("argBusinessDate", argEntry.getBusinessDate());
        params.put("argWorkstationId", argEntry.getWorkstationId());
        try {
            return DataFactory.getObjectByQuery(TIMECARD_JOURNAL_OPEN_FOR_ENTRY, params);
        }
        catch(ObjectNotFoundException ex) {
            logger_.debug("No open timecard journal found for entry " + argEntry, ex);
            return null;
        }
    }

    public IParty getTimecardParty(ITimecardEntry argTimecard) {
        return getTimecardParty(argTimecard.getPartyId());
    }

    /**
     * Finds the transaction linked by createTimecardJournal by matching on the journal's party,
     * business date, location, entry id, sequence and workstation. Returns null for both an empty
     * result and not-found.
     */
    public ITimeclockTransaction getTimeclockTransaction(ITimecardJournal argJournal) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("argPartyId", argJournal.getPartyId());
        params.put("argBusinessDate", argJournal.getBusinessDate());
        params.put("argRetailLocId", argJournal.getRetailLocationId());
        params.put("argEntryId", argJournal.getTimecardEntryId());
        params.put("argEntrySeq", argJournal.getTimecardEntrySeq());
        params.put("argWorkstationId", argJournal.getWorkstationId());
        try {
            List<ITimeclockTransaction> results = DataFactory.getObjectByQuery(TIMECLOCK_TRAN_FOR_JOURNAL, params);
            // the returned list can be empty
            if (results.isEmpty()) {
                return null;
            }
            return results.get(0);
        }
        catch(ObjectNotFoundException ex) {
            logger_.debug("No open timecard transaction found for journal " + argJournal, ex);
            return null;
        }
    }

    /**
     * Returns the first work code whose description matches, or null when none match.
     */
    public IWorkCodes getWorkCodeFromDescription(String argDescription) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("argDescription", argDescription);
        try {
            List<IWorkCodes> result = DataFactory.getObjectByQuery(WORKCODE_FOR_DESCRIPTION, params);
            // the returned list can be empty
            if (result.isEmpty()) {
                return null;
            }
            return result.get(0);
        }
        catch(ObjectNotFoundException ex) {
            logger_.debug("No work code found for description " + argDescription, ex);
            return null;
        }
    }

    /**
     * Answers from the open-entry query, not from the employee's clocked-in flag, so the two can
     * differ if the flag was never updated.
     */
    public boolean isClockedIn(IParty argParty, final long argRetailLocationId) {
        return getOpenTimecardEntry(argParty, argRetailLocationId) != null;
    }

    /**
     * Returns the employee's schedule rows between the dates, or null when none are found.
     */
    public List<ISchedule> retrieveScheduledHrs(String argEmployeeId, Date argStartDate, Date argEndDate) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("argEmployeeId", argEmployeeId);
        params.put("argEndDate", argEndDate);
        params.put("argStartDate", argStartDate);
        try {
            return DataFactory.getObjectByQuery(WEEKLY_EMPLOYEE_SCHEDULE, params);
        }
        catch(ObjectNotFoundException ex) {
            return null;
        }
    }

    /**
     * Location-wide query for non-deleted entries between the dates as given. Returns null when
     * none are found.
     */
    public List<ITimecardEntry> retrieveTimecardEntries(Date argStartDate, Date argEndDate, long argRetailLocationId) {
        List<ITimecardEntry> result = null;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("argRetailLocId", argRetailLocationId);
        params.put("argEndDate", argEndDate);
        params.put("argStartDate", argStartDate);
        params.put("argDeleteFlag", false);
        try {
            result = DataFactory.getObjectByQuery(WEEKLY_TIMECARD_ENTRIES, params);
        }
        catch(ObjectNotFoundException ex) {
            logger_.debug("Cannot find the timecard entry between " + argStartDate + argEndDate);
        }
        return result;
    }

    /**
     * Both dates are cut to midnight before querying. The delete-flag parameter is added only when
     * argReturnNonDeletedEntriesOnly is true; otherwise deleted entries are returned as well.
     * Returns null when none are found.
     */
    public List<ITimecardEntry> retrieveTimecardEntries(long argPartyId, Date argStartDate, Date argEndDate, boolean argReturnNonDeletedEntriesOnly, final long argRetailLocationId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("argPartyId", argPartyId);
        params.put("argRetailLocId", argRetailLocationId);
        params.put("argEndDate", DateUtils.clearTime(argEndDate));
        params.put("argStartDate", DateUtils.clearTime(argStartDate));
        try {
            if(argReturnNonDeletedEntriesOnly) {
                params.put("argDeleteFlag", false);
            }
            return DataFactory.getObjectByQuery(WEEKLY_TIMECARD_ENTRIES, params);
        }
        catch(ObjectNotFoundException e) {
            return null;
        }
    }

    /**
     * Used when calculating the duration of employees time worked,
     * based on the timecard entry rounding minutes, round off the time to
     * the correct value given the parameters.
     *
     * @param argUnroundedEntry - the original timecard entry
     *
     * @return new time entry after rounding it off
     */
    public Date roundTimecardEntry(Date argUnroundedEntry) {
        // if no round off value, just return the entry as is
        if(getTimecardEntryRoundingMinutes() == 0) {
            return argUnroundedEntry;
        }

        // Uses the default time zone's Calendar, so minute and hour are read in local time.
        Calendar cal = Calendar.getInstance();
        cal.setTime(argUnroundedEntry);
        int minute = cal.get(Calendar.MINUTE);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int roundToNearest = getTimecardEntryRoundingMinutes();

        // Only a setting of 15 rounds. Whole minutes decide the bucket: minute 7 goes to :00, 8 to
        // :15, 22 to :15, 23 to :30, 52 to :45, and 53 or later goes to the next hour's :00.
        switch (roundToNearest) {
            case 15:         // 0,15,30,45 and nothing else....
                if ((minute >= 0) && (minute <= 7)) {
                    cal.set(Calendar.MINUTE, 0);  // round down to 0
                } else if ((minute >= 8) && (minute <= 22)) {
                    cal.set(Calendar.MINUTE, 15); // round to 15
                } else if ((minute >= 23) && (minute <= 37)) {
                    cal.set(Calendar.MINUTE, 30); // round to 30
                } else if ((minute >= 38) && (minute <= 52)) {
                    cal.set(Calendar.MINUTE, 45); // round to 45
                } else {
                    cal.set(Calendar.MINUTE, 0);  // round up to next hour
                    // At 23:53 or later, rounding rolls over to 00:00 on the next day, so a late
                    // clock-out can land on the following date.
                    if (hour == 23) {
                        cal.set(Calendar.HOUR_OF_DAY, 0);
                        cal.add(Calendar.DATE, 1);
                    } else {
                        cal.set(Calendar.HOUR_OF_DAY, (cal.get(Calendar.HOUR_OF_DAY) + 1));
                    }
                }
                // Seconds and milliseconds are dropped, so 9:07:59.999 rounds to 9:00:00.000.
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MILLISECOND, 0);
                return cal.getTime();
            // Any non-zero setting other than 15, such as 30, logs an error on every call and
            // returns the input unchanged.
            default:
                logger_.error("Could not round off timecard entries due to invalid 'TimecardEntryRoundingMinutes' entry.  Entry = " + roundToNearest);
                return argUnroundedEntry;
        }
    }

    /**
     * Turns each search field with a non-blank value into a query parameter named "arg" plus the
     * key with its first letter capitalized. For example, key employeeId with value " 1234 "
     * becomes argEmployeeId = "1234". Null or blank values are skipped, and a key that maps onto a
     * fixed name, such as startDate, replaces the fixed value. Results are sorted by last name;
     * returns null when no employees are found.
     */
    public List<TimecardPayrollEmployeeResult> runTimecardEmpSearchQuery(Collection<IKeyedValue<String, ?>> argFields, Date argStartDate, Date argEndDate, long argRetailLocationId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("argRetailLocationId", argRetailLocationId);
        params.put("argStartDate", argStartDate);
        params.put("argEndDate", argEndDate);
        params.put("argDeleteFlag", Boolean.FALSE);
        Object searchValue = null;
        String fieldName = null;
        for(IKeyedValue<String, ?> change : argFields) {
            searchValue = change.getValue();
            fieldName = change.getKey();
            if(searchValue != null) {
                String searchString = searchValue.toString().trim();
                if(searchString.length() > 0) {
                    params.put("arg" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1), searchString);
                }
            }
        }
        try {
            List<TimecardPayrollEmployeeResult> col = DataFactory.getObjectByQuery(TIMECARD_ACTIVE_EMPLOYEE_SEARCH, params);
            return getSortedTimecardEmployees(col, ActiveEmployeeListSortType.LAST_NAME);
        }
        catch(ObjectNotFoundException ex) {
            logger_.debug("No timecard employee found.", ex);
            return null;
        }
    }

    /**
     * The new value takes effect on the next roundTimecardEntry call, including calls made inside
     * clockOut.
     */
    public void setTimecardEntryRoundingMinutes(int argTimecardEntryRoundingMinutes) {
        _timecardEntryRoundingMinutes = argTimecardEntryRoundingMinutes;
    }

    /**
     * Hands the entry to the injected log builder and returns its success flag. A null entry, or a
     * save that returns false, is logged as an error and returns false.
     */
    public boolean writeTimecardLog(ITimecardEntry argEntry) {
        if(argEntry != null) {
            boolean result = _logBuilder.saveLogEntry(argEntry);

            if(result) {
                return true;
            }

            logger_.error("Fail to write this timecard entry to timecard.xml " + argEntry);
            return false;
        }

        logger_.error("Fail to write this timecard entry to timecard.xml due to timecard entry is null");
        return false;
    }

    /**
     * Builds a TIMECLOCK transaction carrying the entry-type name, the entry's party and work
     * code, and the begin time. It marks the transaction COMPLETE before returning, but does not
     * persist it; clockOut persists it after createTimecardJournal has filled in the link fields.
     */
    protected ITimeclockTransaction createTimeclockTransaction(IDateProvider argDateProvider, TimeClockEntryType argEntryType, ITimecardEntry argEntry, Date argTransBeginDatetime) {
        ITimeclockTransaction trans = TransactionHelper
            .createTransaction(TransactionType.TIMECLOCK, null, false);
        trans.setTimeclockEntryCodes(argEntryType.getName());
        trans.setPartyId(argEntry.getPartyId());
        trans.setWorkCodes(argEntry.getWorkCode());
        trans.setBeginDateTimestamp(argTransBeginDatetime, argDateProvider);
        TransactionHelper.completeTransaction(trans, TransactionStatus.COMPLETE);
        return trans;
    }

    /**
     * Loads the party using the configured organization. Returns null when the party is not found
     * or when any other error occurs; other errors are also logged.
     */
    protected IParty getTimecardParty(long argPartyId) {
        PartyId partyId = new PartyId();
        partyId.setPartyId(argPartyId);
        partyId.setOrganizationId(ConfigurationMgr.getOrganizationId());
        try {
            return DataFactory.getObjectById(partyId, TIMECARD_PM_TYPE);
        }
        catch(ObjectNotFoundException ex) {
            logger_.debug("Timecard party [" + partyId + "] not found.");
        }
        catch(Exception ex) {
            logger_.error("CAUGHT EXCEPTION", ex);
        }

        return null;
    }
}
