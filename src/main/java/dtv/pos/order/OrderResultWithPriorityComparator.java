/*
 * Sorts order query results so that delivery orders come either first or last, based on a
 * configuration flag. Orders on the same side of that split are ordered by priority, then by order
 * date, then by order id. The flag is read again on every comparison rather than held in the
 * comparator.
 */
package dtv.pos.order;

import dtv.pos.common.ConfigurationMgr;
import dtv.xst.xom.impl.order.OrderType;
import dtv.xst.xom.order.IOrderQueryResult;

import java.util.Comparator;

public class OrderResultWithPriorityComparator implements Comparator<IOrderQueryResult> {
    /**
     * Orders delivery orders before or after other orders depending on configuration; orders of the
     * same kind are compared by the prioritizeOrders method.
     * 
     * @see #prioritizeOrders(IOrderQueryResult, IOrderQueryResult)
     */
    @Override
    public int compare(IOrderQueryResult argOrderA, IOrderQueryResult argOrderB) {
        int result = 0;

        OrderType orderTypeA = OrderType.forName(argOrderA.getOrderType());
        OrderType orderTypeB = OrderType.forName(argOrderB.getOrderType());

        // When true, delivery orders sort before non-delivery orders; when false, they sort after
        // them.
        boolean deliveryOrderFirst = ConfigurationMgr.processDeliveryOrderFirst();

        if (deliveryOrderFirst) {
            if (orderTypeA.isForDelivery() && !orderTypeB.isForDelivery()) {
                result = -1;
            }
            else if (orderTypeB.isForDelivery() && !orderTypeA.isForDelivery()) {
                result = 1;
            }
            else {
                result = prioritizeOrders(argOrderA, argOrderB);
            }
        }
        else {
            if (orderTypeA.isForDelivery() && !orderTypeB.isForDelivery()) {
                result = 1;
            }
            else if (orderTypeB.isForDelivery() && !orderTypeA.isForDelivery()) {
                result = -1;
            }
            else {
                result = prioritizeOrders(argOrderA, argOrderB);
            }
        }

        return result;
    }

    protected int prioritizeOrders(IOrderQueryResult argOrderA, IOrderQueryResult argOrderB) {
        int result = 0;
        int shippingPriorityA = argOrderA.getPriority();
        int shippingPriorityB = argOrderB.getPriority();

        // A priority of -1 always sorts after any other priority. For example, A=-1 and B=3 gives
        // 1, so A follows B. When both are -1, result stays 0 and the order date decides.
        if (shippingPriorityA == -1 || shippingPriorityB == -1) {
            if ((shippingPriorityA == -1) && (shippingPriorityB != -1)) {
                result = 1;
            }
            else if ((shippingPriorityA != -1) && (shippingPriorityB == -1)) {
                result = -1;
            }
        }
        else {
            // A lower priority number sorts first, so 1 comes before 5.
            if (argOrderA.getPriority() < argOrderB.getPriority()) {
                result = -1;
            }
            else if (argOrderA.getPriority() > argOrderB.getPriority()) {
                result = 1;
            }
        }

        // Ties fall through to order date and then order id, so two results compare equal only
        // when their date and id also match.
        if (result == 0) {
            result = argOrderA.getOrderDate().compareTo(argOrderB.getOrderDate());
        }

        if (result == 0) {
            result = argOrderA.getOrderId().compareTo(argOrderB.getOrderId());
        }

        return result;
    }
}
