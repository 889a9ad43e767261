package dtv.util;

/**
 * A key and its value.
 *
 * @param <K> the key type
 * @param <V> the value type
 */
public class KeyValuePair<K, V> implements IKeyedValue<K, V> {

    private final K key_;
    private final V value_;

    /**
     * Constructor.
     *
     * @param argKey the key
     * @param argValue the value
     */
    public KeyValuePair(K argKey, V argValue) {
        key_ = argKey;
        value_ = argValue;
    }

    /** {@inheritDoc} */
    @Override
    public K getKey() {
        return key_;
    }

    /** {@inheritDoc} */
    @Override
    public V getValue() {
        return value_;
    }
}
