package ef;

import config.AppConfig;

/**
 * The screen's size.
 */
public final class ScreenUtils {
    /** The screen's width in pixels. */
    public static int getScreenWidth() {
        return AppConfig.getAppContext().getResources().getDisplayMetrics().widthPixels;
    }
}
