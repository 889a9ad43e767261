package dtv.xst.dao.thr;

import dtv.data2.access.AbstractObjectId;

import java.util.Date;

/**
 * The key of a comment on a weekly timecard.
 */
public class TimecardEntryCommentId extends AbstractObjectId {

    private static final long serialVersionUID = 1L;
    private Long organizationId;
    private Long retailLocationId;
    private Long workstationId;
    private Long partyId;
    private Date weekEndingDate;
    private Long commentSeq;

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
     * @param argWorkstationId the workstation id
     */
    public void setWorkstationId(long argWorkstationId) {
        workstationId = argWorkstationId;
    }

    /**
     * @param argPartyId the party id of the employee
     */
    public void setPartyId(long argPartyId) {
        partyId = argPartyId;
    }

    /**
     * @param argWeekEndingDate the last day of the week
     */
    public void setWeekEndingDate(Date argWeekEndingDate) {
        weekEndingDate = argWeekEndingDate;
    }

    /**
     * @param argCommentSeq the comment sequence
     */
    public void setCommentSeq(long argCommentSeq) {
        commentSeq = argCommentSeq;
    }
}
