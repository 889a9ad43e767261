package dtv.hardware.biometric;

import dtv.pos.iframework.hardware.IHardwareType;

/**
 * A fingerprint reader.
 */
public interface IDtvBiometricDevice {

    /**
     * @return the kind of the device, which is also the entry method of a login through it
     */
    IHardwareType getType();

    /**
     * @param argMessage a line for the device's log
     */
    void log(String argMessage);
}
