/*
 * A process-wide String-to-String cache in one static CacheMap. Both get and put synchronize on
 * the ResourceCache class, so all accesses are serialized.
 */
package app.novel.ads;

import sdk.core.api.data.CacheMap;

public abstract class ResourceCache {
    public volatile static CacheMap<String, String> cache = new CacheMap<String, String>();

    public static synchronized String get(String key) {
        return cache.get(key);
    }

    public static synchronized String put(String key, String value) {
        return cache.put(key, value);
    }
}
