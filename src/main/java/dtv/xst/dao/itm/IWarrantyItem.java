package dtv.xst.dao.itm;

import java.math.BigDecimal;
import java.util.List;

/**
 * A warranty plan sold as an item: priced at a fixed amount, a percentage of the covered item's price, or by tiers of it.
 */
public interface IWarrantyItem extends IItem {

    /**
     * @return the price computed for the covered item
     */
    BigDecimal getComputedPriceAmt();

    /**
     * @param argComputedPriceAmt the price computed for the covered item
     */
    void setComputedPriceAmt(BigDecimal argComputedPriceAmt);

    /**
     * @return the pricing method, a name of WarrantyPlanType
     */
    String getPricingMethodCode();

    /**
     * @return the plan's own price, from the price provider
     */
    BigDecimal getWarrantyPriceAmt();

    /**
     * @param argWarrantyPriceAmt the plan's own price
     */
    void setWarrantyPriceAmt(BigDecimal argWarrantyPriceAmt);

    /**
     * @return the share of the covered item's price the plan costs (0.1 for 10%)
     */
    BigDecimal getWarrantyPricePercentage();

    /**
     * @return the least the plan costs
     */
    BigDecimal getWarrantyMinPriceAmt();

    /**
     * @return the price tiers
     */
    List<IWarrantyItemPrice> getWarrantyItemPrices();
}
