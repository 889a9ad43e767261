package dtv.xst.dao.itm;

/**
 * The key of a journal entry of a warranty.
 */
public class WarrantyJournalId extends WarrantyId {

    private static final long serialVersionUID = 1L;
    private Long journalSequence;

    /**
     * @return the journal sequence
     */
    public Long getJournalSequence() {
        return journalSequence;
    }

    /**
     * @param argJournalSequence the journal sequence
     */
    public void setJournalSequence(long argJournalSequence) {
        journalSequence = argJournalSequence;
    }
}
