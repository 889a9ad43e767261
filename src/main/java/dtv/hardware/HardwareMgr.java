package dtv.hardware;

import dtv.hardware.types.HardwareType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The devices of this station, as the program that drives them registers them; none by default.
 */
public class HardwareMgr implements IHardwareMgr {

    private final Map<HardwareType<?>, Object> devices_ = new ConcurrentHashMap<>();

    /** {@inheritDoc} */
    @Override
    public <T> T getDevice(HardwareType<?> argType, Class<T> argClass) {
        Object device = devices_.get(argType);
        return argClass.isInstance(device) ? argClass.cast(device) : null;
    }

    /**
     * @param argType a kind of device
     * @param argDevice the device of that kind, or null when there is none any more
     */
    public void setDevice(HardwareType<?> argType, Object argDevice) {
        if (argDevice == null) {
            devices_.remove(argType);
        }
        else {
            devices_.put(argType, argDevice);
        }
    }
}
