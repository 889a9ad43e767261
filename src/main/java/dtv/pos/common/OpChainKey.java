package dtv.pos.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The name of an operation chain of the point-of-sale program; one instance per name.
 */
public final class OpChainKey {

    private static final Map<String, OpChainKey> KEYS = new ConcurrentHashMap<>();

    private final String name_;

    private OpChainKey(String argName) {
        name_ = argName;
    }

    /**
     * @param argName the name of an operation chain
     * @return its key
     */
    public static OpChainKey valueOf(String argName) {
        return KEYS.computeIfAbsent(argName, OpChainKey::new);
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        return name_;
    }
}
