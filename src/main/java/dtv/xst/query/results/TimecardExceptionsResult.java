package dtv.xst.query.results;

import dtv.data2.access.AbstractQueryResult;
import dtv.data2.access.IObjectId;
import dtv.xst.dao.hrs.EmployeeId;

/**
 * A row of the timecard exceptions list: an employee whose timecards need attention.
 */
public class TimecardExceptionsResult extends AbstractQueryResult {

    private static final long serialVersionUID = 1L;
    private String employeeId_;
    private String lastName_;

    /**
     * @param argEmployeeId the employee id
     */
    public void setEmployeeId(String argEmployeeId) {
        employeeId_ = argEmployeeId;
    }

    /**
     * @return the last name
     */
    public String getLastName() {
        return lastName_;
    }

    /**
     * @param argLastName the last name
     */
    public void setLastName(String argLastName) {
        lastName_ = argLastName;
    }

    @Override
    protected IObjectId getObjectIdImpl() {
        EmployeeId id = new EmployeeId();
        id.setEmployeeId(employeeId_);
        return id;
    }
}
