package dtv.pos.tools.restore;

import java.util.Collection;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;

/**
 * An element handler is responsible for performing operations based 
 * on an XML element.
 */
public interface IElementHandler {
    // CHECKSTYLE:OFF
    
    /**
     * Adds an attribute handler to the list of attribute handlers.
     * 
     * @param argHandler The attribute handler to be added.
     */
    void add(IAttributeHandler argHandler);

    /**
     * Places the given characters into the element's value.
     * 
     * @param argChars The characters being placed.
     * @param argStart The character to start from.
     * @param argLength The number of characters to place.
     */
    void characters(char[] argChars, int argStart, int argLength);

    /**
     * Frees unused resources.
     */
    void destroy();

    /**
     * Performs operations based on the contents of the element and its attributes.
     * 
     * @throws ObjectBuilderException If an error occurs while performing the element operations.
     */
    void execute() throws ObjectBuilderException;

    /**
     * Obtains the attribute handlers assigned to this element handler.
     * This method should not modify the contents of the list, but to do so has no adverse effect.
     * 
     * @return The list of attribute handlers.
     */
    List<IAttributeHandler> getAttributeHandlers();

    /**
     * Obtains the attributes of the element being handled.
     * 
     * @return The element's attributes.
     */
    Attributes getAttributes();

    /**
     * Obtains a description of the element's context.
     * 
     * @return A description of the element's context.
     */
    String getContext();

    /**
     * Obtains a collection of names of elements to ignore. If one of these names
     * occurs as a child of the element represented by this handler, then none of its
     * descendants are handled. The caller should be able to add to the returned
     * collection.
     * 
     * @return The collection of ignored elements.
     */
    Collection<String> getIgnoredElements();

    /**
     * Obtains the name of the element being handled.
     * 
     * @return The element's name.
     */
    String getName();

    /**
     * Obtains the parent element.
     * 
     * @return The parent element.
     */
    IElementHandler getParent();

    /**
     * Obtains a property of the element.
     * 
     * @param argName The name of the property to obtain.
     * 
     * @return The specified property.
     */
    Object getProperty(String argName);

    /**
     * Obtains the object that this element handler wraps.
     * 
     * @return The object that this element handler wraps.
     */
    Object getTarget();

    /**
     * Indicates whether this element should be be ignored.
     * 
     * @return Whether this element should be be ignored.
     */
    boolean ignore();

    /**
     * Initializes the element by performing operations based on the element's attributes.
     * 
     * @throws ObjectBuilderException If an error occurs while initializing the element.
     */
    void init() throws ObjectBuilderException;

    /**
     * Sets the given property for the element.
     * 
     * @param argName The name of the property to set.
     * @param argValue The value being assigned to the given property.
     */
    void putProperty(String argName, Object argValue);

    /**
     * Removes an attribute handler from the list of attribute handlers.
     * 
     * @param argHandler The attribute handler to be removed.
     */
    void remove(IAttributeHandler argHandler);

    /**
     * Sets the attributes used by this element.
     * 
     * @param argAttributes The attributes to use.
     */
    void setAttributes(Attributes argAttributes);

    /**
     * Sets the local name of the element.
     * 
     * @param argLocalName The local name of the element.
     */
    void setLocalName(String argLocalName);

    /**
     * Sets the locator used by this element.
     * 
     * @param argLocator The locator to use.
     */
    void setLocator(Locator argLocator);

    /**
     * Sets the name of the element.
     * 
     * @param argName The name of the element.
     */
    void setName(String argName);

    /**
     * Sets the parent element.
     * 
     * @param argParent The parent element.
     */
    void setParent(IElementHandler argParent);

    /**
     * Sets the URI of the element.
     * 
     * @param argUri The URI of the element.
     */
    void setUri(String argUri);

    // CHECKSTYLE:ON
}
