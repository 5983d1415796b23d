package logging;

import app.novel.shelf.StatsLogger;

/**
 * Counts opens of the reader's last-page ("readertail") actions.
 */
public final class ReaderTailTracker {
    private ReaderTailTracker() {
    }

    public static void track() {
        StatsLogger.getUbc().onEvent("readertail", null);
    }
}
