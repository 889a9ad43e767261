package dtv.xst.dao.sec;

import dtv.data2.access.AbstractObjectId;

/**
 * The key of a privilege; the string form is privilegeType::organizationId.
 */
public class PrivilegeId extends AbstractObjectId {

    private static final long serialVersionUID = 1L;
    private String privilegeType;
    private Long organizationId;

    /**
     * @param argPrivilegeType the privilege type
     */
    public void setPrivilegeType(String argPrivilegeType) {
        privilegeType = argPrivilegeType;
    }

    /**
     * @param argOrganizationId the organization id
     */
    public void setOrganizationId(long argOrganizationId) {
        organizationId = argOrganizationId;
    }
}
