package app.novel.pay;

import app.novel.shelf.StatsLogger;

/**
 * Stats of the pay preview.
 */
public final class EventStats {
    /** The source of books added to the shelf after a purchase. */
    public static final String SOURCE = "pay_preview";

    public static void logClick(String type, String page, String value) {
        StatsLogger.send("novel", "type", type, "page", page, "value", value);
    }
}
