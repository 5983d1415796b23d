/*
 * Handles the result of an online chapter-directory request. Both outcomes log the elapsed time
 * since startTime under "request_return". On success, each CatalogItem becomes a ChapterEntry in a
 * ChapterDirectory, the shelf data is saved as the catalog, and BannerAdRenderer is notified with
 * status 0 and the directory. On a network failure, or when nothing usable was parsed, it logs an
 * error code and notifies status 1 with no payload. requestId ties each notification back to the
 * request that started it.
 */
package app.novel.ads;

import android.util.Log;

import com.baidu.searchbox.story.DataServiceCallbackImpl;

import java.util.List;

import chapter.ChapterDirectory;
import chapter.ChapterEntry;
import chapter.ChapterExtra;
import model.CatalogItem;
import model.ShelfData;
import novel.ad.convert.ResultCallback;
import sdk.novel.core.reader.BannerAdRenderer;
import novelsdk.core.lib.reader.ConnectionState;
import app.novel.ui.StatisticsLogger;

/**
 * 最新目录监听器
 *
 */
public class ChapterLoadCallback implements ResultCallback {
    public final DataServiceCallbackImpl service;
    /**
     * Request start in milliseconds. Subtracting it from the finish time gives the duration
     * reported in the statistics event.
     */
    public final long startTime;
    public final ConnectionState task;
    public final long requestId;
    public final String bookId;
    public final String cid;

    public ChapterLoadCallback(DataServiceCallbackImpl context, long startTime, ConnectionState task, long requestId, String mBookId,
                            String mCid) {
        this.service = context;
        this.startTime = startTime;
        this.task = task;
        this.requestId = requestId;
        bookId = mBookId;
        cid = mCid;
    }

    @Override
    public void onFail() {
        long endTime = System.currentTimeMillis();
        StatisticsLogger.logEvent("request_return", "chapter",
                String.valueOf(endTime - startTime), task.url, "");

        if (DataServiceCallbackImpl.DEBUG) {
            Log.d("DataServiceCallbackImpl", "onOnlineDirectoryLoading onFail");
        }

        // The code -131 marks a network failure. The code -133, used below, marks an empty or
        // unparseable catalog.
        StatisticsLogger.logError("-131", "net exception in chapter", task.url, "");
        BannerAdRenderer.getRenderer(DataServiceCallbackImpl.getContext(service)).notifyDirectoryResult(requestId, 1, new Object[0]);
    }

    @Override
    public void onSuccess(Object data) {
        // The payload is cast without a check, so it must be a ShelfData or null.
        ShelfData shelf = (ShelfData) data;

        long endTime = System.currentTimeMillis();
        StatisticsLogger.logEvent("request_return", "chapter",
                String.valueOf(endTime - startTime), task.url, "");

        if (shelf != null) {
            List<CatalogItem> entries = shelf.getItems();

            if (entries != null && entries.size() > 0) {
                // The directory carries the book id and the shelf's optimize flag.
                final ChapterDirectory list = new ChapterDirectory(bookId, shelf.isOptimize(), null);
                for (final CatalogItem c : entries) {
                    if (c != null) {
                        // Each entry's extra is a JSON object built from the keys "cid" and "url"
                        // and the item's cid and source URL.
                        final String extra = NovelUtility.buildJson(new String[] {
                                        "cid", "url"},
                                new String[] {c.getCid(), c.getSourceUrl()});
                        ChapterEntry entry = new ChapterEntry(c.getCid(), c.getTitle(), extra, 1);
                        // Start and end content offsets are stored as strings, together with the
                        // data path, URL and encrypt value.
                        entry.extra = new ChapterExtra(c.getCid(), String.valueOf(c.getContentOffsetStart()), String
                                .valueOf(c.getContentOffsetEnd()), c.getDatapath(), c.getUrl(), c.getEncrypt(), null);
                        entry.free = c.getFree();
                        entry.publicStatus = c.getPublicStatus();
                        list.addEntry(entry);
                    }
                }

                // Null items are skipped, so the directory can still be empty even when the item
                // list was not. That case falls through to the failure path.
                if (list.size() > 0) {
                    if (DataServiceCallbackImpl.DEBUG) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("onOnlineDirectoryLoading onSuccess directory size: ").append(list.size());
                        Log.d("DataServiceCallbackImpl", sb.toString());
                    }

                    NovelUtility.saveCatalogEntry(bookId, "", cid, shelf,
                            2, true, shelf.isOptimize());
                    BannerAdRenderer.getRenderer(DataServiceCallbackImpl.getContext(service)).notifyDirectoryResult(requestId, 0, new Object[]{list});

                    // Returning here keeps the failure notification below from also being sent.
                    return;
                }
            }
        }

        // Reached when the shelf is null, has no items, or every item was null.
        if (DataServiceCallbackImpl.DEBUG) {
            StringBuilder sb = new StringBuilder();
            sb.append("onOnlineDirectoryLoading onSuccess failed");
            Log.d("DataServiceCallbackImpl", sb.toString());
        }

        StatisticsLogger.logError("-133", "parse catalog null in chapter", task.url, "");
        BannerAdRenderer.getRenderer(DataServiceCallbackImpl.getContext(service)).notifyDirectoryResult(requestId, 1, new Object[0]);
    }
}
