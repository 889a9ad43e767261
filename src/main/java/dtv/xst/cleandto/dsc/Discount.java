package dtv.xst.cleandto.dsc;

/**
 * A discount as the discounts service returns it.
 */
public class Discount {

    private String discountCode;
    private String description;

    /**
     * @return the discount code
     */
    public String getDiscountCode() {
        return discountCode;
    }

    /**
     * @param argDiscountCode the discount code
     */
    public void setDiscountCode(String argDiscountCode) {
        discountCode = argDiscountCode;
    }

    /**
     * @return the description, a translation key or text
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param argDescription the description, a translation key or text
     */
    public void setDescription(String argDescription) {
        description = argDescription;
    }
}
