package dtv.xst.cleandto.dsc;

/**
 * An item that a discount does not apply to.
 */
public class DiscountItemExclusions {

    private String discountCode;
    private String itemId;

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
     * @return the item id
     */
    public String getItemId() {
        return itemId;
    }

    /**
     * @param argItemId the item id
     */
    public void setItemId(String argItemId) {
        itemId = argItemId;
    }
}
