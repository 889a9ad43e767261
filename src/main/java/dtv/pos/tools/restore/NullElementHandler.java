package dtv.pos.tools.restore;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class implements an element handler for elements that cannot be handled.
 * It logs a warning when executed and marks the element as ignored on its parent.
 */
public class NullElementHandler extends AbstractElementHandler {

    private static final Logger logger_ = LogManager.getLogger(NullElementHandler.class);

    /** {@inheritDoc} */
    @Override
    public void execute() throws ObjectBuilderException {
        logger_.warn("I don't know how to handle <{}> elements. {}\nContext [{}]", getName(), getLocation(),
                getContext());
    }

    /** {@inheritDoc} */
    @Override
    public Object getTarget() {
        return null;
    }

    /** {@inheritDoc} */
    @Override
    public boolean ignore() {
        return true;
    }

    /**
     * Adds this element's name to the parent's ignored elements.
     * 
     * {@inheritDoc}
     */
    @Override
    public void setParent(final IElementHandler argParent) {
        if (argParent != null) {
            argParent.getIgnoredElements().add(getName());
        }
        super.setParent(argParent);
    }

}
