package storage;

import android.content.Context;
import android.content.SharedPreferences;

import config.AppConfig;

/** One of the SDK's preference files (e.g. "NOVEL_SP_READER"), in the app's context. */
public final class SpManager {
    public final SharedPreferences prefs;

    private SpManager(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static SpManager get(String name) {
        return new SpManager(AppConfig.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE));
    }
}
