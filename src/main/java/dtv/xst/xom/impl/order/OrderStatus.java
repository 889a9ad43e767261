package dtv.xst.xom.impl.order;

/**
 * The statuses of an order.
 */
public enum OrderStatus {
    OPEN,
    UNFULFILLABLE;

    /**
     * @return the name stored in orders
     */
    public String getName() {
        return name();
    }
}
