package dtv.xst.dao.hrs;

/**
 * The key of one of an employee's passwords; the string form is employeeId::organizationId::passwordSequence.
 */
public class EmployeePasswordId extends EmployeeId {

    private static final long serialVersionUID = 1L;
    private Integer passwordSequence;

    /**
     * Makes an empty id.
     */
    public EmployeePasswordId() {
    }

    /**
     * @return the number of the password among the employee's
     */
    public Integer getPasswordSequence() {
        return passwordSequence;
    }

    /**
     * @param argPasswordSequence the number of the password among the employee's
     */
    public void setPasswordSequence(int argPasswordSequence) {
        passwordSequence = argPasswordSequence;
    }
}
