package request;

import android.content.Context;
import android.net.Uri;

import org.geometerplus.fbreader.book.Book;
import org.json.JSONObject;

import app.novel.shelf.StatsLogger;
import app.novel.util.NovelUtils;
import novel.book.type.ReadType;
import novel.business.reader.bridge.load.LoadMode;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import reader.sdk.engine.runtime.event.EventListener;

/**
 * A load task of the reader: fetches its URL on the SDK server (answer {errno, data: {novel: {type:
 * ...}}}), hands the answer of its type to onLoaded and then tells the listener.
 */
public abstract class BaseTask implements Runnable {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public final Context context;
    public final String url;
    public final String type;
    public final Book book;
    public EventListener listener;
    public LoadMode mode;

    protected BaseTask(Context context, String url, String type, Book book, EventListener listener) {
        this.context = context;
        this.url = url;
        this.type = type;
        this.book = book;
        this.listener = listener;
    }

    /** The URL of a book's last-page data; from names the caller, catalog asks for the catalog too. */
    public static String buildLastPageUrl(String id, ReadType readType, int from, boolean catalog) {
        return query("lastpage", id, readType, from) + "&catalog=" + (catalog ? 1 : 0);
    }

    /** The URL of a book's chapters from index start on. */
    public static String buildChapterUrl(String novelId, int start, ReadType readType, int from) {
        return query("chapter", novelId, readType, from) + "&start=" + start;
    }

    private static String query(String type, String id, ReadType readType, int from) {
        return NovelUtils.getServerUrl() + "&type=" + type + "&gid=" + Uri.encode(id == null ? "" : id)
                + "&read_type=" + (readType == null ? "" : readType.name().toLowerCase()) + "&from=" + from;
    }

    @Override
    public void run() {
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return;
            }
            JSONObject answer = new JSONObject(response.body().string());
            JSONObject novel = answer.optInt("errno", -1) != 0 ? null
                    : answer.optJSONObject("data") == null ? null : answer.optJSONObject("data").optJSONObject("novel");
            JSONObject data = novel == null ? null : novel.optJSONObject(type);
            if (data != null) {
                onLoaded(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Takes the answer of this task's type; tells listener what came of it. */
    protected abstract void onLoaded(JSONObject data) throws Exception;

    /** Lets the task go: it runs on the background pool. */
    public void release() {
        StatsLogger.runTask(this, type, 1);
    }
}
