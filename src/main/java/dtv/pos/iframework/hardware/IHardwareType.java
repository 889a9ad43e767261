package dtv.pos.iframework.hardware;

/**
 * A kind of device (or of entry, such as the keyboard), compared by identity.
 */
public interface IHardwareType {
}
