package dtv.pos.temporarystore;

import dtv.pos.iframework.type.AbstractCodeEnum;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@SuppressWarnings("unused")
public class TemporaryStoreRequestStatus extends AbstractCodeEnum<TemporaryStoreRequestStatus> { // NOPMD

    private static final Logger _logger = LogManager.getLogger(TemporaryStoreRequestStatus.class);

    /**
     * The <code>SUBMITTED</code> instance.
     */

    public static final TemporaryStoreRequestStatus SUBMITTED = new TemporaryStoreRequestStatus("SUBMITTED");

    /**
     * The <code>APPROVED</code> instance.
     */

    public static final TemporaryStoreRequestStatus APPROVED = new TemporaryStoreRequestStatus("APPROVED");

    /**
     * The <code>REJECTED</code> instance.
     */

    public static final TemporaryStoreRequestStatus REJECTED = new TemporaryStoreRequestStatus("REJECTED");

    /**
     * The <code>CANCELLED</code> instance.
     */

    public static final TemporaryStoreRequestStatus CANCELLED = new TemporaryStoreRequestStatus("CANCELLED");

    private static Map<String, TemporaryStoreRequestStatus> _values; // NOPMD
    private static TemporaryStoreRequestStatus[] _instances; // NOPMD

    /**
     * Safe way to obtain instances of {@link TemporaryStoreRequestStatus} from a given name.
     *
     * @param argName the instance name to retrieve
     * @return the instance represented by the string, or <code>null</code> if not found
     */

    public static TemporaryStoreRequestStatus forName(String argName) {
        if (argName == null)
            return null;

        // Input is trimmed and upper-cased before lookup, so " approved" finds the same entry as
        // "APPROVED".
        TemporaryStoreRequestStatus found = _values.get(argName.trim().toUpperCase());

        if (null == found) {
            _logger.warn("There is no instance of [" + TemporaryStoreRequestStatus.class.getName() + "] named [" + argName + "].");
        }
        return found;
    }

    /**
     * Obtains an array of all known instances of {@link TemporaryStoreRequestStatus}.
     *
     * @return an array of all known instances of {@link TemporaryStoreRequestStatus}
     */
    public static TemporaryStoreRequestStatus[] getInstances() {
        // Built once and shared, so a caller changing this array changes later results. Its order
        // follows HashMap iteration, not declaration order.
        if (null == _instances)
            _instances = _values.values().toArray(new TemporaryStoreRequestStatus[0]);
        return _instances;
    }

    /**
     * Constructor
     *
     * @param argName the value to set name to
     */
    protected TemporaryStoreRequestStatus(String argName) {
        super(TemporaryStoreRequestStatus.class, argName);

        // _values has no initializer on purpose. The constants above are built before any later
        // static initializer runs, so an "= new HashMap<>()" would replace the filled map with an
        // empty one.
        if (null == _values)
            _values = new HashMap<>();
        // A second instance with the same code replaces the first in the map.
        _values.put(getCode(), this);
    }
}
