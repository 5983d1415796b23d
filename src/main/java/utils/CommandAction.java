package utils;

import android.os.SystemClock;

/**
 * Guards taps against quick repeats.
 */
public final class CommandAction {
    private static long lastClickTime;

    /** True when the last tap was less than interval milliseconds ago; the tap is kept otherwise. */
    public static synchronized boolean isFastDoubleClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
