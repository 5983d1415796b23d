package freebook;

import android.content.Context;
import android.content.SharedPreferences;

import config.AppConfig;

/**
 * The books that are free in full (a free trial downloaded whole), by gid.
 */
public final class FreeBookManager {
    private static final FreeBookManager INSTANCE = new FreeBookManager();

    public static FreeBookManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        return AppConfig.getAppContext().getSharedPreferences("novel_full_book_free", Context.MODE_PRIVATE);
    }

    public void setFullBookFree(boolean free, Long gid) {
        prefs().edit().putBoolean(String.valueOf(gid), free).apply();
    }
}
