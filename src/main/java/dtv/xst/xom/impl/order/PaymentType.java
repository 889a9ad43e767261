package dtv.xst.xom.impl.order;

/**
 * The kinds of payment made on an order line detail's balance.
 */
public enum PaymentType {
    DEPOSIT;

    /**
     * @param argTypeCode a type code
     * @return true when it names this kind, in any letter case
     */
    public boolean matches(String argTypeCode) {
        return name().equalsIgnoreCase(argTypeCode);
    }
}
