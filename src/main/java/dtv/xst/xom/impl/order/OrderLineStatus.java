package dtv.xst.xom.impl.order;

/**
 * The statuses of an order line detail, from new to fulfilled (or unfulfillable).
 */
public enum OrderLineStatus {
    NEW,
    POLLED,
    ACCEPTED,
    FULFILLED,
    UNFULFILLABLE;

    /**
     * @param argName a status name, in any letter case
     * @return the status of that name, or null
     */
    public static OrderLineStatus forName(String argName) {
        for (OrderLineStatus status : values()) {
            if (status.matches(argName)) {
                return status;
            }
        }
        return null;
    }

    /**
     * @return the name stored in order line details
     */
    public String getName() {
        return name();
    }

    /**
     * @param argName a status name
     * @return true when it names this status, in any letter case
     */
    public boolean matches(String argName) {
        return name().equalsIgnoreCase(argName);
    }
}
