package dtv.pos.till.types;

public enum TenderCountTypeCode {
    UNIT_SHORT,
    UNIT_NORMAL,
    DENOMINATION,
    TOTAL_NORMAL,
    TOTAL_SHORT
    /* Add additional tender count types here */

}
