/*
 * Reads the screen's width and height in pixels from the application context's current display
 * metrics.
 */
package screen;

import config.AppConfig;

/** The screen's size in pixels. */
public final class ScreenUtil {
    /**
     * Never instantiated; only static reads.
     */
    private ScreenUtil() {
    }

    public static int getWidth() {
        return AppConfig.getAppContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight() {
        return AppConfig.getAppContext().getResources().getDisplayMetrics().heightPixels;
    }
}
