package dtv.pos.tools.restore;

import dtv.data2.access.DataFactory;
import dtv.data2.access.IDataModel;
import dtv.pos.common.ConfigurationMgr;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class implements an element handler that creates an object and sets it on the parent element's
 * object.
 */
public class ObjectElement extends InvokeMethodElement {
    // CHECKSTYLE:OFF
    private static final Logger logger_ = LogManager.getLogger(ObjectElement.class);

    private final Class<? extends IDataModel> type_;

    private Object target_;
    
    // CHECKSTYLE:ON
    
    /**
     * Constructs a new instance of {@code ObjectElement}.
     * 
     * @param argMethodName The name of the method to invoke on the setting object.
     * @param argType The type of object to be created.
     */
    public ObjectElement(String argMethodName, Class<? extends IDataModel> argType) {
        this(argMethodName, argType, false);
    }


    /**
     * Constructs a new instance of {@code ObjectElement}.
     * 
     * @param argMethodName The name of the method to invoke on the setting object.
     * @param argType The type of object to be created.
     * @param argInvokeOnInit Whether the method is invoked on init rather than on execute.
     */
    public ObjectElement(String argMethodName, Class<? extends IDataModel> argType,
        boolean argInvokeOnInit) {
        super(argMethodName, argInvokeOnInit);
        type_ = argType;
    }

    /** {@inheritDoc} */
    @Override
    public void destroy() {
        target_ = null;
        super.destroy();
    }

    /** {@inheritDoc} */
    @Override
    public Object getTarget() {
        // provide target
        return target_;
    }

    /** {@inheritDoc} */
    @Override
    public void init() throws ObjectBuilderException {
        IElementHandler parent = getParent();

        if (logger_.isDebugEnabled()) {
            logger_.debug("Parent [" + parent + "]");
        }

        target_ = createObject();

        super.init();

    }

    /**
     * Instantiates an instance of the given data model.
     * 
     * @return The created data object.
     */
    protected Object createObject() {
        Class<? extends IDataModel> type = getType();

        if (type == null) {
            // no construct required
            return null;
        }

        IDataModel obj = DataFactory.createObject(type);

        obj.setOrganizationId(ConfigurationMgr.getOrganizationId());

        return obj;
    }

    /**
     * Obtains the type of object to be instantiated.
     * 
     * @return The type of object to be instantiated.
     */
    protected Class<? extends IDataModel> getType() {
        return type_;
    }
}
