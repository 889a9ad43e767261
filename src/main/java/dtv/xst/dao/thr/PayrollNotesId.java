package dtv.xst.dao.thr;

import dtv.data2.access.AbstractObjectId;

import java.util.Date;

/**
 * The key of a payroll note.
 */
public class PayrollNotesId extends AbstractObjectId {

    private static final long serialVersionUID = 1L;
    private Long organizationId;
    private Long partyId;
    private Date businessDate;
    private Long noteSeq;

    /**
     * @param argOrganizationId the organization id
     */
    public void setOrganizationId(long argOrganizationId) {
        organizationId = argOrganizationId;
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
     * @param argNoteSeq the note sequence
     */
    public void setNoteSeq(long argNoteSeq) {
        noteSeq = argNoteSeq;
    }
}
