package dtv.xst.dao.hrs;

import dtv.data2.access.AbstractObjectId;

/**
 * The key of a work code.
 */
public class WorkCodesId extends AbstractObjectId {

    private static final long serialVersionUID = 1L;
    private Long organizationId;
    private String workCode;

    /**
     * @param argOrganizationId the organization id
     */
    public void setOrganizationId(long argOrganizationId) {
        organizationId = argOrganizationId;
    }

    /**
     * @param argWorkCode the work code
     */
    public void setWorkCode(String argWorkCode) {
        workCode = argWorkCode;
    }
}
