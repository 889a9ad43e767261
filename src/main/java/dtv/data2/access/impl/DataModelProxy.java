package dtv.data2.access.impl;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import dtv.data2.access.AbstractObjectId;
import dtv.data2.access.DataFactory;
import dtv.data2.access.IDataAccessObject;
import dtv.data2.access.IDataModel;
import dtv.data2.access.IObjectId;

import org.springframework.cglib.proxy.Enhancer;
import org.springframework.cglib.proxy.MethodInterceptor;

/**
 * The one implementation of the model interfaces: a {@link Proxy} over a map of properties, which is also the
 * model's data access object; where the code names a class for a model interface (see
 * {@link ModelTypes#getModelClass(Class)}), a subclass of it made at run time instead. Calls on the model are
 * served as follows:
 * <ul>
 * <li>a default method of the interface runs as written (use it where the code names one property in two ways,
 * e.g. <code>default String getAuthorityId() { return getTaxAuthorityId(); }</code>);</li>
 * <li>a method that this class has with the same signature runs here (<code>getObjectId</code>,
 * <code>getDAO</code>, <code>get(String)</code> and <code>put(String, Object)</code> for values not stored,
 * ...);</li>
 * <li><code>getX()</code>/<code>isX()</code> read and <code>setX(value)</code> writes property X; property names
 * match in any letter case, so <code>setBeginDatetimestamp</code> and <code>setBeginDateTimestamp</code> set one
 * property. An unset primitive reads as 0 or false, an unset collection as a new empty list;</li>
 * <li><code>addX(child)</code> appends to the list property Xs (Xies for a final y, X when X ends in s);</li>
 * <li><code>getParentX()</code> returns the nearest model holding this one as a child that is of the return
 * type;</li>
 * <li>reading an unset reference (a model that is not a child) loads it by its key: for an id of one field besides
 * the organization, the property <code>&lt;reference&gt;Id</code> (<code>getOperatorParty()</code> uses
 * <code>operatorPartyId</code>), else the properties named as the id's fields. Setting a reference sets those
 * properties.</li>
 * </ul>
 */
public class DataModelProxy implements InvocationHandler, IDataAccessObject {

    /**
     * Caches, per interface method, the public method of this class with the same name and
     * parameter types, or empty when there is none or only Object declares it. Any public method
     * added here or renamed (values(), proxy(), collect(List), ...) changes which model calls are
     * served by this class rather than read as properties.
     */
    private static final Map<Method, Optional<Method>> OWN_METHODS = new ConcurrentHashMap<>();
    private static final String ORGANIZATION_ID = "organizationId";

    private final Class<?> type_;
    /**
     * Keys compare ignoring letter case, so getters and setters that differ only in case reach one
     * entry. Underscores still count.
     */
    private final Map<String, Object> values_ = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    /**
     * Kept apart from values_: these keys are case-sensitive and are neither stored nor counted as
     * changes.
     */
    private final Map<String, Object> transients_ = new HashMap<>();
    private final Object proxy_;
    /**
     * Set when this model is put into a property or list of another model or collected under it;
     * getParentX and inherit follow it.
     */
    private DataModelProxy parent_;
    private int state_;

    private DataModelProxy(Class<?> argType, DaoState argState) {
        type_ = argType;
        state_ = argState.intVal();
        // Only models get IDataModelImpl, which lets of() find this handler through getDAO();
        // query-row interfaces get their own interface alone.
        Class<?>[] interfaces = IDataModel.class.isAssignableFrom(argType)
                ? new Class<?>[] {argType, IDataModelImpl.class} : new Class<?>[] {argType};
        Class<?> modelClass = ModelTypes.getModelClass(argType);
        if (modelClass == null) {
            proxy_ = Proxy.newProxyInstance(argType.getClassLoader(), interfaces, this);
        }
        else {
            Enhancer enhancer = new Enhancer();
            enhancer.setSuperclass(modelClass);
            enhancer.setInterfaces(interfaces);
            // Abstract methods, Object's methods and interface methods that the model class does
            // not inherit go to invoke. Concrete methods of the model class run as written.
            enhancer.setCallback((MethodInterceptor) (argObj, argMethod, argArgs, argSuper) ->
                    Modifier.isAbstract(argMethod.getModifiers()) || argMethod.getDeclaringClass() == Object.class
                            || !argMethod.getDeclaringClass().isAssignableFrom(modelClass)
                            ? invoke(argObj, argMethod, argArgs) : argSuper.invokeSuper(argObj, argArgs));
            proxy_ = enhancer.create();
        }
    }

