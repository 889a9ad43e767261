/*
 * Every mutator and lifecycle call is sent to each wrapped handler in list order. ignore() is the
 * one query that consults all of them and reports true if any handler does. Because getTarget,
 * getContext and getParent come from the first handler, that handler decides what related elements
 * see through the composite. Building with fewer than two handlers only logs a warning; with an
 * empty list, every query then throws IndexOutOfBoundsException from getFirst.
 */
package dtv.pos.tools.restore;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.Locator;

/**
 * {@code CompositeElement} allows the use of multiple {@link IElementHandler} implementations for a single element.
 * Calls are forwarded to all of the handlers; queries are answered by the first one.
 */
public class CompositeElement implements IElementHandler {
    private static final Logger logger_ = LogManager.getLogger(CompositeElement.class);
    private final List<IElementHandler> elements_;

    public CompositeElement(IElementHandler... argElements) {
        // Arrays.asList gives a fixed-size list backed by the varargs array.
        this(Arrays.asList(argElements));
    }

    public CompositeElement(List<IElementHandler> argElements) {
        // Construction still goes ahead: an empty list gets IgnoreElement suggested, and a single
        // handler gets its own class suggested.
        if (argElements.size() < 2) {
            Class suggestType = argElements.size() == 0 ? IgnoreElement.class : argElements.get(0).getClass();
            logger_.warn("It would be better to use the class " + suggestType.getName() + " than "
                    + getClass().getName() + ". ");
        }
        // This is a read-only view, so changes made later to the caller's list still show through.
        elements_ = Collections.unmodifiableList(argElements);
    }

    /**
     * @see dtv.pos.tools.restore.IElementHandler#add(dtv.pos.tools.restore.IAttributeHandler)
     */
    @Override
    public void add(IAttributeHandler argAttribute) {
        // The same attribute handler object is registered on every wrapped handler, so it can be
        // run once per handler.
        for (IElementHandler element : elements_) {
            element.add(argAttribute);
        }
    }

    /**
     * @param argCh
     * @param argStart
     * @param argLength
     * @see dtv.pos.tools.restore.IElementHandler#characters(char[], int, int)
     */
    @Override
    public void characters(char[] argCh, int argStart, int argLength) {
        // Each handler receives the same character range and keeps its own copy of the text.
        for (IElementHandler element : elements_) {
            element.characters(argCh, argStart, argLength);
        }
    }

    /**
     * @see dtv.pos.tools.restore.IElementHandler#destroy()
     */
    @Override
    public void destroy() {
        for (IElementHandler element : elements_) {
            element.destroy();
        }
    }

    /**
     * @throws ObjectBuilderException
     * @see dtv.pos.tools.restore.IElementHandler#execute()
     */
    @Override
    public void execute() throws ObjectBuilderException {
        // Handlers execute in list order; an exception from one leaves the later ones unexecuted.
        for (IElementHandler element : elements_) {
            element.execute();
        }
    }

    /**
     * @see dtv.pos.tools.restore.IElementHandler#getAttributeHandlers()
     */
    @Override
    public List<IAttributeHandler> getAttributeHandlers() {
        return getFirst().getAttributeHandlers();
    }

    /**
     * @see dtv.pos.tools.restore.IElementHandler#getAttributes()
     */
    @Override
    public Attributes getAttributes() {
        return getFirst().getAttributes();
    }

    /**
     * @see dtv.pos.tools.restore.IElementHandler#getContext()
     */
    @Override
    public String getContext() {
        return getFirst().getContext();
    }

    /**
     * @see dtv.pos.tools.restore.IElementHandler#getIgnoredElements()
     */
    @Override
    public Collection<String> getIgnoredElements() {
        return getFirst().getIgnoredElements();
    }

    /**
     * @see dtv.pos.tools.restore.IElementHandler#getName()
     */
    @Override
    public String getName() {
        return getFirst().getName();
    }

