package dtv.xst.dao.cat;

import dtv.data2.access.IDataModel;

import java.math.BigDecimal;

/**
 * A coupon of an award account, redeemed by its id for its amount.
 */
public interface IAwardAccountCoupon extends IDataModel {

    /**
     * @return the coupon id
     */
    String getCouponId();

    /**
     * @param argCouponId the coupon id
     */
    void setCouponId(String argCouponId);

    /**
     * @return the amount
     */
    BigDecimal getAmount();

    /**
     * @param argAmount the amount
     */
    void setAmount(BigDecimal argAmount);
}
