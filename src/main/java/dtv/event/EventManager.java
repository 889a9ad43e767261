package dtv.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

/**
 * Hands the events posted by a source to the handlers registered for that source whose constraint accepts them.
 */
public class EventManager {

    private final List<Registration> registrations_ = new CopyOnWriteArrayList<>();

    /**
     * @param argHandler the handler
     * @param argSource the source whose events it handles
     * @param argConstraint the events of the source it handles
     */
    public void registerEventHandler(EventHandler argHandler, IEventSource argSource, Predicate<Event> argConstraint) {
        registrations_.add(new Registration(argHandler, argSource, argConstraint));
    }

    /**
     * @param argEvent an event, handed to the handlers registered for its source that accept it
     */
    public void postEvent(Event argEvent) {
        for (Registration r : registrations_) {
            if (r.source_ == argEvent.getSource() && r.constraint_.test(argEvent)) {
                r.handler_.handle(argEvent);
            }
        }
    }

    private static final class Registration {
        private final EventHandler handler_;
        private final IEventSource source_;
        private final Predicate<Event> constraint_;

        private Registration(EventHandler argHandler, IEventSource argSource, Predicate<Event> argConstraint) {
            handler_ = argHandler;
            source_ = argSource;
            constraint_ = argConstraint;
        }
    }
}
