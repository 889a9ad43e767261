package dtv.xst.dao.trn;

/**
 * The key of a note of a transaction.
 */
public class TransactionNotesId extends PosTransactionId {

    private static final long serialVersionUID = 1L;
    private Integer noteSequence;

    /**
     * Makes an empty id.
     */
    public TransactionNotesId() {
    }

    /**
     * @return the note sequence
     */
    public Integer getNoteSequence() {
        return noteSequence;
    }

    /**
     * @param argNoteSequence the note sequence
     */
    public void setNoteSequence(int argNoteSequence) {
        noteSequence = argNoteSequence;
    }
}
