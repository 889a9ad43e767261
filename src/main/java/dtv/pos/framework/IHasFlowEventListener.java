package dtv.pos.framework;

import dtv.event.IEventSource;

/**
 * Something that listens to the events of the operation flow, registered when the flow starts.
 */
public interface IHasFlowEventListener {

    /**
     * @param argFlowEventSource the source of the flow's events
     */
    void registerEventListener(IEventSource argFlowEventSource);
}
