package app.novel.ui;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.shelf.StatsLogger;

/**
 * The reader's timing and error statistics, sent through the SDK's UBC wrapper.
 */
public final class StatisticsLogger {
    private StatisticsLogger() {
    }

    /** e.g. ("request_return", "chapter", elapsed ms, gid or url, ext). */
    public static void logEvent(String type, String page, String value, String source, String ext) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("page", page);
            json.put("value", value);
            json.put("source", source);
            json.put("ext", ext);
        } catch (JSONException e) {
            Logger.printException(e);
        }
        StatsLogger.getUbc().onEvent(type, json);
    }

    /** e.g. ("-131", "net exception in chapter", url, ext). */
    public static void logError(String code, String message, String source, String ext) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("message", message);
            json.put("source", source);
            json.put("ext", ext);
        } catch (JSONException e) {
            Logger.printException(e);
        }
        StatsLogger.getUbc().onEvent("reader_error", json);
    }
}
