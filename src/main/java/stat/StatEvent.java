package stat;

import app.novel.shelf.StatsLogger;

/**
 * One stat event (from, type, page), sent when made.
 */
public class StatEvent {
    public final String from;
    public final String type;
    public final String page;

    public StatEvent(String from, String type, String page) {
        this.from = from;
        this.type = type;
        this.page = page;
        StatsLogger.logEvent(from, type, page, "", "");
    }
}
