package novelutil;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import config.AppConfig;

/**
 * The books' types ("pirated", "hijack", …) by decimal gid, kept in the preferences file of the
 * map's name.
 */
public final class BookTypeStore {
    public static final String TYPE_MAP = "novel_book_type_map";

    private static SharedPreferences prefs(String name) {
        return AppConfig.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Every entry of the named map, as strings. */
    public static Map<String, String> getMap(String name) {
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, ?> entry : prefs(name).getAll().entrySet()) {
            map.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return map;
    }

    public static String getBookType(String gid) {
        return prefs(TYPE_MAP).getString(gid, null);
    }

    /** The chapter cache's key of a book at one update time. */
    public static String buildKey(String gid, String updateTime) {
        return gid + "_" + updateTime;
    }
}
