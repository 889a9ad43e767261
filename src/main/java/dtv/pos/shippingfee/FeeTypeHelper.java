package dtv.pos.shippingfee;

import dtv.pos.common.ConfigurationMgr;
import dtv.pos.pricing.PriceProvider;

import java.math.BigDecimal;
import java.math.MathContext;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FeeTypeHelper {

    public final static String FEE_TYPE = "FEE";
    public final static String PERCENT_TYPE = "FEE_PERCENT";
    public final static String SHIP_ITEM_PRICE_TYPE = "SHIP_ITEM_PRICE";

    /**
     * Built once when the class loads, so the local currency rounding mode is read only then.
     * DECIMAL128 precision means rounding rarely applies before the caller scales.
     */
    private final static MathContext MATH_CONTEXT = new MathContext(MathContext.DECIMAL128.getPrecision(),
            ConfigurationMgr.getLocalCurrencyRoundingMode());
    private final static Logger _logger = LogManager.getLogger(FeeTypeHelper.class);

    /**
     * Gets the actual shipping fee based on {@code argFeeType}. In the case of flat or dynamic shipping fee, it is the same
     * value as the value passed in. In the case of a percent based fee, it is the calculated value.
     * 
     * @param argFeeValue the value of the shipping fee when the type is FEE, or the percentage when the type is % based.
     * @param argFeeType the type of shipping fee.
     * @param argPrice the price of the item or subtotal value on which the fee is based if the type is % based.
     * @param argShippingFeeItemId the item number of the item configured to for each shipping method to assess a shipping
     *         fee onto. This is only used when the fee type is SHIP_ITEM_PRICE.
     * @return the shipping fee
     */
    public static BigDecimal getShippingFee(BigDecimal argFeeValue, String argFeeType, BigDecimal argPrice, String argShippingFeeItemId) {
        BigDecimal fee = null;
        // A null or blank type is treated as a flat fee. The value is returned as given, even if
        // null.
        if (StringUtils.isBlank(argFeeType) || argFeeType.equals(FEE_TYPE)) {
            fee = argFeeValue;
        } else if (argFeeType.equals(PERCENT_TYPE)) {
            fee = getPercentOfValueFee(argFeeValue, argPrice);
        } else if (argFeeType.equals(SHIP_ITEM_PRICE_TYPE)) {
            _logger.debug("Shipping fee item price configured for account with a per item shipping fee calculatation type.  This is rarely desired behavior.  Calculation will continue.");
            fee = getShippingFeeItemPriceFee(argShippingFeeItemId);
        } else {
            StringBuilder msg = new StringBuilder("Unsupported fee type: ").append(argFeeType)
                    .append(" provided for calculating shipping.  No shipping fee wil be assessed."); 
            _logger.warn(msg.toString());
        }

        // Null means no fee is assessed, and callers must handle it.
        return fee;
    }

    private static BigDecimal getPercentOfValueFee(BigDecimal argFeeValue, BigDecimal argPrice) {
        BigDecimal fee = null;
        if (argPrice == null || argFeeValue == null) {
            _logger.warn("Not enough information to calculate percentage of item/transaction value shipping fee.  No shipping fee will be assigned to this item/transaction");
        } else {
            // Values above one only log a warning; the fee is still computed.
            if (argFeeValue.compareTo(BigDecimal.ONE) > 0) {
                _logger.warn("Shipping fee percentage grater than one, which is unexpected.");
            }
            // The fee value is a fraction, not a whole percent: 0.05 × 19.99 = 0.9995. The product
            // is not rescaled to currency places, so rounding to cents is left to the caller.
            fee = argFeeValue.multiply(argPrice, MATH_CONTEXT);
        }
        return fee;
    }

    private static BigDecimal getShippingFeeItemPriceFee(String argShippingFeeItemId) {
        BigDecimal fee = null;
        if (argShippingFeeItemId == null) {
            _logger.warn("SHIP_ITEM_PRICE shipping fee type was specified without providing a shipping fee item number."
                    + "  No shipping fee will be assessed for this item/transaction/");
        } else {
            // Any failure in the price lookup becomes a null fee rather than an exception.
            try {
                fee = PriceProvider.getActualPrice(argShippingFeeItemId).getPrice();
            } catch (Exception e) {
                _logger.warn("A price for shipping fee item:" + argShippingFeeItemId
                        + " could not be found.  No shipping fee will be assessed for item/transaction.", e);
            }
        }
        return fee;
    }
}
