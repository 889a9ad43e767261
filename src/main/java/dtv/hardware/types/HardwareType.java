package dtv.hardware.types;

import dtv.pos.iframework.hardware.IHardwareType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A kind of device by its use and type; one instance per pair, so that kinds compare with <code>==</code>.
 *
 * @param <T> the interface of the device
 */
public final class HardwareType<T> implements IHardwareType {

    private static final Map<String, HardwareType<?>> TYPES = new ConcurrentHashMap<>();

    private final String name_;

    private HardwareType(String argName) {
        name_ = argName;
    }

    /**
     * @param argUse what the device is used for (KEYBOARD, BIOMETRIC, ...)
     * @param argType the type of device (KEYBOARD, FINGERPRINT, ...)
     * @return the one kind for that use and type
     */
    public static HardwareType<?> forUse(String argUse, String argType) {
        return TYPES.computeIfAbsent(argUse + "::" + argType, HardwareType::new);
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        return name_;
    }
}
