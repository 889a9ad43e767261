package dtv.xst.dao.xom;

import dtv.data2.access.IDataModel;

import java.math.BigDecimal;
import java.util.List;

/**
 * A customer order: goods to be picked up or delivered, fulfilled by one or more stores.
 */
public interface IOrder extends IDataModel {

    /**
     * @return the order type
     */
    String getOrderType();

    /**
     * @return the balance due
     */
    BigDecimal getBalanceDue();

    /**
     * @return the order lines
     */
    List<IOrderLine> getOrderLines();

    /**
     * @return the fee modifiers
     */
    List<IFeeModifier> getFeeModifiers();
}
