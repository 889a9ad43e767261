package dtv.xst.dao.itm;

import dtv.data2.access.AbstractObjectId;

/**
 * The key of a warranty.
 */
public class WarrantyId extends AbstractObjectId {

    private static final long serialVersionUID = 1L;
    private String warrantyNbr;
    private String warrantyTypeCode;
    private Long organizationId;

    /**
     * @return the warranty nbr
     */
    public String getWarrantyNbr() {
        return warrantyNbr;
    }

    /**
     * @param argWarrantyNbr the warranty nbr
     */
    public void setWarrantyNbr(String argWarrantyNbr) {
        warrantyNbr = argWarrantyNbr;
    }

    /**
     * @param argWarrantyTypeCode the warranty type code
     */
    public void setWarrantyTypeCode(String argWarrantyTypeCode) {
        warrantyTypeCode = argWarrantyTypeCode;
    }

    /**
     * @param argOrganizationId the organization id
     */
    public void setOrganizationId(long argOrganizationId) {
        organizationId = argOrganizationId;
    }
}
