package app.novel.ui;

import app.novel.shelf.StatsLogger;

/**
 * The reader's timing and error statistics, sent through the SDK's UBC wrapper.
 */
public final class StatisticsLogger {
    private StatisticsLogger() {
    }

    /** e.g. ("request_return", "chapter", elapsed ms, gid or url, ext). */
    public static void logEvent(String type, String page, String value, String source, String ext) {
        StatsLogger.send(type, "type", type, "page", page, "value", value, "source", source, "ext", ext);
    }

    /** e.g. ("-131", "net exception in chapter", url, ext). */
    public static void logError(String code, String message, String source, String ext) {
        StatsLogger.send("reader_error", "code", code, "message", message, "source", source, "ext", ext);
    }
}
