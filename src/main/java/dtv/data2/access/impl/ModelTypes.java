package dtv.data2.access.impl;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import dtv.data2.access.AbstractObjectId;
import dtv.data2.access.IDataModel;

/**
 * What the persistence layer reads from the model interfaces and id classes, by naming convention:
 * <ul>
 * <li>the id class of model interface <code>p.IFoo</code> is <code>p.FooId</code>, else the id class of the first
 * super-interface that has one; the model interface of id class <code>p.FooId</code> is <code>p.IFoo</code>;</li>
 * <li>the table of <code>IFoo</code> is <code>FOO</code>, a column per property (<code>businessDate</code> is
 * BUSINESS_DATE); names match without their underscores, in any letter case;</li>
 * <li>a child is a model whose id holds all the key fields of its parent (a line item of a transaction); it is
 * stored and loaded with its parent. Any other model held in a property is a reference, stored with its holder and
 * loaded when first read.</li>
 * </ul>
 */
public final class ModelTypes {

    /**
     * These maps cache misses as Optional.empty(), because ConcurrentHashMap cannot hold null. A
     * missing class is thus looked up only once per type.
     */
    private static final Map<Class<?>, Optional<Class<? extends AbstractObjectId>>> ID_CLASSES =
            new ConcurrentHashMap<>();
    private static final Map<Class<?>, List<Method>> CHILD_GETTERS = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Optional<Class<?>>> MODEL_CLASSES = new ConcurrentHashMap<>();

    private ModelTypes() {
    }

    /**
     * @param argName a property, field or column name
     * @return the name without underscores, in upper case: the form in which names are matched
     */
    public static String norm(String argName) {
        // Example: business_date and businessDate both give BUSINESSDATE.
        return argName.replace("_", "").toUpperCase(Locale.ROOT);
    }

    /**
     * @param argModelType a model interface
     * @return its id class, or null
     */
    public static Class<? extends AbstractObjectId> getIdClass(Class<?> argModelType) {
        return ID_CLASSES.computeIfAbsent(argModelType, t -> {
            // Leaf first, so the nearest id class wins.
            for (Class<?> c : getHierarchy(t, true)) {
                try {
                    // substring(1) drops the first letter (the I) of the interface name. A class
                    // found but not extending AbstractObjectId throws ClassCastException.
                    String name = c.getPackageName() + "." + c.getSimpleName().substring(1) + "Id";
                    return Optional.of(Class.forName(name).asSubclass(AbstractObjectId.class));
                }
                catch (ClassNotFoundException ex) {
                    // try the next super-interface
                }
            }
            return Optional.empty();
        }).orElse(null);
    }

    /**
     * @param argModelType a model interface
     * @return the abstract class named for it or its nearest super-interface (<code>p.IFoo</code>:
     *         <code>p.impl.FooModel</code>) that its models are made as, or null
     */
    public static Class<?> getModelClass(Class<?> argModelType) {
        return MODEL_CLASSES.computeIfAbsent(argModelType, t -> {
            for (Class<?> c : getHierarchy(t, true)) {
                try {
                    // The class is not checked to be abstract.
                    return Optional.of(Class.forName(c.getPackageName() + ".impl." + c.getSimpleName().substring(1)
                            + "Model"));
                }
                catch (ClassNotFoundException ex) {
                    // try the next super-interface
                }
            }
            return Optional.empty();
        }).orElse(null);
    }

    /**
     * @param argIdClass an id class
     * @return its model interface
     */
    public static Class<?> getModelType(Class<?> argIdClass) {
        String name = argIdClass.getSimpleName();
        try {
            // Drops the two letters "Id" and prefixes I: p.FooId gives p.IFoo.
            return Class.forName(argIdClass.getPackageName() + ".I" + name.substring(0, name.length() - 2));
        }
        catch (ClassNotFoundException ex) {
            throw new IllegalArgumentException("No model interface for " + argIdClass.getName(), ex);
        }
    }

    /**
     * @param argModelType a model interface
     * @param argLeafFirst true for the type first, false for the top super-interface first
     * @return the type and its super-interfaces that are models
     */
    public static List<Class<?>> getHierarchy(Class<?> argModelType, boolean argLeafFirst) {
        // Example: IFoo extends IBar extends IDataModel gives [IBar, IFoo] top first, [IFoo, IBar]
        // leaf first. An interface reached twice is kept once, at its first place.
        Set<Class<?>> topFirst = new LinkedHashSet<>();
        addSupersFirst(argModelType, topFirst);
        List<Class<?>> result = new ArrayList<>(topFirst);
        if (argLeafFirst) {
            java.util.Collections.reverse(result);
        }
        return result;
    }

