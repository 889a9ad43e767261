package dtv.pos.warranty;

import dtv.xst.dao.itm.IItem;
import dtv.xst.dao.itm.IWarrantyItem;
import dtv.xst.dao.trl.ISaleReturnLineItem;

import java.math.BigDecimal;

/**
 * IWarrantyServicePlan features the strategy for computing the cost of a warranty service plan.
 *
 */
public interface IWarrantyServicePlan {

    /**
     * Compute the cost of the warranty service plan for the specified warranty plan item and minimum price.
     *
     * @param argMinimumPrice minimum warranty item price
     * @param argWarrantyPlan the warranty plan to test
     * @param argCallback warranty item id change callback
     * @return warranty plan cost
     */
    public BigDecimal getWarrantyPlanPrice(IWarrantyItem argWarrantyPlan, BigDecimal argMinimumPrice, IWarrantyItemIdChangeCallback argCallback);

    /**
     * Compute the cost of the warranty service plan on the specified item and warranty plan item.
     *
     * @param argCoveredItem covered item
     * @param argWarrantyPlan warranty plan
     * @param argCallback warranty item id change callback
     * @return warranty plan cost
     */
    public BigDecimal getWarrantyPlanPrice(IWarrantyItem argWarrantyPlan, IItem argCoveredItem, IWarrantyItemIdChangeCallback argCallback);

    /**
     * Compute the cost of the warranty service plan on the specified item line and warranty plan item.
     *
     * @param argCoveredLine covered item line
     * @param argWarrantyPlan warranty plan
     * @param argCallback warranty item id change callback
     * @return warranty plan cost
     */
    public BigDecimal getWarrantyPlanPrice(IWarrantyItem argWarrantyPlan, ISaleReturnLineItem argCoveredLine, IWarrantyItemIdChangeCallback argCallback);

}
