/*
 * One shared instance wraps the bounded LRU cache, so get marks a URL as recently used.
 */
package cache;

import android.graphics.Bitmap;

/** The ad images loaded so far, by URL. */
public final class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    /**
     * Past 20 URLs, the least recently used bitmap is evicted.
     */
    public final BoundedCache<String, Bitmap> images = new BoundedCache<>(20);

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public Bitmap get(String url) {
        return images.get(url);
    }

    public void put(String url, Bitmap bitmap) {
        images.put(url, bitmap);
    }

    public void remove(String url) {
        images.remove(url);
    }
}
