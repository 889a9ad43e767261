package dtv.pos.framework;

import dtv.event.Event;

import java.util.function.Predicate;

/**
 * The events of the operation flow, and constraints that select them.
 */
public final class OpChainEventHelper {

    /** Posted by the flow when a transaction is completed. */
    public static final String TRANS_COMPLETE = "TRANS_COMPLETE";
    /** Posted by the flow when a transaction is cancelled. */
    public static final String TRANS_CANCEL = "TRANS_CANCEL";

    private OpChainEventHelper() {
    }

    /**
     * @return the constraint that accepts the events that end a transaction's lifetime
     */
    public static Predicate<Event> getTransLifetimeConstraint() {
        return e -> TRANS_COMPLETE.equals(e.getName()) || TRANS_CANCEL.equals(e.getName());
    }
}
