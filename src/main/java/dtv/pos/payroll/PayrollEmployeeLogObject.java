/*
 * Represents one employee's entry in a payroll log: ID, pay status, store number, reviewed date
 * and the payroll categories for that employee. Links run both ways. addWeeklyPayrollCategory
 * points each category back at this object, and PayrollLogObject.addEmployeePayroll sets this
 * object's payroll log. Code holding a category can therefore reach the employee and then the
 * whole log.
 */
package dtv.pos.payroll;

import dtv.pos.common.ConfigurationMgr;
import dtv.xst.dao.hrs.EmployeeId;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PayrollEmployeeLogObject {

    private final List<PayrollEmpCategoryLogObject> _payrollCategoryList = new ArrayList<PayrollEmpCategoryLogObject>();
    private final String _employeeId;
    private final String _employeePayStatus;
    private long _retailLocationId;
    private PayrollLogObject _payrollLog;
    private Date _reviewedDate;

    public PayrollEmployeeLogObject(String argEmpId, String argEmpPayStatus, long argRetailLocationId) {
        _employeeId = argEmpId;
        _employeePayStatus = argEmpPayStatus;
        _retailLocationId = argRetailLocationId;
    }

    /**
     * Appends without checking for duplicates, so adding the same category twice lists it twice,
     * and the back-reference always ends up pointing here.
     */
    public void addWeeklyPayrollCategory(PayrollEmpCategoryLogObject argPayroll) {
        _payrollCategoryList.add(argPayroll);
        argPayroll.setEmployeeLogObject(this);
    }

    /**
     * Returns the live list. Categories added through it directly get no back-reference.
     */
    public List<PayrollEmpCategoryLogObject> getCategoryList() {
        return _payrollCategoryList;
    }

    public String getEmployeeId() {
        return _employeeId;
    }

    /**
     * Builds a new key on each call and reads the organization ID from configuration at call time,
     * not at construction.
     */
    public EmployeeId getEmployeeIdObject() {
        EmployeeId id = new EmployeeId();
        id.setEmployeeId(_employeeId);
        id.setOrganizationId(ConfigurationMgr.getOrganizationId());
        return id;
    }

    public String getEmployeeStatus() {
        return _employeePayStatus;
    }

    public PayrollLogObject getPayrollLog() {
        return _payrollLog;
    }

    public Date getReviewedDate() {
        return _reviewedDate;
    }

    /**
     * The store number is the retail location ID given to the constructor.
     */
    public long getStoreNumber() {
        return _retailLocationId;
    }

    public void setPayrollLog(PayrollLogObject argObj) {
        _payrollLog = argObj;
    }

    /**
     * @param argDate The reviewed date
     */
    public void setReviewedDate(Date argDate) {
        _reviewedDate = argDate;
    }
}
