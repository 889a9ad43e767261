package dtv.xst.dao.thr;

/**
 * The key of a journal record of a timecard entry.
 */
public class TimecardJournalId extends TimecardEntryId {

    private static final long serialVersionUID = 1L;
    private Long timecardEntrySeq;

    /**
     * @param argTimecardEntrySeq the sequence of the record within the entry's journal
     */
    public void setTimecardEntrySeq(long argTimecardEntrySeq) {
        timecardEntrySeq = argTimecardEntrySeq;
    }
}
