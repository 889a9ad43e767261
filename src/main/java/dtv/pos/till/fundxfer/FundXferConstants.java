/*
 * Holds string constants for paid-in and paid-out fund transfers and the prompt keys for their
 * comment and reason-code notes, with no methods or state.
 */
package dtv.pos.till.fundxfer;

public class FundXferConstants {

    public static final String PAID_IN = "PAID_IN";
    public static final String PAID_OUT = "PAID_OUT";

    /* Fields for Notes */
    public static final String PAID_IN_COMMENT_PROMPT = "PAID_IN_COMMENT";
    public static final String PAID_IN_REASON_CODE_PROMPT = "PAID_IN_REASON_CODE";
    public static final String PAID_OUT_COMMENT_PROMPT = "PAID_OUT_COMMENT";
    public static final String PAID_OUT_REASON_CODE_PROMPT = "PAID_OUT_REASON_CODE";

}
