package dtv.pos.framework.reporting.type;

/**
 * Who a saved report belongs to.
 */
public enum ReportOwnerType {
    /** An employee. */
    EMPLOYEE,
    /** The whole chain. */
    CHAIN,
    /** A store. */
    RETAIL_LOCATION,
    /** Anyone else. */
    OTHER;
}
