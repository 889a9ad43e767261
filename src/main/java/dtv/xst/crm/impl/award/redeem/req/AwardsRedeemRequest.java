package dtv.xst.crm.impl.award.redeem.req;

import dtv.xst.crm.award.IAwardsRedeemRequest;
import dtv.xst.crm.impl.AbstractCrmRequest;
import dtv.xst.dao.cat.IAwardAccount;
import dtv.xst.dao.cat.IAwardAccountCoupon;

import java.math.BigDecimal;
import java.util.Collection;

/**
 * A request to redeem awards of an award account, or to void a redemption.
 */
public class AwardsRedeemRequest extends AbstractCrmRequest implements IAwardsRedeemRequest {

    private final IAwardAccount awardAccount_;
    private BigDecimal redeemAmount_;
    private Collection<? extends IAwardAccountCoupon> awardsToRedeem_;
    private boolean dealCoupons_;
    private String awardTranId_;
    private boolean retry_;
    private boolean partialRedemptionAllowed_;

    /**
     * A redemption of an amount.
     *
     * @param argAwardAccount the award account
     * @param argRedeemAmount the amount
     */
    public AwardsRedeemRequest(IAwardAccount argAwardAccount, BigDecimal argRedeemAmount) {
        awardAccount_ = argAwardAccount;
        redeemAmount_ = argRedeemAmount;
    }

    /**
     * A redemption of coupons.
     *
     * @param argAwardAccount the award account
     * @param argAwardsToRedeem the coupons
     * @param argDealCoupons true for deal coupons, false for award coupons
     */
    public AwardsRedeemRequest(IAwardAccount argAwardAccount, Collection<? extends IAwardAccountCoupon> argAwardsToRedeem,
            boolean argDealCoupons) {
        awardAccount_ = argAwardAccount;
        awardsToRedeem_ = argAwardsToRedeem;
        dealCoupons_ = argDealCoupons;
    }

    /**
     * The void of a redemption.
     *
     * @param argAwardAccount the award account
     * @param argAwardTranId the award transaction (activity) of the redemption
     * @param argRetry true when this void repeats an earlier one
     */
    public AwardsRedeemRequest(IAwardAccount argAwardAccount, String argAwardTranId, boolean argRetry) {
        awardAccount_ = argAwardAccount;
        awardTranId_ = argAwardTranId;
        retry_ = argRetry;
    }

    /** {@inheritDoc} */
    @Override
    public IAwardAccount getAwardAccount() {
        return awardAccount_;
    }

    /** {@inheritDoc} */
    @Override
    public BigDecimal getRedeemAmount() {
        return redeemAmount_;
    }

    /** {@inheritDoc} */
    @Override
    public Collection<? extends IAwardAccountCoupon> getAwardsToRedeem() {
        return awardsToRedeem_;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isDealCoupons() {
        return dealCoupons_;
    }

    /** {@inheritDoc} */
    @Override
    public String getAwardTranId() {
        return awardTranId_;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isRetry() {
        return retry_;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isPartialRedemptionAllowed() {
        return partialRedemptionAllowed_;
    }

    /** {@inheritDoc} */
    @Override
    public void setPartialRedemptionAllowed(boolean argPartialRedemptionAllowed) {
        partialRedemptionAllowed_ = argPartialRedemptionAllowed;
    }
}
