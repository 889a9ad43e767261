/*
 * Builds parameter maps and runs named order queries through DataFactory.getObjectByQueryNoThrow,
 * each scoped to the configured organization id and to a retail location or a set of order ids.
 * Every method fills its own new map, so calls share no state and can run in any order.
 * List-valued parameters go under keys starting with "@", and single values go under plain keys.
 * getUnfulfillableOrderLineCount chains two queries: it gathers order ids from an order search and
 * hands them to getUnfulfillableOrderLines, which reads the first row's "totalItems" value.
 */
package dtv.pos.order;

import dtv.data2.access.DataFactory;
import dtv.data2.access.DefaultQueryResult;
import dtv.pos.common.ConfigurationMgr;
import dtv.util.DateUtils;
import dtv.xst.xom.impl.order.OrderLineStatus;
import dtv.xst.xom.impl.order.OrderStatus;
import dtv.xst.xom.impl.order.OrderType;
import dtv.xst.xom.impl.order.lookup.AcceptedOrderQueryResult;
import dtv.xst.xom.impl.order.lookup.OrderPickSlipQueryResult;
import dtv.xst.xom.order.IOrderQueryResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static helpers that run order queries.
 */
public class OrderQueries {

    /**
     * Returns a list of query results containing information about accepted orders
     * 
     * @param argRetailLocationId retail location id
     * @return list of query results containing accepted order information
     */
    public static List<OrderPickSlipQueryResult> getAcceptedOrders(int argRetailLocationId) {
        Map<String, Object> queryParams = new HashMap<String, Object>();

        //  Set the query parameters.
        queryParams.put("argStatusCode", OrderLineStatus.ACCEPTED.getName());
        queryParams.put("argOrganizationId", ConfigurationMgr.getOrganizationId());
        // The numeric location id is passed as a string, for example 101 becomes "101"; the other
        // location-scoped methods here do the same.
        queryParams.put("argSourceLocationId", String.valueOf(argRetailLocationId));

        return DataFactory.getObjectByQueryNoThrow(OrderConstants.PICK_SLIP_REPORT_QUERY, queryParams);
    }

    /**
     * Returns a list of query results containing information about new orders
     * 
     * @param argRetailLocationId retail location id
     * @return list of query results containing new order information
     */
    public static List<IOrderQueryResult> getNewOrders(int argRetailLocationId) {
        //  Create a map to hold the parameters being passed to the query.
        Map<String, Object> queryParams = new HashMap<String, Object>();

        //  Set the query parameters.
        queryParams.put("argOrganizationId", ConfigurationMgr.getOrganizationId());
        queryParams.put("argWorklistSourceLocationId", String.valueOf(argRetailLocationId));
        // The four name, phone and order-id subquery keys are put with null values, so the keys
        // exist in the map with no value; the other order-search callers in this class do the
        // same.
        queryParams.put("argFirstNameSubquery", null);
        queryParams.put("argLastNameSubquery", null);
        queryParams.put("argTelephoneSubquery", null);
        queryParams.put("argOrderIdSubquery", null);

        return DataFactory.getObjectByQueryNoThrow(OrderConstants.ORDER_SEARCH_QUERY,
                        queryParams);
    }

    /**
     * Looks up lines for the given orders, limited to the NEW, POLLED and ACCEPTED line statuses.
     * Unlike getUnfulfillableOrderLines, it runs the query whatever the argOrderIds list holds,
     * including null or empty.
     */
    public static List<DefaultQueryResult> getOrderLines(List<String> argOrderIds) {
        List<String> unreservedLineStatuses = new ArrayList<String>();
        unreservedLineStatuses.add(OrderLineStatus.NEW.getName());
        unreservedLineStatuses.add(OrderLineStatus.POLLED.getName());
        unreservedLineStatuses.add(OrderLineStatus.ACCEPTED.getName());
        
        Map<String, Object> queryParams = new HashMap<String, Object>();
        queryParams.put("argOrganizationId", ConfigurationMgr.getOrganizationId());
        queryParams.put("@argOrderIds", argOrderIds);
        queryParams.put("@argLineStatuses", unreservedLineStatuses);
        
        return DataFactory.getObjectByQueryNoThrow(OrderConstants.ORDER_LINES_SEARCH_QUERY, queryParams);
    }



    /**
     * Needs only the organization and source location, with no status or date filter.
     */
    public static List<AcceptedOrderQueryResult> getPolledOrders(int argRetailLocationId) {
        Map<String, Object> queryParams = new HashMap<String, Object>();

        //  Set the query parameters.
        queryParams.put("argOrganizationId", ConfigurationMgr.getOrganizationId());
        queryParams.put("argSourceLocationId", String.valueOf(argRetailLocationId));

        return DataFactory.getObjectByQueryNoThrow(OrderConstants.POLLED_ORDER_QUERY, queryParams);
    }

