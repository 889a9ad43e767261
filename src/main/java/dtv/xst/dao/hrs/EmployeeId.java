package dtv.xst.dao.hrs;

import dtv.data2.access.AbstractObjectId;

/**
 * The key of an employee; the string form is employeeId::organizationId.
 */
public class EmployeeId extends AbstractObjectId {

    private static final long serialVersionUID = 1L;
    private String employeeId;
    private Long organizationId;

    /**
     * Makes an empty id.
     */
    public EmployeeId() {
    }

    /**
     * @param argObjectId the string form, the key values joined by <code>::</code>
     */
    public EmployeeId(String argObjectId) {
        setValue(argObjectId);
    }

    /**
     * @param argEmployeeId the employee id
     */
    public void setEmployeeId(String argEmployeeId) {
        employeeId = argEmployeeId;
    }

    /**
     * @param argOrganizationId the organization id
     */
    public void setOrganizationId(long argOrganizationId) {
        organizationId = argOrganizationId;
    }
}
