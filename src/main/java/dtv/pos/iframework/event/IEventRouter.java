package dtv.pos.iframework.event;

/**
 * Hands events to the running operations.
 */
public interface IEventRouter {

    /**
     * @param argEvent an event
     */
    void fireEvent(IXstEvent argEvent);
}
