package dtv.xst.dao.tnd;

import dtv.xst.dao.ttr.ITenderLineItem;

/**
 * The status of a tender line: money tendered, change given back, or a refund.
 */
public enum TenderStatus {
    /** Money tendered. */
    TENDER("Tender"),
    /** Change given back. */
    CHANGE("Change"),
    /** Money refunded. */
    REFUND("Refund");

    private final String name_;

    TenderStatus(String argName) {
        name_ = argName;
    }

    /**
     * @param argName a tender status code, in any case
     * @return its status, or null when there is none of that name
     */
    public static TenderStatus forName(String argName) {
        for (TenderStatus status : values()) {
            if (status.name_.equalsIgnoreCase(argName)) {
                return status;
            }
        }
        return null;
    }

    /**
     * @return the tender status code stored on tender lines
     */
    public String getName() {
        return name_;
    }

    /**
     * @param argLine a tender line
     * @return true when the line has this status
     */
    public boolean matches(ITenderLineItem argLine) {
        return name_.equalsIgnoreCase(argLine.getTenderStatusCode());
    }
}
