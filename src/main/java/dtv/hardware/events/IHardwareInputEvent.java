package dtv.hardware.events;

import dtv.pos.iframework.event.IXstEvent;

/**
 * An input from a device (scanner, card reader, ...).
 */
public interface IHardwareInputEvent extends IXstEvent {

    /**
     * @return another reading of the same input, or null
     */
    IXstEvent getAlternateEvent();
}
