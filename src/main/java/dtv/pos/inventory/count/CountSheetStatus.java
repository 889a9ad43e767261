/*
 * Defines the fixed set of count sheet statuses as shared instances and lets callers look one up
 * by text name or list them all. Each constant adds itself to a static map, keyed by its code,
 * while it is constructed. forName reads that map, and getInstances copies its values into an
 * array once.
 */
package dtv.pos.inventory.count;

import dtv.pos.iframework.type.AbstractCodeEnum;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CountSheetStatus extends AbstractCodeEnum<CountSheetStatus> {

    private static final Logger _logger = LogManager.getLogger(CountSheetStatus.class);
    public static final CountSheetStatus PRELIMINARY = new CountSheetStatus("PRELIMINARY");
    public static final CountSheetStatus PRINTED = new CountSheetStatus("PRINTED");
    public static final CountSheetStatus CHECKOUT = new CountSheetStatus("CHECKOUT");
    public static final CountSheetStatus SAVED = new CountSheetStatus("SAVED");
    public static final CountSheetStatus SUBMITTED = new CountSheetStatus("SUBMITTED");

    /**
     * There is no initializer here because the constants above are built first, and an initializer
     * would replace the map they had already filled.
     */
    private static Map<String, CountSheetStatus> _values;
    private static CountSheetStatus[] _instances;

    public static CountSheetStatus forName(String argName) {
        if (argName == null) {
            return null;
        }
        // The input is trimmed and upper-cased, so " saved " finds SAVED; an unknown name is
        // logged at info level and returns null.
        CountSheetStatus found = _values.get(argName.trim().toUpperCase());
        if (found == null) {
            _logger.info("There is no instance of [" + CountSheetStatus.class.getName() + "] named [" + argName
                    + "].");
        }
        return found;
    }

    public static CountSheetStatus[] getInstances() {
        if (_instances == null) {
            _instances = _values.values().toArray(new CountSheetStatus[] {});
        }
        return _instances;
    }

    /**
     * Constructs a count sheet status with the given name.
     */
    protected CountSheetStatus(String argName) {
        super(CountSheetStatus.class, argName);
        if (_values == null) {
            _values = new HashMap<String, CountSheetStatus>();
        }
        _values.put(getCode(), this);
    }
}
