package dtv.xst.dao.thr;

/**
 * The key of a payroll record: that of the employee's payroll on its business date, and its payroll category.
 */
public class PayrollId extends PayrollHeaderId {

    private static final long serialVersionUID = 1L;
    private String payrollCategory;

    /**
     * @param argPayrollCategory the payroll category
     */
    public void setPayrollCategory(String argPayrollCategory) {
        payrollCategory = argPayrollCategory;
    }
}
