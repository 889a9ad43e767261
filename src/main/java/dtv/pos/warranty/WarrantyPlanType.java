package dtv.pos.warranty;

import dtv.pos.pricing.PriceProvider;
import dtv.util.NumberUtils;
import dtv.xst.dao.itm.IItem;
import dtv.xst.dao.itm.IWarrantyItem;
import dtv.xst.dao.itm.IWarrantyItemPrice;
import dtv.xst.dao.trl.ISaleReturnLineItem;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public enum WarrantyPlanType
        implements IWarrantyServicePlan {
    FIXED_REGULAR(new FixedPriceCalculator(), true),
    FIXED_EXTENDED(new FixedPriceCalculator(), false),
    TIERED_REGULAR(new TieredPriceCalculator(), true),
    TIERED_EXTENDED(new TieredPriceCalculator(), false);

    public final static WarrantyPlanType DEFAULT = FIXED_REGULAR;

    private static Map<String, WarrantyPlanType> values_;

    private final static Logger logger_ = LogManager.getLogger(WarrantyPlanType.class);

    private final ICalculatorImpl calculator_;
    private final boolean useItemRetailPrice_;

    static {
        values_ = new HashMap<String, WarrantyPlanType>();
        for (WarrantyPlanType type : WarrantyPlanType.values()) {

            values_.put(type.name(), type);
        }
    }

    /**
     * Gets an instance of WarrantyPlanType with the given name.
     *
     * @param argName the name of the WarrantyPlanType to retrieve.
     *
     * @return the WarrantyPlanType instance with the given name, {@link #DEFAULT} if no instance has that name,
     * or null if argName is null.
     */
    public static WarrantyPlanType forName(String argName) {
        if (argName == null) {
            return null;
        }
        WarrantyPlanType enumValue = values_.get(argName.trim().toUpperCase());
        if (enumValue == null) {
            logger_.warn("There is no instance of [" + WarrantyPlanType.class.getName()
                    + "] named [" + argName + "].");
            enumValue = DEFAULT;
        }
        return enumValue;
    }

    /**
     * Returns the warranty price
     *
     * @param argPlanPriceAmt price of the warranty plan
     * @param argPlanPricePct pricing percentage value for the warranty plan
     * @param argPlanMinPrice minimum price for the warranty plan
     * @param argItemPrice    price of the covered item
     *
     * @return the computed warranty plan price
     */
    protected static BigDecimal getWarrantyPlanPrice(BigDecimal argPlanPriceAmt, BigDecimal argPlanPricePct, BigDecimal argPlanMinPrice, BigDecimal argItemPrice) {
        BigDecimal planPrice = argPlanPriceAmt;

        if (NumberUtils.isZeroOrNull(planPrice) && !NumberUtils.isZeroOrNull(argPlanPricePct)) {
            planPrice = argItemPrice.multiply(argPlanPricePct).setScale(
                    argItemPrice.scale(), RoundingMode.HALF_UP);
        }

        if (NumberUtils.isGreaterThan(argPlanMinPrice, planPrice)) {
            planPrice = argPlanMinPrice;
        }

        return NumberUtils.nonNull(planPrice);
    }

    private static BigDecimal getBaseUnitPrice(IItem argCoveredItem) {
        return PriceProvider.getActualPrice(argCoveredItem.getItemId()).getPrice();
    }

    /**
     *  Private constructor.
     *
     * @param argCalculator a calculator implementation.
     * @param argUseItemRetailPrice if true use the item retail price, otherwise use the actual line
     * item price.
     */
    private WarrantyPlanType(ICalculatorImpl argCalculator, boolean argUseItemRetailPrice) {
        calculator_ = argCalculator;
        useItemRetailPrice_ = argUseItemRetailPrice;
    }

    /**
     * Returns the warranty price
     *
     * @param argWarrantyPlan  the warranty plan
     * @param argCoveredItemPrice  the price of the covered item
     * @param argCb            change callback to be notified when the item changed
     *
     * @return         the warranty price
     */
    @Override
    public BigDecimal getWarrantyPlanPrice(IWarrantyItem argWarrantyPlan, BigDecimal argCoveredItemPrice, IWarrantyItemIdChangeCallback argCb) {
        return calculator_.getWarrantyPlanPrice(argWarrantyPlan, argCoveredItemPrice, argCb);
    }


    /**
     * Returns the warranty price
     *
     * @param argWarrantyPlan the warranty plan
     * @param argCoveredItem  the covered item
     * @param argCb           change callback to be notified when the item changed
     *
     * @return         the warranty price
     */
    @Override
    public BigDecimal getWarrantyPlanPrice(IWarrantyItem argWarrantyPlan, IItem argCoveredItem, IWarrantyItemIdChangeCallback argCb) {
        BigDecimal itemPrice = getBaseUnitPrice(argCoveredItem);
        return calculator_.getWarrantyPlanPrice(argWarrantyPlan, itemPrice, argCb);
    }


    /**
     * Returns the warranty price
     *
     * @param argWarrantyPlan  the warranty plan
     * @param argCoveredLineItem  the covered line item
     * @param argCb		     change callback to be notified when the item changed
     * @return         the warranty price
     */
    @Override
    public BigDecimal getWarrantyPlanPrice(IWarrantyItem argWarrantyPlan, ISaleReturnLineItem argCoveredLineItem, IWarrantyItemIdChangeCallback argCb) {
        BigDecimal itemPrice = useItemRetailPrice_ ? getBaseUnitPrice(argCoveredLineItem.getItem())
                : argCoveredLineItem.getUnitPrice();
        return calculator_.getWarrantyPlanPrice(argWarrantyPlan, itemPrice.abs(), argCb);
    }

    /**
     *  @return the name of this enum constant
     */
    @Override
    public String toString() {
        return name();
    }

    /**
     *  Provides a means to calculate the warranty price.
     */
    protected static interface ICalculatorImpl {
        /**
         * Returns the warranty price
         *
         * @param argWarrantyPlan the warranty plan
         * @param argItemPrice the price of the covered item
         * @param argCb change callback to be notified when the item changed
         *
         * @return         the warranty price
         */
        BigDecimal getWarrantyPlanPrice(IWarrantyItem argWarrantyPlan, BigDecimal argItemPrice,
                IWarrantyItemIdChangeCallback argCb);

    }

    /**
     *  Provides a calculation for a fixed price warranty.
     */
    static class FixedPriceCalculator
            implements ICalculatorImpl {

        /**
         * Returns the warranty price
         *
         * @param argWarrantyPlan the warranty plan
         * @param argItemPrice the price of the covered item
         * @param argCb change callback to be notified when the item changed
         *
         * @return the warranty price
         */
        @Override
        public BigDecimal getWarrantyPlanPrice(IWarrantyItem argWarrantyPlan, BigDecimal argItemPrice,
                IWarrantyItemIdChangeCallback argCb) {
            return WarrantyPlanType.getWarrantyPlanPrice(argWarrantyPlan.getWarrantyPriceAmt(),
                    argWarrantyPlan.getWarrantyPricePercentage(), argWarrantyPlan.getWarrantyMinPriceAmt(),
                    argItemPrice);
        }
    }

    /**
     *  Provides a calculation for a tiered warranty.
     */
    static class TieredPriceCalculator
            implements ICalculatorImpl {

        /**
         * Returns the warranty price
         *
         * @param argWarrantyPlan the warranty plan
         * @param argItemPrice the price of the covered item
         * @param argCb change callback to be notified when the item changed
         *
         * @return the warranty price
         */
        @Override
        public BigDecimal getWarrantyPlanPrice(IWarrantyItem argWarrantyPlan, BigDecimal argItemPrice,
                IWarrantyItemIdChangeCallback argCb) {

            BigDecimal planPrice = null;
            IWarrantyItemPrice relevantTier = null;

            IWarrantyItemPrice minTier = null;
            IWarrantyItemPrice maxTier = null;

            List<IWarrantyItemPrice> priceTiers = argWarrantyPlan.getWarrantyItemPrices();
            if (priceTiers != null) {
                for (IWarrantyItemPrice tier : priceTiers) {

                    BigDecimal min = tier.getMinItemPriceAmt();
                    BigDecimal max = tier.getMaxItemPriceAmt();

                    if (!NumberUtils.isGreaterThan(min, argItemPrice) && !NumberUtils.isGreaterThan(argItemPrice, max)) {
                        relevantTier = tier;
                        break;
                    }
                    if (minTier == null || NumberUtils.isGreaterThan(minTier.getMinItemPriceAmt(), min)) {
                        minTier = tier;
                    }
                    if (maxTier != null && !NumberUtils.isGreaterThan(max, maxTier.getMaxItemPriceAmt())) {
                        continue;
                    }
                    maxTier = tier;

                }
            }
            if (relevantTier == null) {
                if (minTier != null && NumberUtils.isGreaterThan(minTier.getMinItemPriceAmt(), argItemPrice)) {
                    relevantTier = minTier;
                } else {
                    relevantTier = maxTier;
                }
            }

            if (relevantTier != null) {
                planPrice = WarrantyPlanType.getWarrantyPlanPrice(relevantTier.getPriceAmt(),
                        relevantTier.getPricePercentage(), relevantTier.getMinPriceAmt(), argItemPrice);
                if (argCb != null && relevantTier.getRefItemId() != null) {
                    argCb.setNewItemId(relevantTier.getRefItemId());
                }
            }

            return NumberUtils.nonNull(planPrice);
        }
    }

}
