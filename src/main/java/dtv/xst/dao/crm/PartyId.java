package dtv.xst.dao.crm;

import dtv.data2.access.AbstractObjectId;

/**
 * The key of a party; the string form is partyId::organizationId.
 */
public class PartyId extends AbstractObjectId {

    private static final long serialVersionUID = 1L;
    private Long partyId;
    private Long organizationId;

    /**
     * Makes an empty id.
     */
    public PartyId() {
    }

    /**
     * @param argObjectId the string form, the key values joined by <code>::</code>
     */
    public PartyId(String argObjectId) {
        setValue(argObjectId);
    }

    /**
     * @return the party id
     */
    public Long getPartyId() {
        return partyId;
    }

    /**
     * @param argPartyId the party id
     */
    public void setPartyId(Long argPartyId) {
        partyId = argPartyId;
    }

    /**
     * @return the organization id
     */
    public Long getOrganizationId() {
        return organizationId;
    }

    /**
     * @param argOrganizationId the organization id
     */
    public void setOrganizationId(long argOrganizationId) {
        organizationId = argOrganizationId;
    }
}
