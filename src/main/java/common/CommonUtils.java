package common;

/** The SDK's small string helpers. */
public final class CommonUtils {

    /** A builder that starts with the given text. */
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Appends separator and name to the builder and returns the whole text: a path under a folder. */
    public static String appendPath(StringBuilder builder, String separator, String name) {
        return builder.append(separator).append(name).toString();
    }

    /** The three parts one after another, e.g. "menu-", gid, ".txt". */
    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    /** The number followed by suffix, e.g. (8000, "") gives "8000". */
    public static String toText(int value, String suffix) {
        return value + suffix;
    }

    /** The id of a book's chapter: the book id and the chapter's cid joined by "_". */
    public static String buildChapterId(String bookId, String cid) {
        return bookId + "_" + cid;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /** dp in pixels (util.ViewUtil.dpToPx). */
    public static int dpToPx(android.content.Context context, float dp) {
        return util.ViewUtil.dpToPx(context, dp);
    }

    /** Appends an amount and its unit, e.g. 30 and "分钟", and returns the whole text. */
    public static String appendDuration(StringBuilder builder, long amount, String unit) {
        return builder.append(amount).append(unit).toString();
    }

    /** The item at position fromEnd counted from the end of the list: 1 is the last item. */
    public static Object getItem(java.util.List<?> list, int fromEnd) {
        return list.get(list.size() - fromEnd);
    }

    /** Logs the builder's text followed by the JSON under tag, e.g. "post data: {...}". */
    public static void logJson(org.json.JSONObject json, StringBuilder builder, String tag) {
        android.util.Log.d(tag, builder.append(json).toString());
    }

    public static void appendAndLog(org.json.JSONObject json, StringBuilder builder, String tag) {
        logJson(json, builder, tag);
    }

    /** Sends a reader toolbar stats event (StatsLogger.logEvent). */
    public static void reportToolbarEvent(app.reader.stat.StatEvent event, String page, String value) {
        app.novel.shelf.StatsLogger.logEvent(event, page, value);
    }

    /** Sends a stats event (StatsLogger.logEvent). */
    public static void reportStat(String from, String type, String page, String value, String ext) {
        app.novel.shelf.StatsLogger.logEvent(from, type, page, value, ext);
    }

    /** Sends the click on the reader's listen button. */
    public static void reportVoiceClick() {
        reportStat("novel", "click", "reader", "voice", "");
    }

    /** The name a voice is reported under: online or offline engine plus the speaker id. */
    public static String getVoiceName(boolean online, String speaker) {
        return (online ? "online_" : "offline_") + speaker;
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    /** The builder's text followed by two more parts. */
    public static String concatParts(StringBuilder builder, String second, String third) {
        return builder.append(second).append(third).toString();
    }

    public static String concat(long value, String suffix) {
        return value + suffix;
    }

    /** A column's condition: its name and the suffix appended to the builder. */
    public static String appendColumn(Enum<?> column, StringBuilder builder, String suffix) {
        return builder.append(column.name()).append(suffix).toString();
    }

    /** The selection for a table of the given database, as written. */
    public static String buildSelection(Object database, String selection) {
        return selection;
    }

    /** A builder that starts with the given text (a log line's prefix). */
    public static StringBuilder prefix(String start) {
        return new StringBuilder(start);
    }

    public static String concatStrings(String first, String second) {
        return first + second;
    }

    /** An action for the open reader's ad views (e.g. "updateAdBitmap"). */
    public static void sendAction(String action, String data) {
        sdk.novel.core.reader.BannerAdRenderer.getInstance(config.AppConfig.getAppContext()).sendAction(action, data);
    }

    public static void sendEvent(String event, String data) {
        sdk.novel.core.reader.BannerAdRenderer.getInstance(config.AppConfig.getAppContext()).sendEvent(event, data);
    }
}
