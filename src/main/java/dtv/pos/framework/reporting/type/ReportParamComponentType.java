package dtv.pos.framework.reporting.type;

/**
 * The kinds of component a report parameter is entered with.
 */
public enum ReportParamComponentType {
    /** A time of day entered as text. */
    TIME_INT,
    /** A combo box. */
    COMBO,
    /** A list of which several values may be chosen. */
    MULTI_SELECT_LIST,
    /** A list of which one value is chosen. */
    SINGLE_SELECT_LIST,
    /** A date range selector. */
    DATE_RANGE,
    /** A date selector. */
    DATE;
}
