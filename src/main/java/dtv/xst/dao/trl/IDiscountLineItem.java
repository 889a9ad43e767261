package dtv.xst.dao.trl;

import java.math.BigDecimal;

/**
 * A discount line of a transaction.
 */
public interface IDiscountLineItem extends IRetailTransactionLineItem {

    /**
     * @return the amount
     */
    BigDecimal getAmount();

    /**
     * @param argAmount the amount
     */
    void setAmount(BigDecimal argAmount);

    /**
     * @return the code of the discount applied
     */
    String getDiscountCode();

    /**
     * @param argDiscountCode the code of the discount applied
     */
    void setDiscountCode(String argDiscountCode);
}
