package dtv.xst.crm.award;

import dtv.xst.crm.ICrmRequest;
import dtv.xst.dao.cat.IAwardAccount;
import dtv.xst.dao.cat.IAwardAccountCoupon;

import java.math.BigDecimal;
import java.util.Collection;

/**
 * A request to redeem awards of an award account (an amount, award coupons or deal coupons), or to void a
 * redemption.
 */
public interface IAwardsRedeemRequest extends ICrmRequest {

    /**
     * @return the award account
     */
    IAwardAccount getAwardAccount();

    /**
     * @return the amount to redeem, or null when coupons are redeemed
     */
    BigDecimal getRedeemAmount();

    /**
     * @return the coupons to redeem, or null
     */
    Collection<? extends IAwardAccountCoupon> getAwardsToRedeem();

    /**
     * @return true when the coupons are deal coupons, which take nothing from the balance
     */
    boolean isDealCoupons();

    /**
     * @return the award transaction (activity) to void, or null
     */
    String getAwardTranId();

    /**
     * @return true when this void repeats an earlier one
     */
    boolean isRetry();

    /**
     * @return true to redeem what can be redeemed rather than reject the whole request
     */
    boolean isPartialRedemptionAllowed();

    /**
     * @param argPartialRedemptionAllowed true to redeem what can be redeemed rather than reject the whole request
     */
    void setPartialRedemptionAllowed(boolean argPartialRedemptionAllowed);
}
