/*
 * Converts the TransactionStatus attribute of a log element into an internal status code, keeps it
 * as this attribute's value, and then runs the InvokeMethodAttribute logic set up for
 * setTransactionStatusCode. Known values go through a fixed table; unknown ones fall back as
 * described in execute.
 */
package dtv.pos.tools.restore;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TransactionStatusAttribute extends InvokeMethodAttribute {

    private static final Logger logger_ = LogManager.getLogger(TransactionStatusAttribute.class);
    
    private static final String DTV_PREFIX = "dtv:";
    /**
     * Per-instance table from attribute text to status code; lookups are case-sensitive, so
     * "inprocess" would not match "inProcess".
     */
    private final Map<String, String> STATUS_CODES;

    private Object value_;
    
    /**
     * Constructs a new instance of <code>TransactionStatusAttribute</code>
     */
    public TransactionStatusAttribute() {
        super("TransactionStatus", "setTransactionStatusCode");
        // Create constant, frozen map
        Map<String, String> temp = new HashMap<String, String>();
        temp.put("Delivered", "COMPLETE");
        temp.put("Failed", "CANCEL");
        temp.put("inProcess", "NEW");
        temp.put("Suspended", "SUSPEND");
        temp.put("TransactionVoided", "VOID");
        STATUS_CODES = Collections.unmodifiableMap(temp);
    }

    @Override
    public void execute(IElementHandler argElement) throws ObjectBuilderException {
        // Constant-value elements are skipped outright, leaving any earlier value in place.
        if (argElement instanceof ConstantValueElement) {
            return;
        }
        String value = argElement.getAttributes().getValue(getQName());
        String statusCode = STATUS_CODES.get(value);
        
        if (logger_.isDebugEnabled()) {
            logger_.debug("Transaction Status Code [" + statusCode + "] POS Log value [" + value + "]");
        }
        
        // Unknown values: a dtv-prefixed one keeps its remainder, so "dtv:Foo" becomes "Foo"; any
        // other unknown value is treated as COMPLETE.
        if (statusCode == null) {
            if (value.startsWith(DTV_PREFIX)) {
                statusCode = value.substring(DTV_PREFIX.length());
            }
            else {
                statusCode = "COMPLETE";
            }
        }

        // Stored before calling super.execute, so getValue already returns the new code during
        // that call.
        value_ = statusCode;

        super.execute(argElement);
    }

    @Override
    public Object getValue() {
        return value_;
    }
}
