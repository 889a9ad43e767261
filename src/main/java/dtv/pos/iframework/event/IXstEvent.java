package dtv.pos.iframework.event;

/**
 * An event of the point-of-sale program: an input or an action.
 */
public interface IXstEvent {
}
