/*
 * Asks the novel API for the source sites of one chapter on a background task and hands the list
 * to a Callback. start queues run, which builds the {gid, cid} data from the book and from the
 * chapter in bookData's catalog. It sends that as a SourceRequest and, on success, copies the list
 * into SourceManager's shared sources before calling onLoaded. Failures reach the callback either
 * through failed or through a direct onFailed call. cancel silences all later reports through the
 * volatile cancelled flag, which is read both on the result path and on the main thread.
 */
package reader.source;

import android.os.Handler;
import android.os.Looper;

import org.geometerplus.fbreader.book.Book;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.novel.shelf.StatsLogger;
import app.novel.util.AdRequestTask;
import app.novel.util.AdResponse;
import app.novel.util.ConvertContext;
import app.novel.util.KeyValuePair;
import app.novel.util.PayApi;
import model.CatalogItem;
import novel.ad.convert.Converter;
import novel.ad.convert.ResultCallback;
import reader.catalog.ReaderData;
import reader.resource.ResourceEntry;

/** Loads the source sites of one chapter from the novel API (type "chaptersource"), started off the UI thread. */
public class ChapterLoadRunnable implements Runnable {

    /** Result of the load, called on the UI thread. */
    public interface Callback {
        void onLoaded(List<ResourceEntry> sources);

        void onFailed();
    }

    public final Book book;
    public final ReaderData bookData;
    public final int chapterIndex;
    public final Callback callback;
    /**
     * Volatile so that a cancel made on one thread is seen by the result and main-thread code that
     * checks it.
     */
    private volatile boolean cancelled;

    public ChapterLoadRunnable(Book book, ReaderData bookData, int chapterIndex, Callback callback) {
        this.book = book;
        this.bookData = bookData;
        this.chapterIndex = chapterIndex;
        this.callback = callback;
    }

    public void start() {
        // Only queues the work on the background pool under the task name "chapter_sources"; the
        // request itself is built and sent in run.
        StatsLogger.runTask(this, "chapter_sources", 0);
    }

    /** A cancelled load reports nothing. */
    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        // Built inside the try so that a failure reading the catalog or filling the JSON ends in
        // one failed report. A missing catalog, chapter or book does not fail here: its field is
        // put as null.
        final String data;
        try {
            CatalogItem chapter = bookData.catalog == null ? null : bookData.catalog.getChapter(chapterIndex);
            JSONObject request = new JSONObject();
            request.put("gid", book == null ? null : book.getNovelId());
            request.put("cid", chapter == null ? null : chapter.cid);
            data = request.toString();
        } catch (Exception e) {
            failed();
            return;
        }
        SourceRequest request = new SourceRequest(data);
        request.callback = new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                // Checked first, so a load cancelled while in flight neither touches SourceManager
                // nor calls back.
                if (cancelled) return;
                // A null or non-list result counts as a failure; this branch calls onFailed
                // directly on the thread that delivered the result, instead of posting through
                // failed.
                if (!(result instanceof List)) {
                    callback.onFailed();
                    return;
                }
                @SuppressWarnings("unchecked")
                List<ResourceEntry> sources = (List<ResourceEntry>) result;
                // Replaces rather than merges: the shared list holds only the last loaded sources,
                // so 3 old entries and 2 new ones leave 2.
                SourceManager.getInstance().sources.clear();
                SourceManager.getInstance().sources.addAll(sources);
                callback.onLoaded(sources);
            }

            @Override
            public void onFailure() {
                failed();
            }
        };
        // A false from execute is reported as a failure as well.
        if (!request.execute()) failed();
    }

    private void failed() {
        // Posts to the main looper so onFailed runs on the UI thread. cancelled is checked when
        // the post runs, so a cancel made between the failure and that moment still suppresses the
        // report.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled) {
                    callback.onFailed();
                }
            }
        });
    }

    /** The request: "data" {gid, cid}; the answer's "sources" [{label, key}]. */
    private static final class SourceRequest extends AdRequestTask<List<ResourceEntry>> implements Converter<List<ResourceEntry>> {
        private final String data;

        SourceRequest(String data) {
            super("chaptersource", PayApi.NOVEL);
            this.data = data;
        }

        @Override
        public List<KeyValuePair<?>> getPostParams() {
            List<KeyValuePair<?>> params = new ArrayList<>();
            params.add(new KeyValuePair<>("data", data));
            return params;
        }

        @Override
        public Converter<List<ResourceEntry>> getConverter() {
            return this;
        }

        @Override
        public Object convert(AdResponse response, ConvertContext context) {
            // Returns null, not an empty list, when the answer has no item or no "sources" array;
            // an empty "sources" array gives an empty list. Entries that are not objects are
            // skipped, and a missing label or key comes through as an empty string.
            if (response.items.isEmpty()) return null;
            JSONArray list = ((JSONObject) response.items.get(0)).optJSONArray("sources");
            if (list == null) return null;
            List<ResourceEntry> sources = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                if (item != null) sources.add(new ResourceEntry(item.optString("label"), item.optString("key")));
            }
            return sources;
        }
    }
}
