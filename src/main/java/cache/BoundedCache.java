package cache;

import android.util.LruCache;

/** A cache that keeps its most recently used entries up to a fixed count. */
public class BoundedCache<K, V> extends LruCache<K, V> {
    public BoundedCache() {
        this(10);
    }

    public BoundedCache(int maxSize) {
        super(maxSize);
    }

    /** The cached value without counting it as used; null when absent. */
    public synchronized V peek(K key) {
        return snapshot().get(key);
    }
}
