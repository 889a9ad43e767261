package dtv.xst.xom.impl.order;

import dtv.xst.dao.xom.IFeeModifier;
import dtv.xst.dao.xom.IOrder;
import dtv.xst.dao.xom.IOrderLineDetail;

import java.math.BigDecimal;
import java.util.List;
import java.util.function.Function;

/**
 * Amounts of orders.
 */
public final class OrderUtils {

    /** The type code of shipping fees. */
    public static final String SHIPPING_FEE_TYPE = "SHIPPING";

    private OrderUtils() {
    }

    /**
     * @param argOrder an order
     * @return the shipping fees charged on the order as a whole
     */
    public static BigDecimal getShippingFeeAmount(IOrder argOrder) {
        return sumShippingFees(argOrder.getFeeModifiers(), IFeeModifier::getAmount);
    }

    /**
     * @param argDetail an order line detail
     * @return the shipping fees charged on the detail
     */
    public static BigDecimal getShippingFeeAmount(IOrderLineDetail argDetail) {
        return sumShippingFees(argDetail.getFeeModifiers(), IFeeModifier::getAmount);
    }

    /**
     * @param argDetail an order line detail
     * @return the tax on the shipping fees charged on the detail
     */
    public static BigDecimal getShippingFeeTaxAmount(IOrderLineDetail argDetail) {
        return sumShippingFees(argDetail.getFeeModifiers(), IFeeModifier::getTaxAmount);
    }

    private static BigDecimal sumShippingFees(List<IFeeModifier> argFees, Function<IFeeModifier, BigDecimal> argAmount) {
        BigDecimal total = BigDecimal.ZERO;
        for (IFeeModifier fee : argFees) {
            if (!fee.getVoid() && SHIPPING_FEE_TYPE.equalsIgnoreCase(fee.getTypeCode()) && argAmount.apply(fee) != null) {
                total = total.add(argAmount.apply(fee));
            }
        }
        return total;
    }
}
