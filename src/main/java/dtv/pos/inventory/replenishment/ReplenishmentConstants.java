/*
 * Holds the replenishment module's shared string codes, numeric limits, separators and typed query
 * keys as public static finals on a class that cannot be instantiated. Callers compare these
 * values with stored codes or hand them to the data layer to run replenishment and non-physical
 * item lookups. Changing a value therefore changes what those comparisons and lookups match.
 */
package dtv.pos.inventory.replenishment;

import dtv.data2.access.IQueryKey;
import dtv.data2.access.QueryKey;
import dtv.pos.inventory.replenishment.lookup.results.ReplenishmentOrderQueryResult;
import dtv.xst.query.results.NonPhysicalItemResult;

public final class ReplenishmentConstants {

    // Shared Replenishment Constants.
    public static final String REPLENISHMENT = "REPLENISHMENT";
    public static final String SEQ_TYPE_REPLENISHMENT = "REPLENISHMENT_DOCUMENT";

    public static final String AVAILABLE = "AVAILABLE";

    public static final String NEXT_DAY_DELIVERY_REASON = "NEXT_DAY_DELIVERY";
    public static final String SECOND_DAY_DELIVERY_REASON = "SECOND_DAY_DELIVERY";

    /**
     * Has the same value as REPLENISHMENT_ITEM_COMMENT_REASON, so a reason code of "COMMENT"
     * matches both constants, and the value alone cannot tell a header comment from an item
     * comment.
     */
    public static final String FREE_FORM_ENTER_COMMENTS_REASON = "COMMENT";
    public static final String HEADER_COMMENT_CONTENT = "HEADER_COMMENT_CONTENT";

    public static final String REPLENISHMENT_ITEM_COMMENT_REASON = "COMMENT";
    public static final String REPLENISHMENT_ITEM_BATCH_OR_LOT_NUMBER_REASON = "BATCH_OR_LOT_NUMBER";

    public static final String REPLENISHMENT_HEADER_REASON_COMMENT = "REPLENISHMENT_HEADER_REASON_COMMENT";
    public static final String REPLENISHMENT_ITEM_REASON_COMMENT = "REPLENISHMENT_ITEM_REASON_COMMENT";
    /**
     * Declared as a boxed Integer, so it is unboxed whenever it is used in int arithmetic or
     * comparisons.
     */
    public static final Integer MAX_COMMENTS_LENGTH = 256;

    public static final String HEADER_NO_COMMENT = "HEADER_NO_COMMENT";

    public static final String NON_MERCHANDISE = "NON_MERCHANDISE";
    public static final String NON_PHYSICAL_OPTION_SELECTED = "NON_PHYSICAL_OPTION_SELECTED";

    public static final String REPLENISHMENT_COMMENTS_CATEGORY = "REPLENISHMENT_HEADER";
    public static final String REPLENISHMENT_ITEM_COMMENTS_CATEGORY = "REPLENISHMENT_ITEM";

    public static final String REPLENISHMENT_DASH_CONCATENATION = " - ";

    /**
     * A carriage return followed by a line feed, so two characters.
     */
    public static final String REPLENISHMENT_ENTER = "\r\n";

    // MODEL: REPLENISHMENT_MAIN_MODEL
    public static final String REPLENISHMENT_MAIN_MODEL = "REPLENISHMENT_MAIN_MODEL";

    /**
     * Exactly three spaces.
     */
    public static final String REPLENISHMENT_SPLIT_BLANK = "   ";
    /**
     * The literal four-letter text, not a null reference, so it compares equal only to a string
     * that spells that word.
     */
    public static final String REPLENISHMENT_SPLIT_NULL = "null";
    /**
     * A colon followed by two spaces, while the comma and point separators below are each followed
     * by one space.
     */
    public static final String REPLENISHMENT_COLON = ":  ";
    public static final String REPLENISHMENT_COMMA = ", ";
    public static final String REPLENISHMENT_POINT = ". ";

    public static final String INVENTORY_LOCATION_ID_DEFAULT = "DEFAULT";
    public static final String INVENTORY_SUBTYPE_PURCHASE_ORDER = "PURCHASE_ORDER";
    public static final String RECORD_CREATE_TYPE_HOME_OFFICE = "HOME_OFFICE";

    //LINE ITEM TYPE CODE
    public static final String LINE_ITEM_TYPE_CODE = "ITEM";

    public static final String ARG_REPORT_ITEM_ID = "argReportItemId";
    public static final String ARG_REPORT_SOURCE_ID = "argReportSourceId";

    public static final String REQUISITION_DOCUMENT_SUBTYPE = "REQUISITION";


    public static final String REPLENISHMNET_SEARCH_FORM = "REPLENISHMENT_SEARCH";
    public static final String REPLENISHMENT_SEARCH_NO_RESULTS_PROMPT = "REPLENISHMENT_SEARCH_NO_RESULTS";
    public static final String REPLENISHMENT_SEARCH_RESULTS = "REPLENISHMENT_SEARCH_RESULTS";
    // XST LookupQueries and ListOptions
    public static final IQueryKey<ReplenishmentOrderQueryResult> REPLENISHMENT_SEARCH_QUERY = new QueryKey<>("REPLENISHMENT_SEARCH",
            ReplenishmentOrderQueryResult.class);
    /**
     * Has the same result type as REPLENISHMENT_SEARCH_QUERY but a different query name, so both
     * lookups fill ReplenishmentOrderQueryResult rows.
     */
    public static final IQueryKey<ReplenishmentOrderQueryResult> REPLENISHMENT_DOCUMENT_SEARCH_QUERY = new QueryKey<>("REPLENISHMENT_DOCUMENT_SEARCH",
            ReplenishmentOrderQueryResult.class);

    public static final IQueryKey<NonPhysicalItemResult> NON_PHYSICAL_CATEGORY_LOOKUP = new QueryKey("NON_PHYSICAL_CATEGORY_LOOKUP",
            NonPhysicalItemResult.class);

    /**
     * Throws even when reached through reflection, so no instance of this holder class can be
     * created.
     */
    private ReplenishmentConstants() {
        throw new UnsupportedOperationException();
    } //end ReplenishmentConstants()
}
