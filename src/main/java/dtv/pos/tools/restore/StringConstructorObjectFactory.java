/*
 * Builds a value of a fixed type from text. Primitive types are parsed through their boxed valueOf
 * methods, and other types through a public constructor that takes a String.
 */
package dtv.pos.tools.restore;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Creates instances of type by calling a constructor that takes a {@link String} parameter.
 *
 */
public class StringConstructorObjectFactory<T> implements IObjectFactory<T> {

    private final Class<T> type_;

    /**
     * Constructs a StringConstructorObjectFactory with the specified target type.
     *
     * @param type the type of instance this factory builds instances of.
     */
    public StringConstructorObjectFactory(Class<T> type) {
        type_ = type;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public T newInstance(String val) throws ObjectBuilderException {
        // Null input gives null for every type, and String input is returned unchanged.
        if ((val == null) || (type_.equals(String.class))) {
            return type_.cast(val);
        }

        // Empty text gives null for every other type, so "" for int yields null rather than a
        // parse error.
        if ("".equals(val)) {
            return null;
        }

        if (type_.isPrimitive()) {
            // The boxed result, such as an Integer for int.class, goes through an unchecked cast.
            return (T) initPrimitive(val);
        }

        return initObject(val);
    }

    private T initObject(String val) throws ObjectBuilderException {
        try {
            // For BigDecimal, "1.50" runs new BigDecimal("1.50").
            Constructor<T> c = type_.getConstructor(String.class);
            return c.newInstance(val);
        } catch (RuntimeException ex) {
            throw ex;
        } catch (InvocationTargetException e) {
            throw new RecoverableException(e.getCause());
        } catch (Exception e) {
            throw new ConfigurationException(e);
        }
    }

    /**
     * Parse errors from valueOf escape as NumberFormatException. Boolean.valueOf gives false for
     * anything but "true", ignoring case.
     */
    private Object initPrimitive(String val) {
        if (type_ == int.class) {
            return Integer.valueOf(val);
        }

        if (type_ == boolean.class) {
            return Boolean.valueOf(val);
        }

        if (type_ == double.class) {
            return Double.valueOf(val);
        }

        if (type_ == byte.class) {
            return Byte.valueOf(val);
        }

        if (type_ == long.class) {
            return Long.valueOf(val);
        }

        if (type_ == float.class) {
            return Float.valueOf(val);
        }

        if (type_ == short.class) {
            return Short.valueOf(val);
        }

        if (type_ == char.class) {
            // Only the first character is kept, so "xyz" gives 'x'.
            return val.charAt(0);
        }

        // Any other primitive type, such as void, gives null.
        return null;
    }
}
