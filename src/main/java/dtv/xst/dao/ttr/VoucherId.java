package dtv.xst.dao.ttr;

import dtv.data2.access.AbstractObjectId;

/**
 * The key of a voucher.
 */
public class VoucherId extends AbstractObjectId {

    private static final long serialVersionUID = 1L;
    private Long organizationId;
    private String serialNumber;
    private String voucherTypeCode;

    /**
     * @param argOrganizationId the organization id
     */
    public void setOrganizationId(long argOrganizationId) {
        organizationId = argOrganizationId;
    }

    /**
     * @param argSerialNumber the serial number
     */
    public void setSerialNumber(String argSerialNumber) {
        serialNumber = argSerialNumber;
    }

    /**
     * @param argVoucherTypeCode the voucher type code
     */
    public void setVoucherTypeCode(String argVoucherTypeCode) {
        voucherTypeCode = argVoucherTypeCode;
    }
}
