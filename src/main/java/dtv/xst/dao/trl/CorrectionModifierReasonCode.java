package dtv.xst.dao.trl;

/**
 * The reasons for which a line item is copied from another: a resumed transaction, a return or a reversal.
 */
public enum CorrectionModifierReasonCode {
    RESUME,
    RETURN,
    REVERSAL;
}
