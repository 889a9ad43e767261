package dtv.pos.tools.restore;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Element that retrieves a text value from an element, creates a new object of the specified type,
 * and calls {@link IElementHandler#putProperty(String, Object)} on its parent.
 */
public class PutElement<T> extends AbstractElementHandler {

    private static final Logger logger_ = LogManager.getLogger(PutElement.class);

    private Object target_;

    private final IObjectFactory<T> factory_;

    /**
     * Constructs this element with the specified type.
     */
    public PutElement(Class<T> type) {
        this(new StringConstructorObjectFactory<>(type));
    }

    /**
     * Constructs this element with the specified object factory.
     */
    public PutElement(IObjectFactory<T> factory) {
        factory_ = factory;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void destroy() {
        target_ = null;
        super.destroy();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void execute() throws ObjectBuilderException {
        String val = getValue();

        if ("".equals(val)) {
            logger_.warn("Ignoring empty string value in <" + getName() + "> " + getLocation());
            return;
        }

        target_ = factory_.newInstance(val);
        getParent().putProperty(getName(), target_);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getTarget() {
        return target_;
    }
}
