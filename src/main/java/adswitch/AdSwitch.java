package adswitch;

import app.novel.ads.RewardStateManager;
import storage.SpManager;

/** Whether the reader's page ads may show: on (prefs "NOVEL_SP_AD"), and no granted reward holds. */
public final class AdSwitch {
    private AdSwitch() {
    }

    public static boolean isEnabled() {
        return SpManager.get("NOVEL_SP_AD").prefs.getBoolean("key_page_ad_enabled", true)
                && !RewardStateManager.getInstance().hasReward(null);
    }
}
