package dtv.pos.customer.loyalty;

/**
 * Constants of the loyalty functions.
 */
public final class LoyaltyConstants {

    /** The type code of the discount that gives redeemed awards their price: that of DiscountType.AWARD. */
    public static final String AWARD_DISCOUNT_TYPE_CODE = "AWARD";

    private LoyaltyConstants() {
    }
}