    /**
     * @param argType a model interface, or another interface that a query row is read through
     * @param argValues the values of its properties
     * @param argState the state of the new model
     * @param <T> the interface
     * @return the new model
     */
    public static <T> T newModel(Class<T> argType, Map<String, ?> argValues, DaoState argState) {
        DataModelProxy model = new DataModelProxy(argType, argState);
        // Values are taken as given: no key propagation, no parent links, and the state stays
        // argState.
        model.values_.putAll(argValues);
        return argType.cast(model.proxy_);
    }

    /**
     * @param argModel a model, or any object
     * @return the data access object of the model, or null when it is none of these
     */
    public static DataModelProxy of(Object argModel) {
        // Anything that is not a model or this handler gives null; callers use that to tell models
        // from plain values.
        if (argModel instanceof IDataModelImpl) {
            IDataAccessObject dao = ((IDataModelImpl) argModel).getDAO();
            return dao instanceof DataModelProxy ? (DataModelProxy) dao : null;
        }
        return argModel instanceof DataModelProxy ? (DataModelProxy) argModel : null;
    }

    /** {@inheritDoc} */
    @Override
    public Object invoke(Object argProxy, Method argMethod, Object[] argArgs) throws Throwable {
        if (argMethod.isDefault()) {
            // A default body runs on the model, so the calls it makes come back through invoke.
            // cglib subclasses are not Proxy classes and need a special lookup instead of
            // invokeDefault.
            return Proxy.isProxyClass(argProxy.getClass()) ? InvocationHandler.invokeDefault(argProxy, argMethod, argArgs)
                    : MethodHandles.privateLookupIn(argMethod.getDeclaringClass(), MethodHandles.lookup())
                            .unreflectSpecial(argMethod, argMethod.getDeclaringClass()).bindTo(argProxy)
                            .invokeWithArguments(argArgs == null ? new Object[0] : argArgs);
        }
        String name = argMethod.getName();
        Object[] args = argArgs == null ? new Object[0] : argArgs;
        if (argMethod.getDeclaringClass() == Object.class) {
            // Equality and hash are identity of the model, whatever its key.
            return "equals".equals(name) ? (Object) (argProxy == args[0])
                    : "hashCode".equals(name) ? (Object) System.identityHashCode(argProxy) : toString();
        }
        Optional<Method> own = OWN_METHODS.computeIfAbsent(argMethod, m -> {
            try {
                Method found = DataModelProxy.class.getMethod(m.getName(), m.getParameterTypes());
                return found.getDeclaringClass() == Object.class ? Optional.empty() : Optional.of(found);
            }
            catch (NoSuchMethodException ex) {
                return Optional.empty();
            }
        });
        if (own.isPresent()) {
            try {
                return own.get().invoke(this, args);
            }
            catch (InvocationTargetException ex) {
                // Rethrows the exception of the called method itself, not the reflection wrapper.
                throw ex.getCause();
            }
        }
        // get, set and add are all three letters long. A bare "get" gives an empty property and
        // ends in UnsupportedOperationException.
        String property = name.length() > 3 ? name.substring(3) : "";
        if (args.length == 0 && name.startsWith("get") && !property.isEmpty()) {
            return getProperty(property, argMethod.getReturnType());
        }
        if (args.length == 0 && name.startsWith("is") && name.length() > 2) {
            return getProperty(name.substring(2), argMethod.getReturnType());
        }
        if (args.length == 1 && name.startsWith("set") && !property.isEmpty()) {
            setProperty(property, args[0]);
            return null;
        }
        if (args.length == 1 && name.startsWith("add") && !property.isEmpty()) {
            addChild(property, args[0]);
            return null;
        }
        throw new UnsupportedOperationException(type_.getName() + "." + name);
    }

    private Object getProperty(String argName, Class<?> argType) {
        // Only with a model return type; otherwise ParentX is an ordinary property. Gives null
        // when no model up the chain is of that type.
        if (argName.startsWith("Parent") && IDataModel.class.isAssignableFrom(argType)) {
            for (DataModelProxy p = parent_; p != null; p = p.parent_) {
                if (argType.isInstance(p.proxy_)) {
                    return p.proxy_;
                }
            }
            return null;
        }
        Object value = values_.get(argName);
        if (value == null && Collection.class.isAssignableFrom(argType)) {
            // The new list is stored, so later reads and addChild use the same list, and an unset
            // collection never reads as null.
            value = new ArrayList<>();
            values_.put(argName, value);
        }
        else if (value == null && IDataModel.class.isAssignableFrom(argType) && !values_.containsKey(argName)) {
            value = loadReference(argName, argType);
            if (value != null) {
                values_.put(argName, value);
            }
        }
        return ValueConverter.convert(value, argType);
    }

