package dtv.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A map holding a list of values for each key.
 *
 * @param <K> the key type
 * @param <V> the value type
 */
public class DtvMultiStorage<K, V> {

    private final Map<K, List<V>> values_ = new HashMap<>();

    /**
     * Adds a value to the list of a key.
     *
     * @param argKey the key
     * @param argValue the value
     */
    public void put(K argKey, V argValue) {
        values_.computeIfAbsent(argKey, k -> new ArrayList<>()).add(argValue);
    }

    /**
     * @param argKey the key
     * @return the values of the key, in the order added; null if none was added
     */
    public List<V> getList(K argKey) {
        return values_.get(argKey);
    }
}
