package dtv.pos.framework.form;

import dtv.i18n.IFormattable;
import dtv.pos.iframework.form.IEditModel;
import dtv.pos.iframework.form.IFieldValueChangeHandler;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An edit model whose fields are bean properties of the subclass: a field is read through its getter and set
 * through its setter.
 */
public class BasicEditModel implements IEditModel {

    private final Map<String, EditModelField<?>> fields_ = new ConcurrentHashMap<>();
    private final Map<String, List<IFieldValueChangeHandler>> handlers_ = new ConcurrentHashMap<>();

    /**
     * @param argTitle the title of the form, shown by the form engine
     * @param argDescription the description of the form, shown by the form engine
     */
    public BasicEditModel(IFormattable argTitle, IFormattable argDescription) {
    }

    /** {@inheritDoc} */
    @Override
    public Object getValue(String argFieldKey) {
        try {
            return property(argFieldKey).getReadMethod().invoke(this);
        }
        catch (IllegalAccessException | InvocationTargetException ex) {
            throw new IllegalStateException("Cannot read field " + argFieldKey, ex);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void setValue(String argFieldKey, Object argValue) {
        try {
            property(argFieldKey).getWriteMethod().invoke(this, argValue);
        }
        catch (IllegalAccessException | InvocationTargetException ex) {
            throw new IllegalStateException("Cannot set field " + argFieldKey, ex);
        }
        for (IFieldValueChangeHandler handler : handlers_.getOrDefault(argFieldKey, List.of())) {
            handler.fieldChanged(fields_.get(argFieldKey), argValue);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void registerFieldHandler(String argFieldKey, IFieldValueChangeHandler argHandler) {
        handlers_.computeIfAbsent(argFieldKey, k -> new CopyOnWriteArrayList<>()).add(argHandler);
    }

    /** {@inheritDoc} */
    @Override
    public void deregisterFieldHandler(String argFieldKey, IFieldValueChangeHandler argHandler) {
        handlers_.getOrDefault(argFieldKey, new ArrayList<>()).remove(argHandler);
    }

    /**
     * @param argField a field of this model
     */
    protected void addField(EditModelField<?> argField) {
        fields_.put(argField.getFieldKey(), argField);
    }

    /**
     * Checks, once all fields are added, that each is a readable property of this model.
     */
    protected void initializeFieldState() {
        for (String field : fields_.keySet()) {
            property(field);
        }
    }

    private PropertyDescriptor property(String argFieldKey) {
        try {
            for (PropertyDescriptor p : Introspector.getBeanInfo(getClass()).getPropertyDescriptors()) {
                if (p.getName().equals(argFieldKey) && p.getReadMethod() != null) {
                    return p;
                }
            }
        }
        catch (IntrospectionException ex) {
            throw new IllegalStateException(ex);
        }
        throw new IllegalArgumentException("No field " + argFieldKey + " in " + getClass().getName());
    }
}
