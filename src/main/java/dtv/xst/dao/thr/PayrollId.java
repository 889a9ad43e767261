package dtv.xst.dao.thr;

import dtv.data2.access.AbstractObjectId;

import java.util.Date;

/**
 * The key of a payroll record.
 */
public class PayrollId extends AbstractObjectId {

    private static final long serialVersionUID = 1L;
    private Long organizationId;
    private Long retailLocationId;
    private Long partyId;
    private Date businessDate;
    private String payrollCategory;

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
     * @param argBusinessDate the business date
     */
    public void setBusinessDate(Date argBusinessDate) {
        businessDate = argBusinessDate;
    }

    /**
     * @param argPayrollCategory the payroll category
     */
    public void setPayrollCategory(String argPayrollCategory) {
        payrollCategory = argPayrollCategory;
    }
}
