package dtv.xst.xom.impl.order.lookup;

import java.util.Date;

/**
 * An order polled for fulfillment at a location: one row of the polled-order search.
 */
public class AcceptedOrderQueryResult {

    private String orderId_;
    private Date orderDate_;

    /**
     * @return the order id
     */
    public String getOrderId() {
        return orderId_;
    }

    /**
     * @param argOrderId the order id
     */
    public void setOrderId(String argOrderId) {
        orderId_ = argOrderId;
    }

    /**
     * @return the date the order was placed
     */
    public Date getOrderDate() {
        return orderDate_;
    }

    /**
     * @param argOrderDate the date the order was placed
     */
    public void setOrderDate(Date argOrderDate) {
        orderDate_ = argOrderDate;
    }
}
