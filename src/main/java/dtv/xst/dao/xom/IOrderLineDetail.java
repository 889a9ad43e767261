package dtv.xst.dao.xom;

import dtv.data2.access.IDataModel;
import dtv.xst.dao.trl.ISaleReturnLineItem;

import java.math.BigDecimal;
import java.util.List;

/**
 * A quantity of an order line fulfilled by one location, with its status and amounts.
 */
public interface IOrderLineDetail extends IDataModel {

    /**
     * @return true when voided
     */
    boolean getVoid();

    /**
     * @return the status code
     */
    String getStatusCode();

    /**
     * @return the quantity
     */
    BigDecimal getQuantity();

    /**
     * @return the extended price
     */
    BigDecimal getExtendedPrice();

    /**
     * @return the tax amount
     */
    BigDecimal getTaxAmount();

    /**
     * @return the sale line that stands for the detail in the transaction in progress, or null
     */
    ISaleReturnLineItem getShadowedSaleItem();

    /**
     * @return the balance modifiers
     */
    List<IBalanceModifier> getBalanceModifiers();

    /**
     * @return the fee modifiers
     */
    List<IFeeModifier> getFeeModifiers();
}
