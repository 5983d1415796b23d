package app.novel.history;

import android.content.Context;
import android.content.SharedPreferences;

import config.AppConfig;
import novelsdk.core.lib.reader.ConnectionState;

/** The last listening session: the book and chapter, kept so that it can be restored. */
public class ReadHistory {
    private static final String PREFS = "novel_voice_history";

    private static SharedPreferences prefs() {
        return AppConfig.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Keeps the session's state and whether it was still playing. */
    public static void save(ConnectionState state, boolean playing) {
        if (state == null) {
            return;
        }
        prefs().edit().putString("last_state", state.toJson().toString()).putBoolean("playing", playing).apply();
    }

    /** The state saved last, or null. */
    public static ConnectionState load() {
        String json = prefs().getString("last_state", null);
        return json == null ? null : ConnectionState.fromString(json);
    }
}
