package dtv.pos.order;

import dtv.i18n.FormattableFactory;
import dtv.i18n.FormatterType;
import dtv.i18n.IFormattable;
import dtv.pos.common.ConfigurationMgr;
import dtv.pos.common.SysConfigAccessor;
import dtv.pos.iframework.validation.IValidationResult;
import dtv.pos.iframework.validation.SimpleValidationResult;
import dtv.util.NumberUtils;
import dtv.xst.dao.xom.IOrder;
import dtv.xst.dao.xom.IOrderLine;
import dtv.xst.dao.xom.IOrderLineDetail;
import dtv.xst.xom.impl.order.OrderType;
import dtv.xst.xom.impl.order.OrderUtils;

import java.math.BigDecimal;

import javax.inject.Inject;

/**
 * Validates deposit amount for orders.
 */
public class DepositValidator implements IPaymentValidator {

    private final OrderConstants.FeeBasis _depositType;
    private final OrderConstants.FeeCalculation _depositCalculation;
    private final BigDecimal _requiredAmount;

    @Inject
    private FormattableFactory _formattables;

    @Inject
    public DepositValidator(SysConfigAccessor argSysConfig) {
        _depositType = OrderConstants.FeeBasis.valueOf(argSysConfig.getOrderDepositBasis());
        _depositCalculation = OrderConstants.FeeCalculation.valueOf(argSysConfig.getOrderDepositCalculation());

        // A percent deposit value is converted to a fraction that can be used in a calculation.
        _requiredAmount = OrderConstants.FeeCalculation.PERCENT.equals(_depositCalculation)
            ? argSysConfig.getOrderDepositValue().divide(NumberUtils.HUNDRED) 
                : argSysConfig.getOrderDepositValue();
    }

    /**
     * Gets the minimum payment amount required for finalizing the order, based on the order type 
     * and how deposits have been configured.
     * @param argOrder
     * @return the deposit amount required
     */
    public BigDecimal getAmount(IOrder argOrder) {
        OrderType orderType = OrderType.forName(argOrder.getOrderType());
        BigDecimal amount = BigDecimal.ZERO;

        if (orderType.isForDelivery()) {
            amount = argOrder.getBalanceDue();
        } else {
            amount = OrderConstants.FeeBasis.ITEM.equals(_depositType) ? calculateItemBasedDeposit(argOrder)
                : calculateOrderBasedDeposit(argOrder);
            amount = amount.add(OrderUtils.getShippingFeeAmount(argOrder));
        }

        return amount;
    }

    @Override
    public IValidationResult validateAmount(IOrder argOrder, BigDecimal argAmount) {
        IValidationResult result = IValidationResult.SUCCESS;
        BigDecimal requiredAmount = getAmount(argOrder);

        if (NumberUtils.isLessThan(argAmount, requiredAmount)) {
            IFormattable amountArg = _formattables.getSimpleFormattable(requiredAmount, FormatterType.MONEY);
            result = SimpleValidationResult.getFailed("_orderDepositAmountTooLow", new Object[] { amountArg });
        } else if (NumberUtils.isGreaterThan(argAmount, argOrder.getBalanceDue())) {
            result =  SimpleValidationResult.getFailed("_orderDepositGreaterThanTotal");
        }

        return result;
    }

    /**
     * Calculates deposit amount for order lines.
     * @param argOrder
     * @return the sum of the deposit amounts of the non-void order line details
     */
    protected BigDecimal calculateItemBasedDeposit(IOrder argOrder) {
        BigDecimal totalAmount = BigDecimal.ZERO;

        for (IOrderLine orderLine : argOrder.getOrderLines()) {
            for (IOrderLineDetail orderLineDetail : orderLine.getOrderLineDetails()) {
                if (!orderLineDetail.getVoid()) {
                    BigDecimal lineAmount = BigDecimal.ZERO;

                    if (OrderConstants.FeeCalculation.PERCENT.equals(_depositCalculation)) {
                        // Include the line tax amount when the tax type is null or "Tax".
                        BigDecimal lineTotal;
                        if ((orderLine.getTaxType() == null) || "Tax".equals(orderLine.getTaxType())) {
                            lineTotal = orderLineDetail.getExtendedPrice().add(orderLineDetail.getTaxAmount());
                        } else {
                            lineTotal = orderLineDetail.getExtendedPrice();
                        }

                        lineAmount = lineTotal.multiply(_requiredAmount);
                    } else {
                        lineAmount = orderLineDetail.getQuantity().multiply(_requiredAmount);
                    }

                    lineAmount = lineAmount.setScale(ConfigurationMgr.getLocalCurrencyScale(),
                        ConfigurationMgr.getLocalCurrencyRoundingMode());
                    totalAmount = totalAmount.add(lineAmount);
                }
            }
        }

        return totalAmount;
    }

    /**
     * Caclulates deposit amount for the entire transaction.
     * @param argOrder
     * @return the amount based on percentage of the total transaction amount, or the configured amount
     */
    protected BigDecimal calculateOrderBasedDeposit(IOrder argOrder) {
        BigDecimal totalAmount = BigDecimal.ZERO;

        if (OrderConstants.FeeCalculation.PERCENT.equals(_depositCalculation)) {
            BigDecimal itemTotal = getItemTotal(argOrder);
            totalAmount = itemTotal.multiply(_requiredAmount);
        } else {
            totalAmount = _requiredAmount;
        }

        totalAmount = totalAmount.setScale(ConfigurationMgr.getLocalCurrencyScale(),
            ConfigurationMgr.getLocalCurrencyRoundingMode());
        return totalAmount;
    }

    /**
     * Gets the total of the non-void order line details, including the tax amount of lines whose
     * tax type is null or "Tax".
     * 
     * @param argOrder
     * @return current item total of the order
     */
    protected BigDecimal getItemTotal(IOrder argOrder) {
        BigDecimal itemTotal = BigDecimal.ZERO;

        for (IOrderLine orderLine : argOrder.getOrderLines()) {
            for (IOrderLineDetail orderLineDetail : orderLine.getOrderLineDetails()) {
                if (!orderLineDetail.getVoid()) {
                    itemTotal = itemTotal.add(orderLineDetail.getExtendedPrice());
                    if ((orderLine.getTaxType() == null) || "Tax".equals(orderLine.getTaxType())) {
                        itemTotal = itemTotal.add(orderLineDetail.getTaxAmount());
                    }
                }
            }
        }

        return itemTotal;
    }
}
