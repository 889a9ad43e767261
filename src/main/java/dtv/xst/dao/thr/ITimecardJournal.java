package dtv.xst.dao.thr;

import dtv.data2.access.IDataModel;
import dtv.xst.dao.hrs.IWorkCodes;

import java.util.Date;

/**
 * A journal record of a timecard entry: the entry as one timeclock event (clock-in, clock-out, ...) left it.
 */
public interface ITimecardJournal extends IDataModel {

    /**
     * @return the retail location id
     */
    long getRetailLocationId();

    /**
     * @return the business date of the entry
     */
    Date getBusinessDate();

    /**
     * @return the workstation id of the entry
     */
    long getWorkstationId();

    /**
     * @return the party id of the employee
     */
    long getPartyId();

    /**
     * @return the timecard entry id
     */
    long getTimecardEntryId();

    /**
     * @return the sequence of this record within the entry's journal
     */
    long getTimecardEntrySeq();

    /**
     * @return the clock-in time
     */
    Date getClockInDateTime();

    /**
     * @param argClockInDateTime the clock-in time
     */
    void setClockInDateTime(Date argClockInDateTime);

    /**
     * @return the clock-out time
     */
    Date getClockOutDateTime();

    /**
     * @param argClockOutDateTime the clock-out time
     */
    void setClockOutDateTime(Date argClockOutDateTime);

    /**
     * @return the work code
     */
    IWorkCodes getWorkCode();

    /**
     * @param argWorkCode the work code
     */
    void setWorkCode(IWorkCodes argWorkCode);

    /**
     * @return the origin of the entry, a {@link dtv.pos.timeclock.TimecardEntryType} name
     */
    String getEntryType();

    /**
     * @param argEntryType the origin of the entry
     */
    void setEntryType(String argEntryType);

    /**
     * @return true when the entry is deleted
     */
    boolean getDelete();

    /**
     * @param argDelete true when the entry is deleted
     */
    void setDelete(boolean argDelete);
}
