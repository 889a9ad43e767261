package dtv.pos.framework.pricing.discount;

import dtv.xst.cleandto.dsc.Discount;
import dtv.xst.dao.trl.IDiscountLineItem;
import dtv.xst.dao.trl.IRetailPriceModifier;

/**
 * Finds the discounts that discount lines and price modifiers apply.
 */
public interface IDiscountHelper {

    /**
     * @param argLine a discount line
     * @return the discount it applies, or null if there is none
     */
    Discount getDiscount(IDiscountLineItem argLine);

    /**
     * @param argModifier a price modifier
     * @return the discount it applies, or null if there is none
     */
    Discount getDiscount(IRetailPriceModifier argModifier);

    /**
     * @param argModifier a price modifier
     * @return the description of the discount it applies, else its reason code
     */
    String getDisplayDescription(IRetailPriceModifier argModifier);
}
