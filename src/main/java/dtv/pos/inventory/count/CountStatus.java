/*
 * Holds the count statuses as shared instances registered by code in a static map, which forName
 * searches after normalizing the name and getInstances copies into an array on first use.
 */
package dtv.pos.inventory.count;

import dtv.pos.iframework.type.AbstractCodeEnum;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The different statuses of a count.
 */
public class CountStatus extends AbstractCodeEnum<CountStatus> {

    private static final Logger _logger = LogManager.getLogger(CountStatus.class);

    public static final CountStatus NEW = new CountStatus("NEW");

    public static final CountStatus INITIATED = new CountStatus("INITIATED");

    public static final CountStatus SUBMITTED = new CountStatus("SUBMITTED");

    public static final CountStatus COMPLETE = new CountStatus("COMPLETE");

    private static Map<String, CountStatus> _values;

    private static CountStatus[] _instances;

    public static CountStatus forName(String argName) {
        if (argName == null) {
            return null;
        }
        // An unknown name is logged as a warning and yields null, so callers must check the
        // result.
        CountStatus found = _values.get(argName.trim().toUpperCase());
        if (found == null) {
            _logger.warn("There is no instance of [" + CountStatus.class.getName() + "] named [" + argName + "].");
        }
        return found;
    }

    public static CountStatus[] getInstances() {
        if (_instances == null) {
            // The array is built once and the same array is returned on every later call, so
            // statuses created later by a subclass can be found by forName but are missing here.
            // Because it comes from a HashMap, the array has no set order.
            _instances = _values.values().toArray(new CountStatus[] {});
        }
        return _instances;
    }

    /**
     * Constructs a representation of a code type
     */
    protected CountStatus(String argName) {
        super(CountStatus.class, argName);
        // The map is created lazily because the constants are constructed before this
        // uninitialized field is reached. A duplicate code replaces the earlier entry.
        if (_values == null) {
            _values = new HashMap<String, CountStatus>();
        }
        _values.put(getCode(), this);
    }

}
