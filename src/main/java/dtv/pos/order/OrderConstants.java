/*
 * Gathers the order module's shared constants: string keys for buckets, transaction and line-item
 * properties, address fields, sequences and prompts, the fee basis and calculation enums, and
 * typed query keys. It also holds two fixed feature flags and a set of cancellable order line
 * statuses, which is read from configuration on first request and kept for later calls.
 */
package dtv.pos.order;

import dtv.data2.access.DefaultQueryResult;
import dtv.data2.access.IQueryKey;
import dtv.data2.access.QueryKey;
import dtv.pos.common.ConfigurationMgr;
import dtv.xst.dao.xom.IOrder;
import dtv.xst.dao.xom.IOrderLineDetail;
import dtv.xst.query.results.ItemDimensionValueQueryResult;
import dtv.xst.xom.impl.order.OrderLineStatus;
import dtv.xst.xom.impl.order.lookup.AcceptedOrderQueryResult;
import dtv.xst.xom.impl.order.lookup.OrderPickSlipQueryResult;
import dtv.xst.xom.order.IOrderQueryResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.retail.xstore.itm.custitem.CustomerItem;

/**
 * Static utility class for common constants.
 */
public final class OrderConstants {
    /**
     * ORDER_BUCKET, ORDER_DOCUMENT_SUBTYPE and ORDER_SEQUENCE all hold "ORDER", so their value
     * alone does not tell which role a string plays.
     */
    public static final String ORDER_BUCKET = "ORDER";
    public static final String ORDER_DOCUMENT_SUBTYPE = "ORDER";

    public static final String ORDER_TAG = "Order";

    public static final String ORDER_DATE_LINEITEM_PROPERTY = "ORDER_DATE";
    public static final String ORDER_ID_TRANS_PROPERTY = "ORDER_ID";
    public static final String ORDER_STATUS_TRANS_PROPERTY = "ORDER_STATUS";
    public static final String ORDER_REJECT_REASON_TRANS_PROPERTY = "ORDER_REJECT_REASON";

    /**
     * DepositValidator resolves the configured deposit basis with valueOf, so the configured text
     * must match a constant name exactly. ITEM sums a deposit per non-void line detail, while
     * TRANSACTION takes the order-based path.
     */
    public static enum FeeBasis { ITEM, TRANSACTION }
    /**
     * With PERCENT, DepositValidator divides the configured value by 100: a value of 10 becomes
     * 0.10, and a line total of 50.00 then yields 5.00. With AMOUNT, the value is used as is,
     * either multiplied by quantity per line or taken once per order.
     */
    public static enum FeeCalculation { AMOUNT, PERCENT }

    public static final String ORGANIZATION_NAME_FIELD = "organizationName";
    public static final String SALUTATION_FIELD = "salutation";
    public static final String FIRST_NAME_FIELD = "firstName";
    public static final String MIDDLE_NAME_FIELD = "middleName";
    public static final String LAST_NAME_FIELD = "lastName";
    public static final String SUFFIX_FIELD = "suffix";
    public static final String TELEPHONE_FIELD = "telephone";
    public static final String TELEPHONE2_FIELD = "telephone2";
    public static final String EMAIL_ADDRESS_FIELD = "emailAddress";
    public static final String GENERAL_ADDRESS_INFO = "addressInfo";

    public static final String ORDER_SEQUENCE = "ORDER";
    public static final String ORDER_PAYMENT_SEQUENCE = "ORDER_PAYMENT";
    public static final String ORDER_ADDRESS_SEQUENCE = "ORDER_ADDRESS";

    public static final String ORDER_WORKLIST_RESULTS_PROMPT = "ORDER_WORKLIST_RESULTS";
    public static final String ORDER_WORKLIST_NOTIFY_PROMPT = "ORDER_WORKLIST_NOTIFY";
    public static final String ORDER_SEARCH_RESULTS_PROMPT = "ORDER_SEARCH_RESULTS";
    public static final String ORDER_SEARCH_OFFLINE_PROMPT = "ORDER_SEARCH_SYSTEM_OFFLINE";
    public static final String ORDER_SEARCH_OFFLINE_OK_CANCEL_PROMPT = "ORDER_SEARCH_SYSTEM_OFFLINE_OK_CANCEL";
    public static final String ORDER_LOCATE_ITEM_RESULTS_PROMPT = "ORDER_LOCATE_ITEM_RESULTS";
    public static final String ORDER_LOCATE_MULTIPLE_ITEM_RESULTS = "ORDER_LOCATE_MULTIPLE_ITEM_RESULTS";
    public static final String LOCATE_ITEMS_NO_RESULTS_PROMPT = "LOCATE_ITEM_NO_RESULTS";
    public static final String VERIFY_ITEMS_NO_RESULTS_PROMPT = "VERIFY_ITEMS_NO_RESULTS";
    public static final String CRITICAL_ERROR_PROMPT = "ORDER_CRITICAL_ERROR";