    private void setProperty(String argName, Object argValue) {
        values_.put(argName, argValue);
        DataModelProxy reference = of(argValue);
        if (reference != null) {
            if (ModelTypes.isChild(type_, reference.type_)) {
                reference.parent_ = this;
            }
            else {
                // A reference copies its key values into this model's key properties, e.g.
                // operatorPartyId.
                setReferenceKeys(argName, reference);
            }
        }
        else if (argValue instanceof Collection) {
            // Every model in the collection gets this as parent, whether or not it counts as a
            // child.
            for (Object o : (Collection<?>) argValue) {
                if (of(o) != null) {
                    of(o).parent_ = this;
                }
            }
        }
        else {
            // a reference that holds another value for this key is read again by the new key
            values_.entrySet().removeIf(e -> of(e.getValue()) != null
                    && !ModelTypes.isChild(type_, of(e.getValue()).type_)
                    && holdsOtherKey(e.getKey(), of(e.getValue()), argName, argValue));
        }
        // Marks the change even when the new value equals the old.
        changed();
    }

    @SuppressWarnings("unchecked")
    private void addChild(String argName, Object argChild) {
        // LineItem becomes LineItems, Entry becomes Entries, Day becomes Days, and Status stays
        // Status. Only a lower-case final s counts.
        String listName = argName.endsWith("s") ? argName
                : argName.matches(".*[^aeiou]y") ? argName.substring(0, argName.length() - 1) + "ies" : argName + "s";
        ((Collection<Object>) getProperty(listName, List.class)).add(argChild);
        if (of(argChild) != null) {
            of(argChild).parent_ = this;
        }
        changed();
    }

    private void changed() {
        // Only CLEAN turns UPDATED; every other state is kept.
        if (state_ == DaoState.CLEAN.intVal()) {
            state_ = DaoState.UPDATED.intVal();
        }
    }

    /** The property of this model that holds a key field of the reference in property argName. */
    private static String getReferenceKeyName(String argName, Field[] argKeyFields, Field argField) {
        // The organization key always maps to the holder's own organizationId.
        if (ORGANIZATION_ID.equalsIgnoreCase(argField.getName())) {
            return ORGANIZATION_ID;
        }
        // Two key fields are taken as the organization plus one, so OperatorParty maps to
        // OperatorPartyId, which matches operatorPartyId.
        return argKeyFields.length == 2 ? argName + "Id" : argField.getName();
    }

    private Object loadReference(String argName, Class<?> argType) {
        Class<? extends AbstractObjectId> idClass = ModelTypes.getIdClass(argType);
        if (idClass == null) {
            return null;
        }
        AbstractObjectId id = ModelTypes.newId(idClass);
        Field[] fields = id.getKeyFields();
        for (Field f : fields) {
            // A single unset key property means nothing is loaded and null is returned.
            Object value = values_.get(getReferenceKeyName(argName, fields, f));
            if (value == null) {
                return null;
            }
            id.setKeyValue(f, value);
        }
        return DataFactory.getObjectByIdNoThrow(id);
    }

    private void setReferenceKeys(String argName, DataModelProxy argReference) {
        AbstractObjectId id = (AbstractObjectId) argReference.getObjectId();
        if (id != null) {
            Field[] fields = id.getKeyFields();
            for (Field f : fields) {
                Object value = id.getKeyValue(f);
                // Unset key values of the reference leave the holder's values as they are.
                if (value != null) {
                    putChanged(getReferenceKeyName(argName, fields, f), value);
                }
            }
        }
    }

    /** Whether the reference in property argName holds a value other than argValue for key property argKeyName. */
    private static boolean holdsOtherKey(String argName, DataModelProxy argReference, String argKeyName,
            Object argValue) {
        AbstractObjectId id = (AbstractObjectId) argReference.getObjectId();
        Field[] fields = (id == null) ? new Field[0] : id.getKeyFields();
        for (Field f : fields) {
            Object value = id.getKeyValue(f);
            if (value != null && getReferenceKeyName(argName, fields, f).equalsIgnoreCase(argKeyName)
                    && !value.equals(ValueConverter.convert(argValue, f.getType()))) {
                return true;
            }
        }
        return false;
    }

    private void putChanged(String argName, Object argValue) {
        if (!Objects.equals(values_.get(argName), argValue)) {
            values_.put(argName, argValue);
            changed();
        }
    }

