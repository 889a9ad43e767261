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

public class PerTransactionFeeCalcStrategy extends AbstractFeeCalcStrategy {
    private static final Logger _logger = LogManager.getLogger(PerTransactionFeeCalcStrategy.class);

    /**
     * Applies a fee based on the total value of the items purchased in the account.
     * 
     * @param argShippingFeeTiers list of valid shipping fee tiers which the strategy may apply
     * @param argRequest the object containing the parameters for calculation of shipping fees. For some strategies,
     *            information such as the list of items or shipping methods will be unused.
     * @param argAggregation aggregation strategy
     * @param argShippingFeeItemId the item number for the item the particular shipping method requires be added to
     *         the transaction to assess a shipping fee
     * @return a calculation of shipping fees
     */
    @Override
    public ShippingFeeCalcResponse calculateShippingFee(List<IShippingFeeTier> argShippingFeeTiers,
                                                        ShippingFeeCalcRequest argRequest,
                                                        IAggregation argAggregation,
                                                        String argShippingFeeItemId) {
        ShippingFeeCalcResponse response = new ShippingFeeCalcResponse();
        if (argShippingFeeTiers == null || argShippingFeeTiers.size() == 0) {
            response.setSuccess(false);
        } else {
            IShippingFeeTier selectedTier = null;
            Map<IObjectId, BigDecimal> itemToShipFee = new HashMap<IObjectId, BigDecimal>();

            BigDecimal subtotal = getSubTotal(argRequest.getItems());
            _logger.debug("[Shipping Fee] account subtotal: {}", subtotal);

            selectedTier = ShippingFeeApplicabilityHelper.getFirstAppplicableTier(argRequest, argShippingFeeTiers, subtotal, argRequest.getShipMethod(), null);

            if (selectedTier == null) {
                response.setSuccess(false);
            } else {
                _logger.debug("[Shipping Fee] selected tier: {}", selectedTier);
                response.setShippingFeeType(selectedTier.getFeeType());
                BigDecimal shippingFee = FeeTypeHelper.getShippingFee(selectedTier.getFeeValue(), selectedTier.getFeeType(), subtotal, argShippingFeeItemId);
                response.setShippingFee(shippingFee);
                loadItemToShipFeeMapWithProratedFee(itemToShipFee, argRequest.getItems(), shippingFee);
                response.setItemToShipFee(itemToShipFee);
            }
        }
        return response;
    }

    @Override
    public String toString() {
        return "PER_TRANSACTION";
    }

    private BigDecimal getSubTotal(List<ShippableLineItem> argItems) {
        BigDecimal subtotal = BigDecimal.ZERO;

        for (ShippableLineItem item : argItems) {
            subtotal = subtotal.add(getExtendedPrice(item));
        }

        return subtotal;
    }
}
