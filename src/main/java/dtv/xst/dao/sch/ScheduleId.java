package dtv.xst.dao.sch;

import dtv.data2.access.AbstractObjectId;

import java.util.Date;

/**
 * The key of a scheduled shift.
 */
public class ScheduleId extends AbstractObjectId {

    private static final long serialVersionUID = 1L;
    private Long organizationId;
    private String employeeId;
    private Date businessDate;
    private Long scheduleSeq;

    /**
     * @param argOrganizationId the organization id
     */
    public void setOrganizationId(long argOrganizationId) {
        organizationId = argOrganizationId;
    }

    /**
     * @param argEmployeeId the employee id
     */
    public void setEmployeeId(String argEmployeeId) {
        employeeId = argEmployeeId;
    }

    /**
     * @param argBusinessDate the business date
     */
    public void setBusinessDate(Date argBusinessDate) {
        businessDate = argBusinessDate;
    }

    /**
     * @param argScheduleSeq the sequence of the shift within the day
     */
    public void setScheduleSeq(long argScheduleSeq) {
        scheduleSeq = argScheduleSeq;
    }
}
