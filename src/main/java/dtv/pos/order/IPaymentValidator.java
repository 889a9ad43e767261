package dtv.pos.order;

import dtv.pos.iframework.validation.IValidationResult;
import dtv.xst.dao.xom.IOrder;

import java.math.BigDecimal;

/**
 * Interface for order payment validation.
 */
public interface IPaymentValidator {

    /**
     * Gets the minimum payment amount required for finalizing the order.
     * @param argOrder
     * @return the minimum payment amount required
     */
    BigDecimal getAmount(IOrder argOrder);

    /**
     * Checks the payment amount.
     * @param argOrder the order
     * @param argPaymentAmount the payment amount
     * @return the validation result
     */
    IValidationResult validateAmount(IOrder argOrder, BigDecimal argPaymentAmount);
}
