package dtv.xst.query.results;

import dtv.data2.access.AbstractQueryResult;
import dtv.data2.access.IObjectId;
import dtv.xst.dao.hrs.EmployeeId;

/**
 * A row of the employee lists of the timecard and payroll screens.
 */
public class TimecardPayrollEmployeeResult extends AbstractQueryResult {

    private static final long serialVersionUID = 1L;
    private long partyId_;
    private String employeeId_;
    private String firstName_;
    private String lastName_;
    private String employeeDepartmentId_;

    /**
     * @return the party id
     */
    public long getPartyId() {
        return partyId_;
    }

    /**
     * @param argPartyId the party id
     */
    public void setPartyId(long argPartyId) {
        partyId_ = argPartyId;
    }

    /**
     * @return the employee id
     */
    public String getEmployeeId() {
        return employeeId_;
    }

    /**
     * @param argEmployeeId the employee id
     */
    public void setEmployeeId(String argEmployeeId) {
        employeeId_ = argEmployeeId;
    }

    /**
     * @return the first name
     */
    public String getFirstName() {
        return firstName_;
    }

    /**
     * @param argFirstName the first name
     */
    public void setFirstName(String argFirstName) {
        firstName_ = argFirstName;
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

    /**
     * @return the department id of the employee
     */
    public String getEmployeeDepartmentId() {
        return employeeDepartmentId_;
    }

    /**
     * @param argEmployeeDepartmentId the department id of the employee
     */
    public void setEmployeeDepartmentId(String argEmployeeDepartmentId) {
        employeeDepartmentId_ = argEmployeeDepartmentId;
    }

    @Override
    protected IObjectId getObjectIdImpl() {
        EmployeeId id = new EmployeeId();
        id.setEmployeeId(employeeId_);
        return id;
    }
}
