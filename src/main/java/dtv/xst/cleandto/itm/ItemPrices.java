package dtv.xst.cleandto.itm;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A price of an item as the prices service returns it: one price type, from a quantity up, over a range of dates.
 */
public class ItemPrices {

    private String itemId;
    private String pricePropertyCode;
    private Date effectiveDate;
    private Date expirationDate;
    private BigDecimal priceQty;
    private BigDecimal priceAmt;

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

    /**
     * @return the price type code (see {@code PriceTypes})
     */
    public String getPricePropertyCode() {
        return pricePropertyCode;
    }

    /**
     * @param argPricePropertyCode the price type code
     */
    public void setPricePropertyCode(String argPricePropertyCode) {
        pricePropertyCode = argPricePropertyCode;
    }

    /**
     * @return the first moment the price is in effect
     */
    public Date getEffectiveDate() {
        return effectiveDate;
    }

    /**
     * @param argEffectiveDate the first moment the price is in effect
     */
    public void setEffectiveDate(Date argEffectiveDate) {
        effectiveDate = argEffectiveDate;
    }

    /**
     * @return the moment the price ends, or null if it does not end
     */
    public Date getExpirationDate() {
        return expirationDate;
    }

    /**
     * @param argExpirationDate the moment the price ends, or null
     */
    public void setExpirationDate(Date argExpirationDate) {
        expirationDate = argExpirationDate;
    }

    /**
     * @return the quantity from which the price applies, or null for any quantity
     */
    public BigDecimal getPriceQty() {
        return priceQty;
    }

    /**
     * @param argPriceQty the quantity from which the price applies
     */
    public void setPriceQty(BigDecimal argPriceQty) {
        priceQty = argPriceQty;
    }

    /**
     * @return the unit price
     */
    public BigDecimal getPriceAmt() {
        return priceAmt;
    }

    /**
     * @param argPriceAmt the unit price
     */
    public void setPriceAmt(BigDecimal argPriceAmt) {
        priceAmt = argPriceAmt;
    }
}
