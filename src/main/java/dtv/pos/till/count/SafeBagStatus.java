/*
 * Defines four safe-bag states as code-enum instances that each register themselves in a shared
 * static map as they are built. forName resolves a name through that map, and getInstances exposes
 * the registered values as an array.
 */
package dtv.pos.till.count;

import dtv.pos.iframework.type.AbstractCodeEnum;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SafeBagStatus extends AbstractCodeEnum<SafeBagStatus> {

    private static final Logger _logger = LogManager.getLogger(SafeBagStatus.class);
    /**
     * Filled by the constructor as each constant below is created, keyed by getCode(). A repeated
     * key replaces the earlier instance.
     */
    private static Map<String, SafeBagStatus> _values;
    private static SafeBagStatus[] _instances;
    public static final SafeBagStatus AVAILABLE = new SafeBagStatus("AVAILABLE");
    public static final SafeBagStatus UNDECLARED = new SafeBagStatus("UNDECLARED");
    public static final SafeBagStatus COUNTED = new SafeBagStatus("COUNTED");
    public static final SafeBagStatus DEPOSITED = new SafeBagStatus("DEPOSITED");

    /**
     * Returns the SafeBagStatus with the specified name.
     *
     * @return The matching SafeBagStatus, else null if not found.
     */
    public static SafeBagStatus forName(final String aName) {

        if (aName == null) {
            return null;
        } else {
            // A name such as " counted " is trimmed and upper-cased to COUNTED before the lookup.
            // An unknown name is logged at info level and yields null.
            SafeBagStatus ret = _values.get(aName.trim().toUpperCase());
            if (ret == null) {
                _logger.info("There is no instance of [" + SafeBagStatus.class.getName() + "] named [" + aName + "].");
            }
            return ret;
        }
    }

    public static SafeBagStatus[] getInstances() {
        if (_instances == null) {
            // Built on the first call only and returned as the same array afterwards. Element
            // order follows HashMap iteration, not declaration order.
            _instances = _values.values().toArray(new SafeBagStatus[]{});
        }
        return _instances;
    }

    protected SafeBagStatus(String name) {

        super(SafeBagStatus.class, name);

        if (_values == null) {
            _values = new HashMap<String, SafeBagStatus>();
        }

        _values.put(getCode(), this);
    }
}
