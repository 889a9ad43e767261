/*
 * Holds one payroll category for an employee, with that category's daily payroll entries and a
 * link back to the owning employee entry. The link is filled in when the employee entry adds this
 * category through addWeeklyPayrollCategory.
 */
package dtv.pos.payroll;

import java.util.ArrayList;
import java.util.List;

public class PayrollEmpCategoryLogObject {

    private List<PayrollEmpDailyPayrollLogObject> payrolls_ = new ArrayList<PayrollEmpDailyPayrollLogObject>();
    private final String payrollCategory_;
    private String payCode_;
    private PayrollEmployeeLogObject empLogObject_;

    public PayrollEmpCategoryLogObject(String argCategory) {
        payrollCategory_ = argCategory;
    }

    /**
     * Replaces the whole list instead of appending. The caller's list is kept by reference, so
     * later changes to it show through getPayrolls.
     */
    public void addPayrolls(List<PayrollEmpDailyPayrollLogObject> argPayrolls) {
        payrolls_ = argPayrolls;
    }

    public PayrollEmployeeLogObject getEmployeeLogObject() {
        return empLogObject_;
    }

    public String getPayCode() {
        return payCode_;
    }

    public String getPayrollCategory() {
        return payrollCategory_;
    }

    public List<PayrollEmpDailyPayrollLogObject> getPayrolls() {
        return payrolls_;
    }

    /**
     * Normally set by addWeeklyPayrollCategory. Calling it directly does not put this category in
     * the employee's list.
     */
    public void setEmployeeLogObject(PayrollEmployeeLogObject argObj) {
        empLogObject_ = argObj;
    }
}
