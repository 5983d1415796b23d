package report;

import android.content.Context;

import app.novel.shelf.StatsLogger;

/**
 * Reports that the user opened a place of the SDK.
 */
public final class SessionReporter {
    private static final SessionReporter INSTANCE = new SessionReporter();

    public static SessionReporter getInstance() {
        return INSTANCE;
    }

    public void report(Context context) {
        StatsLogger.getUbc().onEvent("novel_session", null);
    }
}
