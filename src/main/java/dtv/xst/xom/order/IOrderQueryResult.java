package dtv.xst.xom.order;

import java.util.Date;

/**
 * An order found by an order search.
 */
public interface IOrderQueryResult {

    /**
     * @return the order id
     */
    String getOrderId();

    /**
     * @return the order type, a name of OrderType
     */
    String getOrderType();

    /**
     * @return the date the order was placed
     */
    Date getOrderDate();

    /**
     * @return the priority, lower first; -1 when the order has none
     */
    int getPriority();
}
