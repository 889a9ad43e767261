package dtv.xst.dao.com;

import dtv.data2.access.AbstractObjectId;

/**
 * The key of a stored address.
 */
public class AddressId extends AbstractObjectId {

    private static final long serialVersionUID = 1L;
    private Long organizationId;
    private String addressId;

    /**
     * @param argOrganizationId the organization id
     */
    public void setOrganizationId(long argOrganizationId) {
        organizationId = argOrganizationId;
    }

    /**
     * @param argAddressId the address id
     */
    public void setAddressId(String argAddressId) {
        addressId = argAddressId;
    }
}
