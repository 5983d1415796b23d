/*
 * Keeps a static map from key to last click time in milliseconds; recordClick stores the current
 * time for non-empty keys, and isRecentClick compares against it. Empty keys are never stored and
 * never recent.
 */
package app.novel.shelf;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class ClickDebounce {
    public static final Map<String, Long> lastClickTimes = new HashMap<>();

    public static void recordClick(String key) {
        Map<String, Long> map;
        if (!TextUtils.isEmpty(key) && (map = lastClickTimes) != null) {
            map.put(key, Long.valueOf(System.currentTimeMillis()));
        }
    }

    // True when the key was recorded less than five seconds ago
    public static boolean isRecentClick(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        Map<String, Long> map = lastClickTimes;
        if (map == null || map.get(key) == null) {
            return false;
        }
        // Example: recorded at 10000, checked at 14999 is recent; at 15000 it is not.
        if (System.currentTimeMillis() - lastClickTimes.get(key).longValue() >= 5000) {
            return false;
        }
        return true;
    }
}
