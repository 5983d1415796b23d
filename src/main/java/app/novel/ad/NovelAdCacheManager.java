/*
 * Process-wide map of ad responses keyed by string, reached through a lazily made single instance.
 * The instance is published through a volatile field with double-checked locking.
 */
package app.novel.ad;

import java.util.concurrent.ConcurrentHashMap;

import model.AdResponse;

public class NovelAdCacheManager {
    public static volatile NovelAdCacheManager instance;
    public ConcurrentHashMap<String, AdResponse> entries = new ConcurrentHashMap<>();

    public static NovelAdCacheManager getInstance() {
        if (instance == null) {
            synchronized (NovelAdCacheManager.class) {
                if (instance == null) {
                    instance = new NovelAdCacheManager();
                }
            }
        }
        return instance;
    }
}
