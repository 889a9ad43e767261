/*
 * Holds a due date and a payment amount, and returns the amount rounded through the supplied
 * CommonHelper each time it is read, while the stored amount keeps its unrounded value.
 */
package dtv.pos.register.layaway.payment.schedule;

import dtv.pos.common.CommonHelper;

import java.math.BigDecimal;
import java.util.Date;

public class SuggestedPayment {

    private Date _dueDate;
    private BigDecimal _suggestedPaymentAmt;
    private CommonHelper _commonHelper;

    public SuggestedPayment(Date dueDate, BigDecimal paymentAmt, CommonHelper argHelper) {

        _dueDate = dueDate;
        _suggestedPaymentAmt = paymentAmt;
        _commonHelper = argHelper;
    }

    public Date getDueDate() {

        return _dueDate;
    }

    public BigDecimal getSuggestedPaymentAmount() {
        // Rounding happens on every call, so a null helper given to the constructor only fails
        // here, with a NullPointerException.
        return _commonHelper.roundCurrency(_suggestedPaymentAmt);
    }
}
