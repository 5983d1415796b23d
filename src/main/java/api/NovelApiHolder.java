package api;

import com.baidu.searchbox.novelinterface.NovelAPIDelegate;

/**
 * Holds the host's delegate and the night mode the host last set.
 */
public final class NovelApiHolder {
    public static NovelAPIDelegate apiDelegate;
    public static boolean nightMode;

    private NovelApiHolder() {
    }

    /** notify is accepted for the callers' form; listeners are told by the caller itself. */
    public static void setNightMode(boolean isNight, boolean notify) {
        nightMode = isNight;
    }
}
