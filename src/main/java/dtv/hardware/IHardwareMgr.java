package dtv.hardware;

import dtv.hardware.types.HardwareType;

/**
 * The devices of this station.
 */
public interface IHardwareMgr {

    /**
     * @param argType a kind of device
     * @param argClass the interface the device is wanted as
     * @param <T> that interface
     * @return the device of that kind, or null when the station has none
     */
    <T> T getDevice(HardwareType<?> argType, Class<T> argClass);
}
