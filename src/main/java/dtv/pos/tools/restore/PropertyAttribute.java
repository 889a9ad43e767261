package dtv.pos.tools.restore;

/**
 * Element that retrieves an attribute value, Constructs a new object of the specified type from the
 * attribute qName, and invokes a setter on the attribute's parent element target object.
 */
public class PropertyAttribute<T> extends InvokeMethodAttribute {

    private final IObjectFactory<T> factory_;
    private Object value_;

    /**
     * Constructs this property with the specified qName, method and type.  This constructor creates
     * an instance of the built-in StringConstructorObjectFactory as a result calls to
     * {@link #getValue()} will return either a String or an instance of this type.
     *
     * @param qName the value from {@link org.xml.sax.Attributes#getQName(int)} that should be used
     *              to retrieve this attributes value.
     * @param methodName the method to invoke on this element parent.
     * @param type the type of the value to construct.
     */
    public PropertyAttribute(String qName, String methodName, Class<T> type) {
        this(qName, methodName, new StringConstructorObjectFactory<>(type));
    }

    /**
     * Constructs this property with the specified type and calls the specified method on the
     * parents target.
     */
    public PropertyAttribute(String qName, String methodName, IObjectFactory<T> factory) {
        super(qName, methodName);
        factory_ = factory;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void execute(IElementHandler handler) throws ObjectBuilderException {
        String val = handler.getAttributes().getValue(getQName());

        if ("".equals(val)) {
            String emsg = "Ignoring empty string value in <" + handler.getName() + " " + getQName()
                    + "=\"\">";

            throw new RecoverableException(emsg);
        }

        value_ = factory_.newInstance(val);
        super.execute(handler);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getValue() {
        return value_;
    }
}
