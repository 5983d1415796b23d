package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralrevo.book.NovelApp;

/**
 * String settings of the novel feed (e.g. the user id sent with its requests), kept in their own
 * SharedPreferences file.
 */
public final class SharedPreUtils {

    private static volatile SharedPreUtils instance;

    private final SharedPreferences preferences;

    private SharedPreUtils(Context context) {
        preferences = context.getSharedPreferences("novel_shared_prefs", Context.MODE_PRIVATE);
    }

    public static SharedPreUtils getInstance() {
        if (instance == null) {
            synchronized (SharedPreUtils.class) {
                if (instance == null) {
                    instance = new SharedPreUtils(NovelApp.Companion.getContext());
                }
            }
        }
        return instance;
    }

    /**
     * "" when nothing is stored under key.
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