    /**
     * Adds this model, then its children and references, to a list, once each; on the way it gives each child the
     * key values of its parent and, where unset, a sequence number by its position, and to each holder the key
     * values of its references.
     *
     * @param argResult the models in the order they are written
     */
    public void collect(List<DataModelProxy> argResult) {
        // Compared by identity, not equals; this stops cycles and models reached twice.
        if (argResult.stream().anyMatch(m -> m == this)) {
            return;
        }
        argResult.add(this);
        // A copy, because setReferenceKeys writes into values_ while it is being walked.
        for (Map.Entry<String, Object> e : new ArrayList<>(values_.entrySet())) {
            Collection<?> values = e.getValue() instanceof Collection ? (Collection<?>) e.getValue()
                    : java.util.Collections.singletonList(e.getValue());
            int position = 0;
            for (Object value : values) {
                DataModelProxy model = of(value);
                if (model == null) {
                    continue;
                }
                // Counts only the models of this property, from 1. In [a, "x", b], a is 1 and b is
                // 2.
                position++;
                if (ModelTypes.isChild(type_, model.type_)) {
                    model.inherit(this, position);
                }
                else {
                    setReferenceKeys(e.getKey(), model);
                }
                // Each model is added before the models it holds, so a parent precedes its
                // children.
                model.collect(argResult);
            }
        }
    }

    private void inherit(DataModelProxy argParent, int argPosition) {
        parent_ = argParent;
        Set<String> parentKeys = ModelTypes.getKeyNames(argParent.type_);
        Class<? extends AbstractObjectId> idClass = ModelTypes.getIdClass(type_);
        for (Field f : idClass == null ? new Field[0] : ModelTypes.newId(idClass).getKeyFields()) {
            Object value = values_.get(f.getName());
            if (parentKeys.contains(ModelTypes.norm(f.getName()))) {
                // The parent's value overwrites the child's, including with null.
                putChanged(f.getName(), argParent.values_.get(f.getName()));
            }
            else if (Number.class.isAssignableFrom(f.getType()) && (value == null || ((Number) value).longValue() == 0)) {
                putChanged(f.getName(), ValueConverter.convert(argPosition, f.getType()));
            }
        }
    }

    /**
     * @return the model interface
     */
    public Class<?> modelType() {
        return type_;
    }

    /**
     * @return the property values, by name in any letter case
     */
    public Map<String, Object> values() {
        return values_;
    }

    /**
     * @return the model
     */
    public Object proxy() {
        return proxy_;
    }

    /**
     * @return the data access object of the model (this)
     */
    public IDataAccessObject getDAO() {
        return this;
    }

    /** {@inheritDoc} */
    @Override
    public IObjectId getObjectId() {
        // Built fresh from the current values on each call; unset key fields stay null in the id.
        Class<? extends AbstractObjectId> idClass = ModelTypes.getIdClass(type_);
        if (idClass == null) {
            return null;
        }
        AbstractObjectId id = ModelTypes.newId(idClass);
        for (Field f : id.getKeyFields()) {
            id.setKeyValue(f, values_.get(f.getName()));
        }
        return id;
    }

    /**
     * @return the string form of the key
     */
    public String getObjectIdAsString() {
        // "null" for a type without an id class.
        return String.valueOf(getObjectId());
    }

    /** {@inheritDoc} */
    @Override
    public int getObjectState() {
        return state_;
    }

    /** {@inheritDoc} */
    @Override
    public void setObjectState(int argState) {
        state_ = argState;
    }

    /** {@inheritDoc} */
    @Override
    public void setUpdateUserId(String argUserId) {
        // Audit values bypass changed(), so writing them never alters the state.
        values_.put("updateUserId", argUserId);
    }

    /** {@inheritDoc} */
    @Override
    public void setCreateUserId(String argUserId) {
        values_.put("createUserId", argUserId);
    }

    /** {@inheritDoc} */
    @Override
    public void setCreateDate(Date argDate) {
        values_.put("createDate", argDate);
    }

    /**
     * @param argKey a key
     * @return a value kept with the model and not stored
     */
    public Object get(String argKey) {
        return transients_.get(argKey);
    }

    /**
     * @param argKey a key
     * @param argValue a value kept with the model and not stored
     */
    public void put(String argKey, Object argValue) {
        transients_.put(argKey, argValue);
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        // Types without an id class show all their values.
        return type_.getSimpleName() + "[" + (ModelTypes.getIdClass(type_) != null ? getObjectIdAsString() : values_)
                + "]";
    }
}