    /**
     * Returns how many rows the order search yields for one location and set of line statuses.
     */
    public static int getStatusCount(int argRetailLocationId, List<String> argLineStatuses, boolean argTodayOnly, String argTypeOfOrder) {
        Integer statusCount = 0;

        //  Create a map to hold the parameters being passed to the query.
        Map<String, Object> queryParams = new HashMap<String, Object>();

        // The match is exact and case-sensitive. "pickup" sends both pickup order types as a list
        // under "@argOrderTypes". Any other value, null included, sends STANDARD_DELIVERY under
        // the single key "argOrderType".
        if("pickup".equals(argTypeOfOrder)){
            List<String> pickupOrderTypes = new ArrayList<>();
            pickupOrderTypes.add(OrderType.STANDARD_PICKUP.getName());
            pickupOrderTypes.add(OrderType.DELAYED_PICKUP.getName());
            queryParams.put("@argOrderTypes",pickupOrderTypes);
        }
        else {
            queryParams.put("argOrderType", OrderType.STANDARD_DELIVERY.getName());
        }
        queryParams.put("argOrganizationId", ConfigurationMgr.getOrganizationId());
        queryParams.put("argSourceLocationId", String.valueOf(argRetailLocationId));
        queryParams.put("@argLineStatuses", argLineStatuses);

        // When set, the search is bounded from the start to the end of the current day, both
        // derived from the same DateUtils.getNewDate() value so the two bounds fall on one day.
        if (argTodayOnly) {
            Date today = DateUtils.getNewDate();
            Date updateDateArg = DateUtils.getStartOfDay(today);
            Date endOfDayArg = DateUtils.getEndOfDay(today);
            queryParams.put("argUpdateDate", updateDateArg);
            queryParams.put("argEndOfUpdateDate", endOfDayArg);
        }

        queryParams.put("argFirstNameSubquery", null);
        queryParams.put("argLastNameSubquery", null);
        queryParams.put("argTelephoneSubquery", null);
        queryParams.put("argOrderIdSubquery", null);

        List<IOrderQueryResult> results =
                DataFactory.getObjectByQueryNoThrow(OrderConstants.ORDER_SEARCH_QUERY, queryParams);

        // The count is the number of result rows. For example, 3 rows return 3, and an empty list
        // leaves the initial 0.
        if (results.size() > 0) {
            statusCount = results.size();
        }

        return statusCount;
    }
    
    /**
     * Finds orders at this location whose status is UNFULFILLABLE or OPEN and that have
     * UNFULFILLABLE lines, then totals their unfulfillable lines.
     */
    public static BigDecimal getUnfulfillableOrderLineCount(int argRetailLocationId) {
        Map<String, Object> queryParams = new HashMap<String, Object>();   
        List<String> orderLineStatuses = new ArrayList<String>();
        List<String> orderStatuses = new ArrayList<String>();
        List<DefaultQueryResult> orderLines = null;
        List<String> orderIds = new ArrayList<String>();
        
        orderStatuses.add(OrderStatus.UNFULFILLABLE.getName());
        orderStatuses.add(OrderStatus.OPEN.getName());
        orderLineStatuses.add(OrderLineStatus.UNFULFILLABLE.getName());
        queryParams.put("argOrganizationId", ConfigurationMgr.getOrganizationId());
        queryParams.put("@argStatusCodes", orderStatuses);        
        queryParams.put("@argLineStatuses", orderLineStatuses);
        // This query filters by "argOrderLocId", whereas the other methods here use
        // "argSourceLocationId".
        queryParams.put("argOrderLocId", String.valueOf(argRetailLocationId));
        queryParams.put("argFirstNameSubquery", null);
        queryParams.put("argLastNameSubquery", null);
        queryParams.put("argTelephoneSubquery", null);
        queryParams.put("argOrderIdSubquery", null);
        
        List<IOrderQueryResult> results = DataFactory.getObjectByQueryNoThrow(OrderConstants.ORDER_SEARCH_QUERY, queryParams);
        
        for (IOrderQueryResult result : results) {
            orderIds.add(result.getOrderId());
        }
        
        // With no matching orders the id list is empty, so no line query runs and an empty list
        // comes back.
        orderLines = getUnfulfillableOrderLines(orderIds);

        // Only the first row's "totalItems" is read and cast to BigDecimal. With no rows, the
        // result is BigDecimal.ZERO.
        return !orderLines.isEmpty() ? (BigDecimal) (orderLines.get(0).get("totalItems")) : BigDecimal.ZERO;
    }
    
    public static List<DefaultQueryResult> getUnfulfillableOrderLines(List<String> argOrderIds) {
        // Starts as the shared immutable empty list from Collections, so callers must not add to
        // what this method returns.
        List<DefaultQueryResult> results = Collections.EMPTY_LIST;
        List<String> lineStatuses = new ArrayList<String>();
        lineStatuses.add(OrderLineStatus.UNFULFILLABLE.getName());
        Map<String, Object> queryParams = new HashMap<String, Object>();   
        queryParams.put("argOrganizationId", ConfigurationMgr.getOrganizationId());
        queryParams.put("@argOrderIds", argOrderIds);
        queryParams.put("@argLineStatuses", lineStatuses);
        // The parameter map is built first but used only here. A null or empty id list skips the
        // query and returns the empty list.
        if (argOrderIds != null && !argOrderIds.isEmpty()) {
            results = DataFactory.getObjectByQueryNoThrow(OrderConstants.ORDER_LINES_SEARCH_QUERY, queryParams);
        }
        return results;   
    }
}
