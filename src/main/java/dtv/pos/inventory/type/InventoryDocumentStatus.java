package dtv.pos.inventory.type;

import dtv.pos.iframework.type.AbstractCodeEnum;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Represents the various statuses document can take on during processing.
 */
public class InventoryDocumentStatus extends AbstractCodeEnum {

    private static final Logger logger_ = LogManager.getLogger(InventoryDocumentStatus.class);

    /**
     * The document has been created, but items have not yet been added to the document.
     */
    public static final InventoryDocumentStatus OPEN = new InventoryDocumentStatus("OPEN");

    /**
     * Items have been added or removed from the document.
     */
    public static final InventoryDocumentStatus IN_PROCESS = new InventoryDocumentStatus("IN_PROCESS");

    /**
     * The document is closed and all outstanding adjustments have been completed for this document.
     */
    public static final InventoryDocumentStatus CLOSED = new InventoryDocumentStatus("CLOSED");

    private static Map<String, InventoryDocumentStatus> values_;
    private static InventoryDocumentStatus[] sortedInstances_;

    /**
     * Returns the instance named by the specified argument or null if no instance can be identified by the argument.
     * 
     * @param argName
     * @return the matching instance or null
     */
    public static InventoryDocumentStatus forName(final String argName) {
        // Verify input value.
        InventoryDocumentStatus rValue = null;
        if (argName == null) {
            return rValue;
        }

        // Look up the requested instance.
        rValue = values_.get(argName.trim().toUpperCase());

        // Warn, if none was found.
        if (rValue == null) {
            logger_.warn("There is no instance of [" + InventoryDocumentStatus.class.getName() + "] named ["
                    + argName + "].", new Throwable("STACK TRACE"));
        }

        // All done.
        return rValue;
    }

    /**
     * Gets a sorted list of all instances of this enumerated type.
     * 
     * @return the sorted instances
     */
    public static InventoryDocumentStatus[] getInstances() {
        if (sortedInstances_ == null) {
            final InventoryDocumentStatus[] instances = values_.values().toArray(new InventoryDocumentStatus[0]);
            Arrays.sort(instances);
            sortedInstances_ = instances;
        }
        return sortedInstances_;
    }

    /**
     * @param argName
     */
    protected InventoryDocumentStatus(final String argName) {
        super(InventoryDocumentStatus.class, argName);
        if (values_ == null) {
            values_ = new HashMap<String, InventoryDocumentStatus>();
        }
        values_.put(getCode(), this);
    }

}
