package dtv.xst.dao.itm;

import dtv.data2.access.IDataModel;

import java.math.BigDecimal;

/**
 * A price tier of a warranty plan: its price for covered items priced within a range.
 */
public interface IWarrantyItemPrice extends IDataModel {

    /**
     * @return the lowest covered item price of the tier
     */
    BigDecimal getMinItemPriceAmt();

    /**
     * @return the highest covered item price of the tier
     */
    BigDecimal getMaxItemPriceAmt();

    /**
     * @return the plan's price in the tier
     */
    BigDecimal getPriceAmt();

    /**
     * @return the share of the covered item's price the plan costs in the tier
     */
    BigDecimal getPricePercentage();

    /**
     * @return the least the plan costs in the tier
     */
    BigDecimal getMinPriceAmt();

    /**
     * @return the warranty item sold for the tier, or null for the plan itself
     */
    String getRefItemId();
}
