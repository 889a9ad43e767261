package dtv.pos.workorder;

import dtv.pos.common.OpChainKey;

/**
 * Constants used across the work order application.
 * 
 */
public final class WorkOrderConstants {
    public static final String WORK_ITEMS_NEEDING_SERIAL = "WORK_ITEMS_NEEDING_SERIAL";
    public static final  String WORK_ITEM_SERIAL_NUMBERS = "WORK_ITEM_SERIAL_NUMBERS";
    public static final  String WORK_ITEMS_TO_ADD = "WORK_ITEMS_TO_ADD";

    /* Operation chain keys */
    public static final OpChainKey PRINT_WORK_ORDER_INVOICE = OpChainKey.valueOf("PRINT_WORK_ORDER_INVOICE");
    
    /**
     * The name of the work order bucket.
     */
    public static final String WORK_ORDER_BUCKET = "WORK_ORDER";

    public static final String WORK_ORDER_PRIORITIES = "WORK_ORDER_PRIORITIES";
}
