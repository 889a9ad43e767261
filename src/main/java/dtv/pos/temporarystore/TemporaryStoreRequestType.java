package dtv.pos.temporarystore;

import dtv.pos.iframework.type.AbstractCodeEnum;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@SuppressWarnings("unused")
public class TemporaryStoreRequestType extends AbstractCodeEnum<TemporaryStoreRequestType> { // NOPMD

    private static final Logger _logger = LogManager.getLogger(TemporaryStoreRequestType.class);

    /**
     * The <code>EVENT</code> instance.
     */

    public static final TemporaryStoreRequestType EVENT = new TemporaryStoreRequestType("EVENT");

    /**
     * The <code>EXTENSION</code> instance.
     */

    public static final TemporaryStoreRequestType EXTENSION = new TemporaryStoreRequestType("EXTENSION");

    private static Map<String, TemporaryStoreRequestType> _values; // NOPMD
    private static TemporaryStoreRequestType[] _instances; // NOPMD

    /**
     * Safe way to obtain instances of {@link TemporaryStoreRequestType} from a given name.
     *
     * @param argName the instance name to retrieve
     * @return the instance represented by the string, or <code>null</code> if not found
     */

    public static TemporaryStoreRequestType forName(String argName) {
        if (argName == null)
            return null;

        TemporaryStoreRequestType found = _values.get(argName.trim().toUpperCase());

        if (null == found) {
            _logger.warn("There is no instance of [" + TemporaryStoreRequestType.class.getName() + "] named [" + argName + "].");
        }
        return found;
    }

    /**
     * Obtains an array of all known instances of {@link TemporaryStoreRequestType}.
     *
     * @return an array of all known instances of {@link TemporaryStoreRequestType}
     */
    public static TemporaryStoreRequestType[] getInstances() {
        if (null == _instances)
            _instances = _values.values().toArray(new TemporaryStoreRequestType[0]);
        return _instances;
    }

    /**
     * Constructor
     *
     * @param argName the value to set name to
     */
    protected TemporaryStoreRequestType(String argName) {
        super(TemporaryStoreRequestType.class, argName);

        if (null == _values)
            _values = new HashMap<>();
        _values.put(getCode(), this);
    }
}
