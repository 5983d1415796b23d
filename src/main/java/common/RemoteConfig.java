package common;

import storage.SpManager;

/**
 * Switches and values that the SDK's server can set (e.g. "NOVEL_FE_HOST"), kept in the preference
 * file "NOVEL_SP_REMOTE_CONFIG"; a value that was never set gives the caller's default.
 */
public final class RemoteConfig {
    public static final String SP_NAME = "NOVEL_SP_REMOTE_CONFIG";

    private RemoteConfig() {
    }

    public static String getString(String key, String defaultValue) {
        return SpManager.get(SP_NAME).prefs.getString(key, defaultValue);
    }
}
