package dtv.pos.tools.restore;

/**
 * An attribute handler is responsible for performing operations based 
 * on the attributes of an XML element.
 */
public interface IAttributeHandler {
    // CHECKSTYLE:OFF

    /**
     * Performs operations based on the attributes of the given element.
     * 
     * @param argElement The element being handled.
     * 
     * @throws ObjectBuilderException If an error occurs while performing the attribute operations.
     */
    void execute(IElementHandler argElement) throws ObjectBuilderException;
    // CHECKSTYLE:ON
}
