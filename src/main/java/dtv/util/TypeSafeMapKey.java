package dtv.util;

/**
 * A named key of a map whose values have different types; <code>T</code> is the type of this key's value.
 *
 * @param <T> the type of the value stored under this key
 */
public class TypeSafeMapKey<T> {

    private final String name_;

    /**
     * Constructor.
     *
     * @param argName the key's name
     */
    public TypeSafeMapKey(String argName) {
        name_ = argName;
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        return name_;
    }
}
