package dtv.pos.common;

import dtv.util.Money;
import dtv.xst.dao.trn.IPosTransaction;

import java.math.BigDecimal;

/**
 * Helper functions over transactions.
 */
public final class TransactionHelper {

    private TransactionHelper() {
    }

    /**
     * Returns the change due to the customer: the amount due when more was tendered than the total, that is when
     * the amount due and the total have opposite signs.
     *
     * @param argTrans the transaction
     * @return the change due in local currency, or null when there is no change
     */
    public static Money getChangeDue(IPosTransaction argTrans) {
        BigDecimal due = argTrans.getAmountDue();
        BigDecimal total = argTrans.getTotal();
        if (due == null || total == null || due.signum() * total.signum() >= 0) {
            return null;
        }
        return new Money(due.negate(), ConfigurationMgr.getCurrency());
    }
}
