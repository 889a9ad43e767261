package dtv.data2.access.impl;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Map;

import dtv.data2.access.IObjectId;

/**
 * Converts values between the types the models declare and the types the database returns.
 */
public final class ValueConverter {

    private static final Map<Class<?>, Object> PRIMITIVE_DEFAULTS = Map.of(boolean.class, false, int.class, 0,
            long.class, 0L, short.class, (short) 0, double.class, 0d, float.class, 0f, byte.class, (byte) 0);
    private static final Map<Class<?>, Class<?>> WRAPPERS = Map.of(boolean.class, Boolean.class, int.class,
            Integer.class, long.class, Long.class, short.class, Short.class, double.class, Double.class, float.class,
            Float.class, byte.class, Byte.class);

    private ValueConverter() {
    }

    /**
     * @param argValue a value, or null
     * @param argType the type wanted
     * @return the value as that type where a conversion exists (null gives a primitive's default), else unchanged
     */
    public static Object convert(Object argValue, Class<?> argType) {
        if (argValue == null) {
            return PRIMITIVE_DEFAULTS.get(argType);
        }
        Class<?> type = WRAPPERS.getOrDefault(argType, argType);
        if (argValue instanceof Date && type == Date.class) {
            return argValue.getClass() == Date.class ? argValue : new Date(((Date) argValue).getTime());
        }
        if (type.isInstance(argValue)) {
            return argValue;
        }
        if (type == String.class) {
            return argValue.toString();
        }
        String text = argValue.toString();
        if (type == Boolean.class) {
            return argValue instanceof Number ? ((Number) argValue).intValue() != 0 : Boolean.valueOf(text);
        }
        if (Number.class.isAssignableFrom(type)) {
            Number n = argValue instanceof Number ? (Number) argValue : new BigDecimal(text.trim());
            return type == Long.class ? (Object) n.longValue() : type == Integer.class ? (Object) n.intValue()
                    : type == Short.class ? (Object) n.shortValue() : type == Byte.class ? (Object) n.byteValue()
                    : type == Double.class ? (Object) n.doubleValue() : type == Float.class ? (Object) n.floatValue()
                    : new BigDecimal(n.toString());
        }
        if (IObjectId.class.isAssignableFrom(type) && argValue instanceof String) {
            try {
                return type.getConstructor(String.class).newInstance(text);
            }
            catch (ReflectiveOperationException ex) {
                throw new IllegalArgumentException(type + " has no (String) constructor", ex);
            }
        }
        return argValue;
    }

    /**
     * @param argValue a value read from the database
     * @return the value, dates as <code>java.util.Date</code>
     */
    public static Object fromJdbc(Object argValue) {
        return argValue instanceof Date ? new Date(((Date) argValue).getTime()) : argValue;
    }

    /**
     * @param argValue a model value
     * @return the value as a JDBC parameter: dates as timestamps, ids and other objects as text
     */
    public static Object toJdbc(Object argValue) {
        if (argValue instanceof Date) {
            return new Timestamp(((Date) argValue).getTime());
        }
        if (argValue == null || argValue instanceof Number || argValue instanceof Boolean || argValue instanceof String
                || argValue instanceof byte[]) {
            return argValue;
        }
        return argValue.toString();
    }
}
