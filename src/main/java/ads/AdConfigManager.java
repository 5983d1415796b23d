package ads;

import model.BannerConfig;

/**
 * The SDK's free-ad ("noadauth") config as the server gave it last: its rules, remaining time and
 * pictures; null before any answer.
 */
public final class AdConfigManager {
    public static final AdConfigManager INSTANCE = new AdConfigManager();

    public volatile BannerConfig banner;
}
