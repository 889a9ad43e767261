package dtv.xst.dao.trl;

/**
 * The reasons for a change of the price of a sale line (the reason code of an {@link IRetailPriceModifier}).
 */
public enum RetailPriceModifierReasonCode {
    /** A price entered over the item's price. */
    PRICE_OVERRIDE(false),
    /** A price entered where the item asks for one. */
    PROMPT_PRICE_CHANGE(false),
    /** A deal. */
    DEAL(false),
    /** A discount on one line. */
    LINE_ITEM_DISCOUNT(true),
    /** A discount on the whole transaction. */
    TRANSACTION_DISCOUNT(true),
    /** A discount on a group of lines. */
    GROUP_DISCOUNT(true),
    /** The price set by a price rule. */
    BASE_PRICE_RULE(false),
    /** A price due to a customer entitlement. */
    ENTITLEMENT(false),
    /** The price of a warranty, calculated from the item it covers. */
    CALCULATED_WARRANTY_PRICE(false);

    private final boolean discount_;

    RetailPriceModifierReasonCode(boolean argDiscount) {
        discount_ = argDiscount;
    }

    /**
     * @param argName a reason code
     * @return the reason of that code, or null
     */
    public static RetailPriceModifierReasonCode forName(String argName) {
        for (RetailPriceModifierReasonCode code : values()) {
            if (code.name().equalsIgnoreCase(argName)) {
                return code;
            }
        }
        return null;
    }

    /**
     * @return the reason code
     */
    public String getName() {
        return name();
    }

    /**
     * @return true for the discounts
     */
    public boolean isDiscount() {
        return discount_;
    }
}
