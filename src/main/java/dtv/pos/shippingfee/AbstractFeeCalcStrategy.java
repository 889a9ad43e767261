package dtv.pos.shippingfee;

import dtv.data2.access.IObjectId;
import dtv.pos.common.ConfigurationMgr;
import dtv.pos.shippingfee.aggregation.IAggregation;
import dtv.xst.dao.com.IShippingFeeTier;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractFeeCalcStrategy implements IFeeCalcStrategy {

    protected static Map<String, Class<? extends AbstractFeeCalcStrategy>> strategyMap_ = new HashMap<String, Class<? extends AbstractFeeCalcStrategy>>();

    /**
     * Gets the calculated extended price of a {@code ShippableLineItem}, using the unit price multiplied by the
     * quantity of the item.
     * 
     * @param argShippableItem the item for which to get the extended price
     * @return the extended price
     */
    public static BigDecimal getExtendedPrice(final ShippableLineItem argShippableItem) {
        return argShippableItem.getLineItem().getUnitPrice().multiply(argShippableItem.getLineItem().getQuantity());
    }

    /**
     * Defines the financial application of the price of the items purchased in the account.
     * 
     * @param argShippingFeeTiers list of valid shipping fee tiers which the strategy may apply
     * @param argRequest the object containing the parameters for calculation of shipping fees. For some strategies,
     *            information such as the list of items or shipping methods will be unused.
     * @param argAggregation aggregation strategy
     * @param argShippingFeeItemId in the case where the shipping method requires the item be assessed a Shipping fee
     * @return a calculation of shipping fees
     */
    @Override
    public abstract ShippingFeeCalcResponse calculateShippingFee(List<IShippingFeeTier> argShippingFeeTiers,
            ShippingFeeCalcRequest argRequest, IAggregation argAggregation, String argShippingFeeItemId);

    /**
     * Loads item to shipping fee map, with evenly prorated fees assigned to each item. The intended aggregate sum of
     * all shipping fees for the items is {@code shippingFee} parameter. The highest precision of the fees assigned will
     * have 6 decimal digits, and any nonzero remainder will be added to the first key of the map.
     * 
     * @param argItemToShipFee the empty mapping of items to the portion of the total shipping fee attributed to them
     * @param argItems the items for which the shipping fee amount would be prorated
     * @param argShippingFee the total shipping fee for the transaction
     */
    protected void loadItemToShipFeeMapWithProratedFee(final Map<IObjectId, BigDecimal> argItemToShipFee,
            final List<ShippableLineItem> argItems, final BigDecimal argShippingFee) {

        BigDecimal aggregatedValue, aggregatedTotal = BigDecimal.ZERO;

        if ((argShippingFee != null) && (argItems != null) && (argItems.size() > 0)) {
            // Split the fee evenly across the items, keeping 6 decimal digits
            aggregatedValue = argShippingFee.divide(BigDecimal.valueOf(argItems.size()), 6,
                    ConfigurationMgr.getLocalCurrencyRoundingMode());

            for (ShippableLineItem item : argItems) {
                aggregatedTotal = aggregatedTotal.add(aggregatedValue);
                argItemToShipFee.put(item.getLineItem().getObjectId(), aggregatedValue);
            }

            if (argShippingFee.compareTo(aggregatedTotal) != 0) {
                BigDecimal error = argShippingFee.subtract(aggregatedTotal);

                // Assign the rounding remainder to the first key of the map
                IObjectId firstKey = argItemToShipFee.keySet().toArray(new IObjectId[0])[0];
                BigDecimal currentValue = argItemToShipFee.get(firstKey);

                argItemToShipFee.put(firstKey, currentValue.add(error));
            }
        }
    }
}
