package dtv.pos.tools.restore;

import java.util.LinkedList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Element that retrieves a text value from an element, creates a new object of the specified type,
 * and adds the item to the parent's list.
 */
public class PutListElement<T> extends AbstractElementHandler {

    private static final Logger logger_ = LogManager.getLogger(PutListElement.class);

    private Object target_;

    private final IObjectFactory<T> factory_;

    /**
     * Constructs this element with the specified type.
     */
    public PutListElement(Class<T> type) {
        this(new StringConstructorObjectFactory<>(type));
    }

    /**
     * Constructs this element with the specified object factory.
     */
    public PutListElement(IObjectFactory<T> factory) {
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

    @SuppressWarnings("unchecked")
    @Override
    public void execute() throws ObjectBuilderException {
        String val = getValue();

        if ("".equals(val)) {
            logger_.warn("Ignoring empty string value in <" + getName() + "> " + getLocation());
            return;
        }

        target_ = factory_.newInstance(val);

        IElementHandler parent = getParent();
        List<Object> list = (List<Object>) parent.getProperty(getName());

        if (list == null) {
            list = new LinkedList<>();
            parent.putProperty(getName(), list);
        }

        list.add(target_);
    }

    @Override
    public Object getTarget() {
        return target_;
    }
}
