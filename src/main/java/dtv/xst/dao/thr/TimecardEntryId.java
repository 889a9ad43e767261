package dtv.xst.dao.thr;

import dtv.data2.access.AbstractObjectId;

import java.util.Date;

/**
 * The key of a timecard entry.
 */
public class TimecardEntryId extends AbstractObjectId {

    private static final long serialVersionUID = 1L;
    private Long organizationId;
    private Long retailLocationId;
    private Date businessDate;
    private Long workstationId;
    private Long partyId;
    private Long timecardEntryId;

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
     * @param argBusinessDate the business date
     */
    public void setBusinessDate(Date argBusinessDate) {
        businessDate = argBusinessDate;
    }

    /**
     * @param argWorkstationId the workstation id
     */
    public void setWorkstationId(long argWorkstationId) {
        workstationId = argWorkstationId;
    }

    /**
     * @param argPartyId the party id
     */
    public void setPartyId(long argPartyId) {
        partyId = argPartyId;
    }

    /**
     * @param argTimecardEntryId the timecard entry id
     */
    public void setTimecardEntryId(long argTimecardEntryId) {
        timecardEntryId = argTimecardEntryId;
    }
}
