package manager;

import java.util.HashMap;
import java.util.Map;

/**
 * The chapters cached in memory by key (gid and update time).
 */
public final class ChapterCacheManager {
    private static final ChapterCacheManager INSTANCE = new ChapterCacheManager();
    private final Map<String, Object> cache = new HashMap<>();

    public static ChapterCacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized Object remove(String key) {
        return cache.remove(key);
    }
}
