package dtv.data2.access;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import dtv.data2.access.impl.ValueConverter;

/**
 * Base of the id classes. The key fields are the instance fields that a subclass declares (superclass fields
 * first); the id of a child model may extend the id of its parent. The string form is the field values in that
 * order joined by <code>::</code>, dates as <code>yyyy-MM-dd</code>; the <code>(String)</code> constructors of the
 * subclasses parse it with {@link #setValue(String)}.
 */
public abstract class AbstractObjectId implements IObjectId {

    private static final long serialVersionUID = 1L;
    private static final String SEPARATOR = "::";
    private static final Map<Class<?>, Field[]> FIELDS = new ConcurrentHashMap<>();

    /**
     * @return the key fields of this id, in order
     */
    public Field[] getKeyFields() {
        return FIELDS.computeIfAbsent(getClass(), argClass -> {
            List<Field> fields = new ArrayList<>();
            for (Class<?> c = argClass; c != AbstractObjectId.class; c = c.getSuperclass()) {
                List<Field> own = new ArrayList<>();
                for (Field f : c.getDeclaredFields()) {
                    if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                        f.setAccessible(true);
                        own.add(f);
                    }
                }
                fields.addAll(0, own);
            }
            return fields.toArray(new Field[0]);
        });
    }

    /**
     * @param argField a key field
     * @return its value
     */
    public Object getKeyValue(Field argField) {
        try {
            return argField.get(this);
        }
        catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * @param argField a key field
     * @param argValue its value, converted to the field's type
     */
    public void setKeyValue(Field argField, Object argValue) {
        try {
            argField.set(this, ValueConverter.convert(argValue, argField.getType()));
        }
        catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Sets the key fields from the string form.
     *
     * @param argValue the values joined by <code>::</code>
     */
    public void setValue(String argValue) {
        String[] parts = argValue.split(SEPARATOR, -1);
        Field[] fields = getKeyFields();
        for (int i = 0; i < fields.length && i < parts.length; i++) {
            Object value = parts[i].isEmpty() || "null".equals(parts[i]) ? null : parts[i];
            if (value != null && fields[i].getType() == Date.class) {
                try {
                    value = new SimpleDateFormat("yyyy-MM-dd").parse(parts[i]);
                }
                catch (ParseException ex) {
                    throw new IllegalArgumentException(argValue, ex);
                }
            }
            setKeyValue(fields[i], value);
        }
    }

    private Object[] values() {
        Field[] fields = getKeyFields();
        Object[] values = new Object[fields.length];
        for (int i = 0; i < fields.length; i++) {
            values[i] = getKeyValue(fields[i]);
        }
        return values;
    }

    /** {@inheritDoc} */
    @Override
    public boolean validate() {
        return Arrays.stream(values()).allMatch(Objects::nonNull);
    }

    /** {@inheritDoc} */
    @Override
    public boolean equals(Object argOther) {
        return argOther != null && argOther.getClass() == getClass()
                && Arrays.equals(values(), ((AbstractObjectId) argOther).values());
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode() {
        return Arrays.hashCode(values());
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        Object[] values = values();
        for (int i = 0; i < values.length; i++) {
            sb.append(i == 0 ? "" : SEPARATOR);
            sb.append(values[i] instanceof Date ? new SimpleDateFormat("yyyy-MM-dd").format(values[i]) : values[i]);
        }
        return sb.toString();
    }
}
