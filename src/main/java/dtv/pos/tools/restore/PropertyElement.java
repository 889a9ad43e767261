package dtv.pos.tools.restore;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Element that retrieves a text value, calls initialize on this elements target object, and invokes
 * a setter on this elements parent target.
 */
public class PropertyElement<T> extends InvokeMethodElement {

    private static final Logger logger_ = LogManager.getLogger(PropertyElement.class);

    private Object target_;

    private final IObjectFactory<T> factory_;

    /**
     * Constructs this property with the specified type and calls the specified method on the
     * parents target.
     */
    public PropertyElement(String method, Class<T> type) {
        this(method, type, 1);
    }

    /**
     * Constructs this property with the specified type and calls the specified method on the
     * parents target.
     */
    public PropertyElement(String method, Class<T> type, int generation) {
        this(method, new StringConstructorObjectFactory<>(type), generation);
    }

    /**
     * Constructs this property with the specified type and calls the specified method on the
     * parents target.
     */
    public PropertyElement(String method, IObjectFactory<T> factory) {
        this(method, factory, 1);
    }

    /**
     * Constructs this property with the specified type and calls the specified method on the
     * parents target.
     */
    public PropertyElement(String method, IObjectFactory<T> factory, int generation) {
        super(method, generation);
        factory_ = factory;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void destroy() {
        super.destroy();
        target_ = null;
    }

    /**
     * {@inheritDoc}
     * <p>
     * An example:
     * <pre>
     *   Setter: public final void setType(String) throws ObjectBuilderException
     *   Element: &lt;type&gt;value&lt;/type&gt;
     * </pre>
     * </p>
     */
    @Override
    public void execute() throws ObjectBuilderException {
        String val = getValue().trim();

        if ("".equals(val)) {
            logger_.warn("Ignoring empty string value in <" + getName() + "> " + getLocation());
            return;
        }

        target_ = factory_.newInstance(val);
        super.execute();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getTarget() {
        return target_;
    }
}
