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
