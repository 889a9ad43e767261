package dtv.xst.dao.thr;

import dtv.data2.access.DataFactory;
import dtv.data2.access.IObjectId;
import dtv.xst.dao.hrs.IWorkCodes;
import dtv.xst.dao.trn.IPosTransaction;
import dtv.xst.dao.trn.ITransactionNotes;

import java.util.Date;
import java.util.List;

/**
 * A timeclock transaction: records one timeclock event (a {@link dtv.pos.timeclock.TimeClockEntryType}) of an
 * employee and points at the journal record of the timecard entry it left. The journal is not stored with the
 * transaction (its key differs): it is attached with {@link #setTimecardJournal}, or read by
 * {@link #getTimecardJournalIdObject()}.
 */
public interface ITimeclockTransaction extends IPosTransaction {

    /**
     * @return the party id of the employee
     */
    long getPartyId();

    /**
     * @param argPartyId the party id of the employee
     */
    void setPartyId(long argPartyId);

    /**
     * @return the timeclock event, a {@link dtv.pos.timeclock.TimeClockEntryType} name
     */
    String getTimeclockEntryCodes();

    /**
     * @param argTimeclockEntryCodes the timeclock event, a {@link dtv.pos.timeclock.TimeClockEntryType} name
     */
    void setTimeclockEntryCodes(String argTimeclockEntryCodes);

    /**
     * @return the work code
     */
    IWorkCodes getWorkCodes();

    /**
     * @param argWorkCodes the work code
     */
    void setWorkCodes(IWorkCodes argWorkCodes);

    /**
     * @return the work code id
     */
    String getWorkCodesId();

    /**
     * @param argWorkCodesId the work code, by its code
     */
    void setWorkCodesId(String argWorkCodesId);

    /**
     * The work code by its code, under the name the POSLog restore gives it.
     *
     * @param argWorkCode the work code
     */
    default void setWorkCodeString(String argWorkCode) {
        setWorkCodesId(argWorkCode);
    }

    /**
     * @return the notes of the transaction
     */
    List<ITransactionNotes> getTransactionNotes();

    /**
     * @param argTransactionNotes a note to add
     */
    void addTransactionNotes(ITransactionNotes argTransactionNotes);

    /**
     * @return the timecard entry id of the journal record
     */
    long getTimecardEntryId();

    /**
     * @param argTimecardEntryId the timecard entry id of the journal record
     */
    void setTimecardEntryId(long argTimecardEntryId);

    /**
     * @return the sequence of the journal record
     */
    long getTimecardEntrySeq();

    /**
     * @param argTimecardEntrySeq the sequence of the journal record
     */
    void setTimecardEntrySeq(long argTimecardEntrySeq);

    /**
     * @return the business date of the timecard entry
     */
    Date getTimecardEntryBusinessDate();

    /**
     * @param argBusinessDate the business date of the timecard entry
     */
    void setTimecardEntryBusinessDate(Date argBusinessDate);

    /**
     * @return the workstation id of the timecard entry
     */
    long getTimecardEntryWorkstationId();

    /**
     * @param argWorkstationId the workstation id of the timecard entry
     */
    void setTimecardEntryWorkstationId(long argWorkstationId);

    /**
     * @param argKey a key
     * @return a value kept with the transaction and not stored
     */
    Object get(String argKey);

    /**
     * @param argKey a key
     * @param argValue a value kept with the transaction and not stored
     */
    void put(String argKey, Object argValue);

    /**
     * @return the key of the journal record this transaction points at
     */
    default IObjectId getTimecardJournalIdObject() {
        TimecardJournalId id = new TimecardJournalId();
        id.setOrganizationId(getOrganizationId());
        id.setRetailLocationId(getRetailLocationId());
        id.setBusinessDate(getTimecardEntryBusinessDate());
        id.setWorkstationId(getTimecardEntryWorkstationId());
        id.setPartyId(getPartyId());
        id.setTimecardEntryId(getTimecardEntryId());
        id.setTimecardEntrySeq(getTimecardEntrySeq());
        return id;
    }

    /**
     * @return the journal record, as attached, or else as stored; null when there is none
     */
    default ITimecardJournal getTimecardJournal() {
        if (get("timecardJournal") == null) {
            put("timecardJournal", DataFactory.getObjectByIdNoThrow(getTimecardJournalIdObject()));
        }
        return (ITimecardJournal) get("timecardJournal");
    }

    /**
     * @param argJournal the journal record this transaction points at
     */
    default void setTimecardJournal(ITimecardJournal argJournal) {
        put("timecardJournal", argJournal);
    }
}
