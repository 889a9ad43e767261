package dtv.data2.access;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import dtv.data2.access.IDataProperty.PropertyType;

/**
 * A model that keeps named values in property children of type P.
 *
 * @param <P> the property model interface
 */
public interface IHasDataProperty<P extends IDataProperty> {

    /**
     * @return the properties
     */
    List<P> getProperties();

    /**
     * @param argProperty a property to add
     */
    void addProperty(P argProperty);

    /**
     * @param argCode a property name
     * @return the property of that name, or null
     */
    default P getProperty(String argCode) {
        return getProperties().stream().filter(p -> argCode.equalsIgnoreCase(p.getPropertyCode())).findFirst()
                .orElse(null);
    }

    /**
     * @param argCode a property name
     * @return its text value, or null
     */
    default String getStringProperty(String argCode) {
        P property = getProperty(argCode);
        return property == null ? null : property.getStringValue();
    }

    /**
     * @param argCode a property name
     * @return its date value, or null
     */
    default Date getDateProperty(String argCode) {
        P property = getProperty(argCode);
        return property == null ? null : property.getDateValue();
    }

    /**
     * @param argCode a property name
     * @param argValue its text value
     */
    default void setStringProperty(String argCode, String argValue) {
        setProperty(argCode, PropertyType.STRING).setStringValue(argValue);
    }

    /**
     * @param argCode a property name
     * @param argValue its decimal value
     */
    default void setDecimalProperty(String argCode, BigDecimal argValue) {
        setProperty(argCode, PropertyType.BIGDECIMAL).setDecimalValue(argValue);
    }

    /**
     * @param argCode a property name
     * @param argValue its boolean value
     */
    default void setBooleanProperty(String argCode, boolean argValue) {
        setProperty(argCode, PropertyType.BOOLEAN).setStringValue(String.valueOf(argValue));
    }

    /**
     * @param argCode a property name
     * @param argValue its date value
     */
    default void setDateProperty(String argCode, Date argValue) {
        setProperty(argCode, PropertyType.DATE).setDateValue(argValue);
    }

    /**
     * Sets a property of the type of the value: a decimal, date or boolean, else the value as text.
     *
     * @param argCode a property name
     * @param argValue its value
     */
    default void addProperty(String argCode, Object argValue) {
        if (argValue instanceof BigDecimal) {
            setDecimalProperty(argCode, (BigDecimal) argValue);
        }
        else if (argValue instanceof Date) {
            setDateProperty(argCode, (Date) argValue);
        }
        else if (argValue instanceof Boolean) {
            setBooleanProperty(argCode, (Boolean) argValue);
        }
        else {
            setStringProperty(argCode, argValue == null ? null : argValue.toString());
        }
    }

    /**
     * @return the property of that name, made and added if missing, with the given type
     */
    @SuppressWarnings("unchecked")
    private P setProperty(String argCode, PropertyType argType) {
        P property = getProperty(argCode);
        if (property == null) {
            property = (P) DataFactory.createObject(getPropertyType(getClass()).asSubclass(IDataModel.class));
            property.setPropertyCode(argCode);
            addProperty(property);
        }
        property.setType(argType.name());
        return property;
    }

    private static Class<?> getPropertyType(Class<?> argType) {
        for (Type type : argType.getGenericInterfaces()) {
            boolean parameterized = type instanceof ParameterizedType;
            Class<?> raw = (Class<?>) (parameterized ? ((ParameterizedType) type).getRawType() : type);
            if (raw == IHasDataProperty.class) {
                return (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
            }
            Class<?> found = getPropertyType(raw);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
