package dtv.data2.cache;

/**
 * A named cache of values by key.
 */
public interface ICache {

    /**
     * @param argKey a key
     * @return the value kept under the key, or null
     */
    Object getSafely(Object argKey);

    /**
     * @param argKey a key
     * @param argValue the value to keep under it
     */
    void put(Object argKey, Object argValue);
}
