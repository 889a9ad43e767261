package dtv.event;

/**
 * Something that events come from, such as the flow of an operation chain.
 */
public interface IEventSource {
}