    private static void addSupersFirst(Class<?> argType, Set<Class<?>> argResult) {
        for (Class<?> s : argType.getInterfaces()) {
            addSupersFirst(s, argResult);
        }
        // Each type's supers are added before the type itself. IDataModel, IDataModelImpl and
        // non-model interfaces are left out.
        if (IDataModel.class.isAssignableFrom(argType) && argType != IDataModel.class
                && argType != IDataModelImpl.class) {
            argResult.add(argType);
        }
    }

    /**
     * @param argModelType a model interface
     * @return the normalized names of its key fields, empty when it has no id class
     */
    public static Set<String> getKeyNames(Class<?> argModelType) {
        // Sorted normalized names; empty when the model has no id class.
        Set<String> names = new TreeSet<>();
        Class<? extends AbstractObjectId> idClass = getIdClass(argModelType);
        if (idClass != null) {
            for (Field f : newId(idClass).getKeyFields()) {
                names.add(norm(f.getName()));
            }
        }
        return names;
    }

    /**
     * @param argIdClass an id class
     * @return a new, empty id
     */
    public static AbstractObjectId newId(Class<? extends AbstractObjectId> argIdClass) {
        try {
            return argIdClass.getDeclaredConstructor().newInstance();
        }
        catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * @param argParentType the holding model interface
     * @param argChildType the held model interface
     * @return true when the held model is a child, stored and loaded with its holder
     */
    public static boolean isChild(Class<?> argParentType, Class<?> argChildType) {
        Set<String> parentKeys = getKeyNames(argParentType);
        // Example: parent keys {ORGANIZATIONID, TRANSSEQ} and child keys {ORGANIZATIONID,
        // TRANSSEQ, LINESEQ}. A type without keys is never a parent. A model with exactly its
        // holder's keys, including the same type, counts as a child.
        return !parentKeys.isEmpty() && getKeyNames(argChildType).containsAll(parentKeys);
    }

    /**
     * @param argModelType a model interface
     * @return its getters of children and lists of children (not the <code>getParent...</code> ones)
     */
    public static List<Method> getChildGetters(Class<?> argModelType) {
        // The mapping may read other caches but must not touch CHILD_GETTERS, which
        // ConcurrentHashMap forbids during computeIfAbsent.
        return CHILD_GETTERS.computeIfAbsent(argModelType, t -> {
            List<Method> getters = new ArrayList<>();
            for (Method m : t.getMethods()) {
                Class<?> childType = getChildType(m, t);
                if (m.getParameterCount() == 0 && !m.isDefault() && !Modifier.isStatic(m.getModifiers())
                        && m.getName().startsWith("get") && !m.getName().startsWith("getParent")
                        && childType != null && isChild(t, childType)) {
                    getters.add(m);
                }
            }
            return getters;
        });
    }

    /**
     * @param argGetter a getter
     * @param argOwner the model interface it is called on
     * @return the model interface it returns, or holds in the collection it returns, or null
     */
    public static Class<?> getChildType(Method argGetter, Class<?> argOwner) {
        Type type = argGetter.getGenericReturnType();
        // List<ILine> gives ILine. A raw collection stays Collection and yields null.
        if (Collection.class.isAssignableFrom(argGetter.getReturnType()) && type instanceof ParameterizedType) {
            type = ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        if (type instanceof TypeVariable) {
            // Example: IHolder<T> declares List<T> getItems() and IFoo extends IHolder<ILine>;
            // this gives ILine, or null when unresolved.
            type = resolve((TypeVariable<?>) type, argOwner);
        }
        return type instanceof Class && IDataModel.class.isAssignableFrom((Class<?>) type) ? (Class<?>) type : null;
    }

    /** The type that argOwner gives to a type parameter of one of its super-interfaces, or null. */
    private static Type resolve(TypeVariable<?> argVariable, Class<?> argOwner) {
        for (Type type : argOwner.getGenericInterfaces()) {
            // Only the super-interface that declares the variable holds its actual argument;
            // others are searched depth-first.
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == argVariable
                    .getGenericDeclaration()) {
                List<?> variables = List.of(((Class<?>) argVariable.getGenericDeclaration()).getTypeParameters());
                return ((ParameterizedType) type).getActualTypeArguments()[variables.indexOf(argVariable)];
            }
            Type found = resolve(argVariable, (Class<?>) (type instanceof ParameterizedType
                    ? ((ParameterizedType) type).getRawType() : type));
            if (found instanceof TypeVariable) {
                // a super-interface passes its own type parameter on: the type argOwner gives to that one
                found = resolve((TypeVariable<?>) found, argOwner);
            }
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
