package ads;

import model.BannerConfig;

/**
 * Records the free-ad config of the server's last book-free answer, where the SDK's free-ad
 * dialogs and tips read it (AdConfigManager).
 */
public final class AdHistory {
    public static final AdHistory instance = new AdHistory();

    public void record(BannerConfig config) {
        AdConfigManager.INSTANCE.banner = config;
    }
}