    // Query keys for order operations
    public static final IQueryKey<IOrderQueryResult> ORDER_SEARCH_QUERY = new QueryKey<>("ORDER_SEARCH",
        IOrderQueryResult.class);
    /**
     * Each query key pairs a query name with its result class, so DataFactory lookups made with
     * the key return lists of that type.
     */
    public static final IQueryKey<ItemDimensionValueQueryResult> ITEM_DIMENSION_VALUE_SEARCH_QUERY = 
            new QueryKey<>("ITEM_DIMENSION_VALUE_SEARCH", ItemDimensionValueQueryResult.class);

    public static final IQueryKey<IOrder> ORDER_STATUS_REPORT_QUERY = new QueryKey<>("ORDER_STATUS_REPORT",
        IOrder.class);

    public static final IQueryKey<IOrder> UNFULFILLABLE_ORDER_REPORT_QUERY = new QueryKey<>(
        "UNFULFILLABLE_ORDER_STATUS_REPORT", IOrder.class);

    public static final IQueryKey<OrderPickSlipQueryResult> PICK_SLIP_REPORT_QUERY =
        new QueryKey<>("PICK_SLIP_REPORT_QUERY", OrderPickSlipQueryResult.class);

    // query key for polled orders
    public static final IQueryKey<AcceptedOrderQueryResult> POLLED_ORDER_QUERY =
        new QueryKey<>("POLLED_ORDER_SEARCH", AcceptedOrderQueryResult.class);

    /**
     * Results come back as generic DefaultQueryResult rows, so callers read columns by name, as
     * KitUtils does with "KitItemId".
     */
    public static final IQueryKey<DefaultQueryResult> ORDER_LINES_SEARCH_QUERY =
        new QueryKey<>("ORDER_LINES_SEARCH", DefaultQueryResult.class);

    public static final IQueryKey<IOrderLineDetail> ORDER_LINES_SEARCH_BY_ORDER_ID_QUERY =
        new QueryKey<>("ORDER_LINES_SEARCH_BY_ORDER_ID", IOrderLineDetail.class);

    public static final IQueryKey<DefaultQueryResult> ORDER_LINE_LOAD_TAX_EXEMPTION_QUERY =
        new QueryKey<>("ORDER_LINE_LOAD_TAX_EXEMPTION", DefaultQueryResult.class);

    /** 
     * Query key for scannable pick list items.
     */
    public static final IQueryKey<CustomerItem> SCANNABLE_PICK_LIST_ITEMS_QUERY =
        new QueryKey<>("ORDER_SCANNABLE_PICK_LIST_ITEMS", CustomerItem.class);

    /**
     * Used to indicate that deals should apply when the order is set up with the POS.
     */
    public static final boolean applyDealsAtSetup() {
        // Always true; no configuration is consulted.
        return true;
    }

    /**
     * Stays null until the first call to getCancellableOrderLineStatuses and then caches the
     * statuses. Configuration changes made after that first call are not seen.
     */
    private static Set<OrderLineStatus> _cancellableOrderLineStatuses = null;

    /**
     * Gets the order line statuses that are allowed to be cancelled in the POS.
     * @return the cancellable order line statuses
     */
    public static final List<OrderLineStatus> getCancellableOrderLineStatuses() {
        // Only the first call builds the set; later calls reuse it.
        if (_cancellableOrderLineStatuses == null) {
            _cancellableOrderLineStatuses = new HashSet<>();
            List<String> entries = ConfigurationMgr.getCancellableOrderLineStatuses();

            // Collecting into a set collapses duplicate configured entries and drops their
            // configured order.
            for (String entry : entries) {
                OrderLineStatus status = OrderLineStatus.forName(entry); 
                _cancellableOrderLineStatuses.add(status);
            }
        }

        // A fresh list is returned on each call, so callers that change it leave the cached set
        // untouched. Its order follows HashSet iteration, not the configuration order.
        List<OrderLineStatus> statuses = new ArrayList<>();
        statuses.addAll(_cancellableOrderLineStatuses);
        return statuses;
    }

    /**
     * Used to indicate whether the store allows "Item Not On File".
     */
    public static final boolean isItemNotOnFileAllowed() {
        // Always false, so "Item Not On File" is never allowed, whatever the configuration says.
        return false;
    }

}
