package dtv.pos.tools.restore;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class implements an element handler that ignores the element
 * name of which is set by calling setName().
 */
@SuppressWarnings("PMD.EmptyMethodInAbstractClassShouldBeAbstract")
public class IgnoreElement extends AbstractElementHandler {

    private static final Logger logger_ = LogManager.getLogger(IgnoreElement.class);

    /** {@inheritDoc} */
    @Override
    public void execute() throws ObjectBuilderException {
        // ignore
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

    /** {@inheritDoc} */
    @Override
    public void setName(String argName) {
        // this must happen first
        super.setName(argName);

        if (logger_.isDebugEnabled()) {
            StringBuilder mesg = new StringBuilder();
            mesg.append("Ignoring Element <");
            mesg.append(getName());
            mesg.append("> ");

            logger_.debug(mesg.toString());
        }
    }

    /** {@inheritDoc} */
    @Override
    public void setParent(final IElementHandler argParent) {
        if (argParent != null) {
            argParent.getIgnoredElements().add(getName());
        }
        super.setParent(argParent);
    }

}
