package dtv.pos.shippingfee;

import dtv.data2.access.IObjectId;
import dtv.pos.shippingfee.aggregation.IAggregation;
import dtv.xst.dao.com.IShippingFeeTier;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PerItemFeeCalcStrategy extends AbstractFeeCalcStrategy {
    private static final Logger _logger = LogManager.getLogger(PerItemFeeCalcStrategy.class);

    /**
     * Applies a fee to each item purchased in the account, from the first tier that applies to the item's extended
     * price, ship method and item id; the fee is their sum.
     * 
     * @param argShippingFeeTiers list of valid shipping fee tiers which the strategy may apply
     * @param argRequest the object containing the items and their shipping methods
     * @param argAggregation aggregation strategy
     * @param argShippingFeeItemId the item number for the item the particular shipping method requires be added to
     *         the transaction to assess a shipping fee
     * @return a calculation of shipping fees, not successful if no tier applies to any item
     */
    @Override
    public ShippingFeeCalcResponse calculateShippingFee(List<IShippingFeeTier> argShippingFeeTiers,
                                                        ShippingFeeCalcRequest argRequest,
                                                        IAggregation argAggregation,
                                                        String argShippingFeeItemId) {
        ShippingFeeCalcResponse response = new ShippingFeeCalcResponse();
        Map<IObjectId, BigDecimal> itemToShipFee = new HashMap<IObjectId, BigDecimal>();
        BigDecimal shippingFee = BigDecimal.ZERO;

        if (argShippingFeeTiers != null && argShippingFeeTiers.size() > 0) {
            for (ShippableLineItem item : argRequest.getItems()) {
                BigDecimal price = getExtendedPrice(item);
                IShippingFeeTier tier = ShippingFeeApplicabilityHelper.getFirstAppplicableTier(argRequest,
                        argShippingFeeTiers, price, item.getShipMethod(), item.getLineItem().getItemId());
                BigDecimal fee = (tier == null) ? null : FeeTypeHelper.getShippingFee(tier.getFeeValue(),
                        tier.getFeeType(), price, argShippingFeeItemId);
                _logger.debug("[Shipping Fee] item {}: tier {}, fee {}", item.getLineItem().getItemId(), tier, fee);
                if (fee != null) {
                    response.setShippingFeeType(tier.getFeeType());
                    itemToShipFee.put(item.getLineItem().getObjectId(), fee);
                    shippingFee = shippingFee.add(fee);
                }
            }
        }
        response.setSuccess(!itemToShipFee.isEmpty());
        if (response.isSuccess()) {
            response.setShippingFee(shippingFee);
            response.setItemToShipFee(itemToShipFee);
        }
        return response;
    }

    @Override
    public String toString() {
        return "PER_ITEM";
    }
}