    /**
     * @see dtv.pos.tools.restore.IElementHandler#getParent()
     */
    @Override
    public IElementHandler getParent() {
        return getFirst().getParent();
    }

    /**
     * @see dtv.pos.tools.restore.IElementHandler#getProperty(java.lang.String)
     */
    @Override
    public Object getProperty(String argKey) {
        return getFirst().getProperty(argKey);
    }

    /**
     * @see dtv.pos.tools.restore.IElementHandler#getTarget()
     */
    @Override
    public Object getTarget() {
        // Only the first handler's target is exposed, whatever targets the others build.
        return getFirst().getTarget();
    }

    /**
     * @see dtv.pos.tools.restore.IElementHandler#ignore()
     */
    @Override
    public boolean ignore() {
        // The non-short-circuit |= makes sure every handler's ignore() is called, even after one
        // has already returned true.
        boolean retValue = false;
        for (IElementHandler element : elements_) {
            retValue |= element.ignore();
        }
        return retValue;
    }

    /**
     * @throws ObjectBuilderException
     * @see dtv.pos.tools.restore.IElementHandler#init()
     */
    @Override
    public void init() throws ObjectBuilderException {
        // Initialisation follows list order, and the first ObjectBuilderException stops the rest.
        for (IElementHandler element : elements_) {
            element.init();
        }
    }

    /**
     * @see dtv.pos.tools.restore.IElementHandler#putProperty(java.lang.String, java.lang.Object)
     */
    @Override
    public void putProperty(String argKey, Object argValue) {
        for (IElementHandler element : elements_) {
            element.putProperty(argKey, argValue);
        }
    }

    /**
     * @see dtv.pos.tools.restore.IElementHandler#remove(dtv.pos.tools.restore.IAttributeHandler)
     */
    @Override
    public void remove(IAttributeHandler argAttribute) {
        for (IElementHandler element : elements_) {
            element.remove(argAttribute);
        }
    }

    /**
     * @see dtv.pos.tools.restore.IElementHandler#setAttributes(org.xml.sax.Attributes)
     */
    @Override
    public void setAttributes(Attributes argAttributes) {
        for (IElementHandler element : elements_) {
            element.setAttributes(argAttributes);
        }
    }

    /**
     * @see dtv.pos.tools.restore.IElementHandler#setLocalName(java.lang.String)
     */
    @Override
    public void setLocalName(String argLocalName) {
        for (IElementHandler element : elements_) {
            element.setLocalName(argLocalName);
        }
    }

    /**
     * @see dtv.pos.tools.restore.IElementHandler#setLocator(org.xml.sax.Locator)
     */
    @Override
    public void setLocator(Locator argLocator) {
        for (IElementHandler element : elements_) {
            element.setLocator(argLocator);
        }
    }

    /**
     * @see dtv.pos.tools.restore.IElementHandler#setName(java.lang.String)
     */
    @Override
    public void setName(String argName) {
        // Handlers built on AbstractElementHandler throw IllegalStateException if they were not
        // destroyed first. Any handler earlier in the list has already taken the new name by then.
        for (IElementHandler element : elements_) {
            element.setName(argName);
        }
    }

    /**
     * @see dtv.pos.tools.restore.IElementHandler#setParent(dtv.pos.tools.restore.IElementHandler)
     */
    @Override
    public void setParent(IElementHandler argParent) {
        // Each wrapped handler gets argParent itself, not this composite, so their context paths
        // are built from argParent.
        for (IElementHandler element : elements_) {
            element.setParent(argParent);
        }
    }

    /**
     * @see dtv.pos.tools.restore.IElementHandler#setUri(java.lang.String)
     */
    @Override
    public void setUri(String argUri) {
        for (IElementHandler element : elements_) {
            element.setUri(argUri);
        }
    }

    private IElementHandler getFirst() {
        // Throws IndexOutOfBoundsException when the composite was built with no handlers.
        return elements_.get(0);
    }
}
