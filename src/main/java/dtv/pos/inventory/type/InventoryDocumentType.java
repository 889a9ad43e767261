package dtv.pos.inventory.type;

import dtv.pos.common.ConfigurationMgr;
import dtv.pos.iframework.type.AbstractCodeEnum;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Used to model the possible types of inventory documents.
 * 
 */
public class InventoryDocumentType extends AbstractCodeEnum<InventoryDocumentType> {

    private static final Logger logger_ = LogManager.getLogger(InventoryDocumentType.class);

    /**
     * The document that is generated upon receiving goods into inventory.
     */
    public static final InventoryDocumentType RECEIVING = new InventoryDocumentType("RECEIVING") {
        @Override
        public int getAttentionDays() {
            return ConfigurationMgr.receivingDocumentAttentionDays();
        }
    };

    /**
     * The document that is generated upon shipping goods in inventory to a location.
     */
    public static final InventoryDocumentType SHIPPING = new InventoryDocumentType("SHIPPING") {
        @Override
        public int getAttentionDays() {
            return ConfigurationMgr.shippingDocumentAttentionDays();
        }
    };
    
    /**
     * The document that is generated upon adjusting quantities.
     */
    public static final InventoryDocumentType ADJUSTMENT = new InventoryDocumentType("ADJUSTMENT");
    
    /**
     * The document that is generated upon replenishing inventory.
     */
    public static final InventoryDocumentType REPLENISHMENT = new InventoryDocumentType("REPLENISHMENT");

    private static Map<String, InventoryDocumentType> values_;

    private final String name_;

    /**
     * Returns the instance named by the specified argument or null if no instance can be identified by the argument.
     * 
     * @param argName
     * @return the matching instance or null
     */
    public static InventoryDocumentType forName(final String argName) {

        // Verify input value.
        InventoryDocumentType rValue = null;
        if (argName == null) {
            return rValue;
        }

        // Look up the requested instance.
        rValue = values_.get(argName.trim().toUpperCase());

        // Warn, if none was found.
        if (rValue == null) {
            logger_.warn("There is no instance of [" + InventoryDocumentType.class.getName() + "] named ["
                    + argName + "].", new Throwable("STACK TRACE"));
        }

        // All done.
        return rValue;
    }

    /**
     * @param argName
     */
    protected InventoryDocumentType(final String argName) {
        super(InventoryDocumentType.class, argName);
        name_ = argName.trim().toUpperCase();
        if (values_ == null) {
            values_ = new HashMap<String, InventoryDocumentType>();
        }
        values_.put(name_, this);
    }

    /**
     * Returns the number of days of document attention. This number would be used to highlight a document to the user
     * after the entity had elapsed the linked system date.
     * @return int
     */
    public int getAttentionDays() {
        // Basically, don't add any highlights.
        return 999999;
    }
}
