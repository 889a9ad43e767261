package dtv.event;

/**
 * A named event from a source, handed to the handlers registered for that source.
 */
public class Event {

    private final IEventSource source_;
    private final String name_;

    /**
     * @param argSource the source of the event
     * @param argName what happened
     */
    public Event(IEventSource argSource, String argName) {
        source_ = argSource;
        name_ = argName;
    }

    /**
     * @return the source of the event
     */
    public IEventSource getSource() {
        return source_;
    }

    /**
     * @return what happened
     */
    public String getName() {
        return name_;
    }
}
