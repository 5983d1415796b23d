/*
 * Wraps one preference file, chosen once at construction, with a null or empty name falling back
 * to NOVEL_SP_APP. Reads return the given default for missing keys.
 */
package store;

import android.content.SharedPreferences;
import android.text.TextUtils;

import storage.SpManager;

/**
 * The SDK's preferences by file name; "" is the SDK's app file NOVEL_SP_APP.
 */
public class PrefStore {
    private final SharedPreferences prefs;

    public PrefStore(String name) {
        this.prefs = SpManager.get(TextUtils.isEmpty(name) ? "NOVEL_SP_APP" : name).prefs;
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply() writes to disk in the background, but a read made right after it already sees
        // the new value.
        prefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
