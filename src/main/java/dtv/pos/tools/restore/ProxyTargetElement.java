package dtv.pos.tools.restore;

import dtv.data2.access.DataFactory;
import dtv.data2.access.IDataModel;
import dtv.pos.common.ConfigurationMgr;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Constructs a new default instance of the specified type as the ProxyElement's target.
 *
 */
public class ProxyTargetElement extends AbstractElementHandler {

    private static final Logger logger_ = LogManager.getLogger(ProxyTargetElement.class);

    private final Class<? extends IDataModel> type_;
    private Object target_;

    /**
     * Constructs a <code>ProxyTarget</code> with the specified type that initializes the
     * <code>ProxyElement</code> 1 generation above this element.
     * <p>
     * <p>
     * XML Example:
     * 
     * <pre>
     * &lt;AbstractProxy&gt;
     *   &lt;ProxyTarget&gt;[dtv.pos.tools.restore.ProxyTargetElement]
     *     &lt;[Concrete]&gt;
     *       ...
     *     &lt;/[Concrete]&gt;
     *   &lt;/ProxyTarget[dtv.pos.tools.restore.ProxyTargetElement]&gt;
     * &lt;/AbstractProxy&gt;
     * </pre>
     * </p>
     *
     * @param type the type of object to create.
     */
    public ProxyTargetElement(Class<? extends IDataModel> type) {
        this(type, 1);
    }

    /**
     * Constructs a <code>ProxyTarget</code> with the specified type that initializes the
     * <code>ProxyElement</code> n generations above this element.
     * <p>
     * <p>
     * XML Example:
     * 
     * <pre>
     * &lt;AbstractProxy&gt;
     * 	&lt;ProxyTarget&gt;[dtv.pos.tools.restore.ProxyTargetElement]
     * 	  &lt;ProxyIndirection&gt;
     * 	    &lt;[Concrete]&gt;
     *       ...
     * 	    &lt;/[Concrete]&gt;
     * 	  &lt;/ProxyIndirection&gt;
     * 	&lt;/ProxyTarget&gt;
     * &lt;/AbstractProxy&gt;
     * </pre>
     * </p>
     */
    public ProxyTargetElement(Class<? extends IDataModel> type, int generation) {
        type_ = type;
        setGeneration(generation);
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

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getTarget() {
        return target_;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void init() throws ObjectBuilderException {
        initProxyTarget();

        super.init();
    }

    /**
     * Constructs a new instance of the specified type.
     */
    protected Object createObject() {
        Class<? extends IDataModel> type = getType();

        if (type == null) {
            return null;
        }

        if (logger_.isDebugEnabled()) {
            logger_.debug("Creating new instance of [" + type + "]");
        }

        IDataModel obj = DataFactory.createObject(type);
        obj.setOrganizationId(ConfigurationMgr.getOrganizationId());

        return obj;
    }

    /**
     * Returns the type of target this element handler will create.
     *
     * @return the target type to create.
     */
    protected Class<? extends IDataModel> getType() {
        return type_;
    }

    /**
     * Initializes the target invocation object of the containing <code>ProxyElement</code> with a
     * new instance of this element's concrete type.
     */
    protected void initProxyTarget() throws ObjectBuilderException {
        IElementHandler parent = getAncestor(getGeneration());

        if (logger_.isDebugEnabled()) {
            logger_.debug("Parent [" + parent + "]");
        }

        if (parent instanceof ProxyElement) {
            ProxyElement proxy = (ProxyElement) parent;
            target_ = createObject();
            proxy.setInvocationTarget(target_);

            return;
        }

        String msg = "Expected parent of type " + ProxyElement.class.getName() + " but was ["
                + (parent == null ? null : parent.getClass().getName()) + "]";

        throw new ConfigurationException(msg);
    }
}
