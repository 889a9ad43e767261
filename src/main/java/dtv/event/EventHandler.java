package dtv.event;

/**
 * Handles the events that {@link EventManager} hands to it.
 */
public abstract class EventHandler {

    /**
     * @param argEvent an event from a source the handler is registered for, that its constraint accepts
     */
    protected abstract void handle(Event argEvent);
}
