package dtv.xst.dao.thr;

import dtv.data2.access.IDataModel;
import dtv.xst.dao.hrs.IWorkCodes;

import java.util.Date;

/**
 * A timecard entry: one stretch of work of an employee, from clock-in to clock-out; open until the employee clocks
 * out.
 */
public interface ITimecardEntry extends IDataModel {

    /**
     * @return the retail location id
     */
    long getRetailLocationId();

    /**
     * @return the business date of the clock-in
     */
    Date getBusinessDate();

    /**
     * @return the workstation id of the clock-in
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
     * @return the employee id
     */
    String getEmployeeId();

    /**
     * @param argEmployeeId the employee id
     */
    void setEmployeeId(String argEmployeeId);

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
     * @param argEntryType the origin of the entry, a {@link dtv.pos.timeclock.TimecardEntryType} name
     */
    void setEntryType(String argEntryType);

    /**
     * @return true while the employee has not clocked out
     */
    boolean getOpenRecord();

    /**
     * @param argOpenRecord true while the employee has not clocked out
     */
    void setOpenRecord(boolean argOpenRecord);

    /**
     * @return the time worked in milliseconds
     */
    long getDuration();

    /**
     * @param argDuration the time worked in milliseconds
     */
    void setDuration(long argDuration);

    /**
     * @return the date of the timecard
     */
    Date getTimecardDate();

    /**
     * @param argTimecardDate the date of the timecard
     */
    void setTimecardDate(Date argTimecardDate);

    /**
     * @return true when the entry is deleted
     */
    boolean getDelete();

    /**
     * @param argDelete true when the entry is deleted
     */
    void setDelete(boolean argDelete);
}
