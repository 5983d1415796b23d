package mi;

import ads.AdConfigManager;
import model.BannerConfig;

/**
 * The free-ad right as the server's last config gives it.
 */
public final class HttpClient {

    /** True while the server's config gives the user free-ad time left. */
    public static boolean hasFreeAdAuth() {
        BannerConfig config = AdConfigManager.INSTANCE.banner;
        return config != null && config.remindTime > 0;
    }

    /** Seconds as days and hours, hours and minutes, or minutes (at least 1), e.g. "2天3小时". */
    public static String formatRemainTime(int seconds) {
        if (seconds >= 86400) {
            return seconds / 86400 + "天" + seconds % 86400 / 3600 + "小时";
        }
        if (seconds >= 3600) {
            return seconds / 3600 + "小时" + seconds % 3600 / 60 + "分钟";
        }
        return Math.max(1, seconds / 60) + "分钟";
    }
}
