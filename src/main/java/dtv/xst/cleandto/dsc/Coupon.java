package dtv.xst.cleandto.dsc;

/**
 * A coupon as the discounts service returns it: a serial number that grants a discount.
 */
public class Coupon {

    private String couponSerialNumber;
    private String discountCode;

    /**
     * @return the coupon serial number
     */
    public String getCouponSerialNumber() {
        return couponSerialNumber;
    }

    /**
     * @param argCouponSerialNumber the coupon serial number
     */
    public void setCouponSerialNumber(String argCouponSerialNumber) {
        couponSerialNumber = argCouponSerialNumber;
    }

    /**
     * @return the code of the discount it grants
     */
    public String getDiscountCode() {
        return discountCode;
    }

    /**
     * @param argDiscountCode the code of the discount it grants
     */
    public void setDiscountCode(String argDiscountCode) {
        discountCode = argDiscountCode;
    }
}
