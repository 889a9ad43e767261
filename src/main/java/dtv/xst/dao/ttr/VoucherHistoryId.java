package dtv.xst.dao.ttr;

/**
 * The key of an activity of a voucher.
 */
public class VoucherHistoryId extends VoucherId {

    private static final long serialVersionUID = 1L;
    private Long historySequence;

    /**
     * @param argHistorySequence the history sequence
     */
    public void setHistorySequence(long argHistorySequence) {
        historySequence = argHistorySequence;
    }
}
