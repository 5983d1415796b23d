package reader.source;

import org.geometerplus.fbreader.book.Book;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.novel.shelf.StatsLogger;
import app.reader.menu2.ReaderUtility;
import model.CatalogItem;
import reader.catalog.ReaderData;
import reader.resource.ResourceEntry;

/** Loads the source sites of one chapter from the host on a background thread. */
public class ChapterLoadRunnable implements Runnable {

    /** Result of the load, called on the loading thread. */
    public interface Callback {
        void onLoaded(List<ResourceEntry> sources);

        void onFailed();
    }

    public final Book book;
    public final ReaderData bookData;
    public final int chapterIndex;
    public final Callback callback;
    private volatile boolean cancelled;

    public ChapterLoadRunnable(Book book, ReaderData bookData, int chapterIndex, Callback callback) {
        this.book = book;
        this.bookData = bookData;
        this.chapterIndex = chapterIndex;
        this.callback = callback;
    }

    public void start() {
        StatsLogger.runTask(this, "chapter_sources", 0);
    }

    /** A cancelled load reports nothing. */
    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        List<ResourceEntry> sources = new ArrayList<>();
        try {
            CatalogItem chapter = bookData.catalog == null ? null : bookData.catalog.getChapter(chapterIndex);
            JSONObject request = new JSONObject();
            request.put("gid", book == null ? null : book.getNovelId());
            request.put("cid", chapter == null ? null : chapter.cid);
            String reply = ReaderUtility.callBridge("get_chapter_sources", request.toString());
            JSONArray list = new JSONArray(reply == null ? "[]" : reply);
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                sources.add(new ResourceEntry(item.optString("label"), item.optString("key")));
            }
        } catch (Exception e) {
            if (!cancelled) {
                callback.onFailed();
            }
            return;
        }
        if (!cancelled) {
            SourceManager.getInstance().sources.clear();
            SourceManager.getInstance().sources.addAll(sources);
            callback.onLoaded(sources);
        }
    }
}
