package dtv.xst.xom.impl.order;

/**
 * The types of order: picked up at a store, now or later, or delivered to the customer.
 */
public enum OrderType {
    STANDARD_PICKUP(false),
    DELAYED_PICKUP(false),
    STANDARD_DELIVERY(true);

    private final boolean forDelivery_;

    OrderType(boolean argForDelivery) {
        forDelivery_ = argForDelivery;
    }

    /**
     * @param argName a type name, in any letter case
     * @return the type of that name, or null
     */
    public static OrderType forName(String argName) {
        for (OrderType type : values()) {
            if (type.name().equalsIgnoreCase(argName)) {
                return type;
            }
        }
        return null;
    }

    /**
     * @return the name stored in orders
     */
    public String getName() {
        return name();
    }

    /**
     * @return true when the goods are delivered to the customer
     */
    public boolean isForDelivery() {
        return forDelivery_;
    }
}
