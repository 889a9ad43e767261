/*
 * Works out how much must be paid when an order is picked up, and checks a tendered amount against
 * that figure. getAmount adds up the amount due on each order line detail that is non-void, in
 * FULFILLED status and has a shadowed sale item. validateAmount calls getAmount for the minimum
 * and uses the order's balance due as the maximum.
 */
package dtv.pos.order;

import dtv.i18n.FormattableFactory;
import dtv.i18n.FormatterType;
import dtv.i18n.IFormattable;
import dtv.pos.iframework.validation.IValidationResult;
import dtv.pos.iframework.validation.SimpleValidationResult;
import dtv.util.NumberUtils;
import dtv.xst.dao.xom.IBalanceModifier;
import dtv.xst.dao.xom.IOrder;
import dtv.xst.dao.xom.IOrderLine;
import dtv.xst.dao.xom.IOrderLineDetail;
import dtv.xst.xom.impl.order.OrderLineStatus;
import dtv.xst.xom.impl.order.OrderUtils;
import dtv.xst.xom.impl.order.PaymentType;

import java.math.BigDecimal;

public class PickupPaymentValidator implements IPaymentValidator {

    @Override
    public BigDecimal getAmount(IOrder argOrder) {
        BigDecimal paymentAmount = BigDecimal.ZERO;

        for (IOrderLine orderLine : argOrder.getOrderLines()) {
            for (IOrderLineDetail orderLineDetail : orderLine.getOrderLineDetails()) {
                // Void details and details in any status other than FULFILLED add nothing to the
                // total.
                if (!orderLineDetail.getVoid() &&
                        OrderLineStatus.FULFILLED.matches(orderLineDetail.getStatusCode())) {

                    // Details without a shadowed sale item are also skipped.
                    if (orderLineDetail.getShadowedSaleItem() != null) {
                        BigDecimal balanceDue;
                        // On VatTax lines only the extended price is counted; other tax types also
                        // add the detail's tax amount. For a price of 100 and tax of 8, the line
                        // is due 100 under VAT and 108 otherwise.
                        if ("VatTax".equals(orderLine.getTaxType())) {
                            balanceDue = orderLineDetail.getExtendedPrice();
                        }
                        else {
                            balanceDue = orderLineDetail.getExtendedPrice().add(orderLineDetail.getTaxAmount());
                        }

                        // Add in the shipping fee amounts
                        balanceDue = balanceDue.add(OrderUtils.getShippingFeeAmount(orderLineDetail));
                        balanceDue = balanceDue.add(OrderUtils.getShippingFeeTaxAmount(orderLineDetail));

                        // Need to take deposits into consideration
                        for (IBalanceModifier balanceMod : orderLineDetail.getBalanceModifiers()) {
                            if (!balanceMod.getVoid() &&
                                    PaymentType.DEPOSIT.matches(balanceMod.getTypeCode())) {
                                balanceDue = balanceDue.subtract(balanceMod.getAmount());
                            }
                        }

                        // No lower bound is applied, so a detail whose deposits exceed its charges
                        // reduces the total.
                        paymentAmount = paymentAmount.add(balanceDue);
                    }
                }
            }
        }

        return paymentAmount;
    }

    @Override
    public IValidationResult validateAmount(IOrder argOrder, BigDecimal argAmount) {
        IValidationResult result = IValidationResult.SUCCESS;

        BigDecimal requiredAmount = getAmount(argOrder);
        // The comparison is strict, so an amount equal to the required amount passes. The failure
        // message carries the required amount formatted as money.
        if (NumberUtils.isLessThan(argAmount, requiredAmount)) {
            IFormattable arg = FormattableFactory.getInstance().getSimpleFormattable(requiredAmount, FormatterType.MONEY);
            result = SimpleValidationResult.getFailed("_orderPaymentAmountTooLow",
                    new Object[] {arg});
        }
        else if (NumberUtils.isGreaterThan(argAmount, argOrder.getBalanceDue())) {
            result = SimpleValidationResult.getFailed("_orderPaymentExceedsBalanceDue");
        }

        return result;
    }

}
