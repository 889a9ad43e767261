package dtv.data2.access;

/**
 * Reads a boolean property of models of one type.
 *
 * @param <T> the model type
 */
public class BooleanDataPropertyAccessor<T extends IHasDataProperty<?>> {

    private final Class<T> modelType_;
    private final String propertyCode_;

    /**
     * @param argModelType the model type
     * @param argPropertyCode the property name
     */
    public BooleanDataPropertyAccessor(Class<T> argModelType, String argPropertyCode) {
        modelType_ = argModelType;
        propertyCode_ = argPropertyCode;
    }

    /**
     * @param argModel a model
     * @return the property's value, false when it is unset
     */
    public boolean getValue(T argModel) {
        IDataProperty property = modelType_.cast(argModel).getProperty(propertyCode_);
        return property != null && property.getBooleanValue(false);
    }
}
