/*
 * Top of the payroll log tree: a pay period's start and end dates, its posted date, and the
 * employees in it. addEmployeePayroll appends each employee and sets that employee's
 * back-reference, so getEmployeeLogObject().getPayrollLog() leads from any category up to this
 * log.
 */
package dtv.pos.payroll;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PayrollLogObject {

    private final List<PayrollEmployeeLogObject> employeeList_ = new ArrayList<PayrollEmployeeLogObject>();
    private final Date startDate_;
    private final Date endDate_;
    private final Date postedDate_;

    public PayrollLogObject(Date argStartDate, Date argEndDate, Date argPostedDate) {
        startDate_ = argStartDate;
        endDate_ = argEndDate;
        postedDate_ = argPostedDate;
    }

    /**
     * Does not check for duplicates, so the same employee entry added twice appears twice.
     */
    public void addEmployeePayroll(PayrollEmployeeLogObject argObj) {
        employeeList_.add(argObj);
        argObj.setPayrollLog(this);
    }

    /**
     * Returns the live list. Employees added through it directly get no back-reference to this
     * log.
     */
    public List<PayrollEmployeeLogObject> getEmployeeList() {
        return employeeList_;
    }

    public Date getEndDate() {
        return endDate_;
    }

    public Date getPostedDate() {
        return postedDate_;
    }

    public Date getStartDate() {
        return startDate_;
    }
}
