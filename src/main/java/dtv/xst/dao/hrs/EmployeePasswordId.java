package dtv.xst.dao.hrs;

/**
 * The key of one of an employee's passwords; the string form is employeeId::organizationId::passwordSequence.
 */
public class EmployeePasswordId extends EmployeeId {

    private static final long serialVersionUID = 1L;
    private Integer passwordSequence;
}
