package dtv.data2.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the caches of the application by name; a cache is made on first use.
 */
public final class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    private final Map<String, ICache> caches_ = new ConcurrentHashMap<>();

    private CacheManager() {
    }

    /**
     * @return the cache manager
     */
    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * @param argName a cache name
     * @return the cache of that name, never null
     */
    public ICache getCache(String argName) {
        return caches_.computeIfAbsent(argName, name -> new ICache() {
            private final Map<Object, Object> values_ = new ConcurrentHashMap<>();

            @Override
            public Object getSafely(Object argKey) {
                return argKey == null ? null : values_.get(argKey);
            }

            @Override
            public void put(Object argKey, Object argValue) {
                if (argValue == null) {
                    values_.remove(argKey);
                }
                else {
                    values_.put(argKey, argValue);
                }
            }
        });
    }
}
