package dtv.xst.dao.thr;

import dtv.data2.access.AbstractObjectId;

import java.util.Date;

/**
 * The key of the payroll header of an employee for a payroll period.
 */
public class PayrollHeaderId extends AbstractObjectId {

    private static final long serialVersionUID = 1L;
    private Long organizationId;
    private Long retailLocationId;
    private Long partyId;
    private Date businessDate;

    /**
     * @param argOrganizationId the organization id
     */
    public void setOrganizationId(long argOrganizationId) {
        organizationId = argOrganizationId;
    }

    /**
     * @param argRetailLocationId the retail location id
     */
    public void setRetailLocationId(long argRetailLocationId) {
        retailLocationId = argRetailLocationId;
    }

    /**
     * @param argPartyId the party id of the employee
     */
    public void setPartyId(long argPartyId) {
        partyId = argPartyId;
    }

    /**
     * @param argBusinessDate the business date (of a header: the first day of its payroll period)
     */
    public void setBusinessDate(Date argBusinessDate) {
        businessDate = argBusinessDate;
    }
}
