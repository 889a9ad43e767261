package dtv.xst.dao.sch;

import dtv.data2.access.IDataModel;

import java.util.Date;

/**
 * A shift an employee is scheduled to work on a business date.
 */
public interface ISchedule extends IDataModel {

    /**
     * @return the employee id
     */
    String getEmployeeId();

    /**
     * @return the business date
     */
    Date getBusinessDate();

    /**
     * @return the scheduled start time
     */
    Date getStartTime();

    /**
     * @param argStartTime the scheduled start time
     */
    void setStartTime(Date argStartTime);

    /**
     * @return the scheduled end time
     */
    Date getEndTime();

    /**
     * @param argEndTime the scheduled end time
     */
    void setEndTime(Date argEndTime);
}
