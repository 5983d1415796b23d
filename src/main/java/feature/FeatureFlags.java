package feature;

import storage.SpManager;

/** The switch of the in-text ads' extra content (prefs "NOVEL_SP_AD", on by default). */
public final class FeatureFlags {
    private FeatureFlags() {
    }

    public static boolean isEnabled() {
        return SpManager.get("NOVEL_SP_AD").prefs.getBoolean("key_ad_extra_content_enabled", true);
    }
}
