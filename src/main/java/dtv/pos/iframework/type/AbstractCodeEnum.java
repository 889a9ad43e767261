package dtv.pos.iframework.type;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import dtv.i18n.FormattableFactory;
import dtv.i18n.IFormattable;
import dtv.i18n.OutputContextType;

/**
 * Base of the code enumerations: named constants of a class, registered by name per class, ordered by their sort
 * order. When no sort order is given, the constants of a class sort in the order they are created. As a formattable,
 * a constant shows the translation of its description key, or else its name.
 *
 * @param <T> the code enumeration class
 */
public abstract class AbstractCodeEnum<T extends AbstractCodeEnum<T>>
        implements Comparable<T>, IFormattable {

    /**
     * Per class, constants keyed by trimmed, upper-cased name; a later constant whose name
     * normalizes the same replaces the earlier one in look-ups.
     */
    private static final Map<Class<?>, Map<String, AbstractCodeEnum<?>>> registry_ = new ConcurrentHashMap<>();

    private final String name_;
    private final String descriptionKey_;
    private final int sortOrder_;

    /**
     * Returns the registered constant of a class with the given name (case-insensitive).
     *
     * @param <T> the code enumeration class
     * @param argEnumClass the code enumeration class
     * @param argName the name
     * @return the constant, or null when there is none of that name
     */
    protected static <T extends AbstractCodeEnum<T>> T forName(Class<T> argEnumClass, String argName) {
        Map<String, AbstractCodeEnum<?>> values = registry_.get(argEnumClass);
        // Normalized as at registration, so " cash " finds CASH; Locale.ROOT keeps the result the
        // same under any default locale. A class with no constants yet gives null.
        return (values == null || argName == null) ? null
                : argEnumClass.cast(values.get(argName.trim().toUpperCase(Locale.ROOT)));
    }

    /**
     * Creates and registers a constant that sorts after the constants of its class created before it.
     *
     * @param argEnumClass the code enumeration class
     * @param argName the name
     */
    protected AbstractCodeEnum(Class<T> argEnumClass, String argName) {
        // The sort order is the number of constants already registered for the class: the third
        // one gets 2. A replaced duplicate name does not add to the count, so sort orders may
        // repeat.
        this(argEnumClass, argName, registry_.computeIfAbsent(argEnumClass, c -> new ConcurrentHashMap<>()).size());
    }

    /**
     * Creates and registers a constant with a sort order.
     *
     * @param argEnumClass the code enumeration class
     * @param argName the name
     * @param argSortOrder the sort order
     */
    protected AbstractCodeEnum(Class<T> argEnumClass, String argName, int argSortOrder) {
        this(argName, null, argSortOrder, argEnumClass);
    }

    /**
     * Creates a constant with a description key and a sort order, registered when a class is given.
     *
     * @param argName the name
     * @param argDescriptionKey the translation key of the description, or null to show the name
     * @param argSortOrder the sort order
     * @param argEnumClass the code enumeration class to register the constant in, or null
     */
    protected AbstractCodeEnum(String argName, String argDescriptionKey, int argSortOrder, Class<T> argEnumClass) {
        name_ = argName;
        descriptionKey_ = argDescriptionKey;
        sortOrder_ = argSortOrder;
        // Constants made without a class are never found by forName; with a class, the name must
        // not be null.
        if (argEnumClass != null) {
            registry_.computeIfAbsent(argEnumClass, c -> new ConcurrentHashMap<>())
                    .put(argName.trim().toUpperCase(Locale.ROOT), this);
        }
    }

    /**
     * Orders by sort order, then by name.
     */
    @Override
    public int compareTo(T argOther) {
        // Integer.compare rather than subtraction, which would overflow for orders far apart such
        // as Integer.MIN_VALUE and 1.
        int result = Integer.compare(sortOrder_, argOther.getSortOrder());
        // The name tie-break is case-sensitive, unlike forName and matches.
        return (result != 0) ? result : name_.compareTo(argOther.getName());
    }

    /**
     * Returns the code of this constant: its name.
     *
     * @return the code
     */
    public String getCode() {
        return name_;
    }

    /**
     * Returns the name of this constant, as given.
     *
     * @return the name
     */
    public String getName() {
        return name_;
    }

    /**
     * Returns the sort order of this constant.
     *
     * @return the sort order
     */
    public int getSortOrder() {
        return sortOrder_;
    }

    /** {@inheritDoc} */
    @Override
    public Object getUnformattedData() {
        return name_;
    }

    /**
     * Tells whether a code names this constant (case-insensitive).
     *
     * @param argCode the code
     * @return true when the code is the name of this constant
     */
    public boolean matches(String argCode) {
        return (argCode != null) && name_.equalsIgnoreCase(argCode.trim());
    }

    /**
     * Returns the name of this constant.
     */
    @Override
    public String toString() {
        return name_;
    }

    /** {@inheritDoc} */
    @Override
    public String toString(OutputContextType argContext) {
        // The translation is looked up on each call; without a description key the name is shown.
        return (descriptionKey_ == null) ? name_
                : FormattableFactory.getInstance().getTranslatable(descriptionKey_).toString(argContext);
    }

    /** {@inheritDoc} */
    @Override
    public String toString(OutputContextType argContext, Locale argLocale) {
        return (descriptionKey_ == null) ? name_
                : FormattableFactory.getInstance().getTranslatable(descriptionKey_).toString(argContext, argLocale);
    }
}
