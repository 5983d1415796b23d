/*
 * Handles the chapter-list response for a book. Every response is first logged with its elapsed
 * time. Only a non-null response that is a full update with at least one item goes further. For
 * it, the method builds a ChapterDirectory, saves the catalog entry, and passes the directory to
 * the banner ad renderer. It then reloads DataServiceCallbackImpl.currentCatalog when that cached
 * catalog belongs to this same book.
 */
package app.novel.ads;

import android.content.Context;

import com.baidu.searchbox.story.DataServiceCallbackImpl;

import java.util.List;

import sdk.novel.core.reader.BannerAdRenderer;
import novelsdk.core.lib.reader.ConnectionState;
import novel.ad.convert.ResultCallback;
import chapter.ChapterDirectory;
import chapter.ChapterEntry;
import app.novel.ui.StatisticsLogger;
import model.CatalogItem;
import model.ShelfData;

public final class ChapterListCallback implements ResultCallback {
    /**
     * Wall-clock time in milliseconds when the request began, used only to compute the logged
     * duration.
     */
    public final long startTime;
    public final ConnectionState bookInfo;
    public final String bookId;
    public final boolean isFree;
    public final String chapterTitle;
    public final Context context;

    public ChapterListCallback(long startTime, ConnectionState bookInfo, String bookId, boolean isFree, String chapterTitle, Context context) {
        this.startTime = startTime;
        this.bookInfo = bookInfo;
        this.bookId = bookId;
        this.isFree = isFree;
        this.chapterTitle = chapterTitle;
        this.context = context;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onResult(Object result) {
        ShelfData shelfData = (ShelfData) result;
        // The logged duration is the current time minus startTime, as a string. It is logged
        // before the null check, so a null response is timed too.
        StatisticsLogger.logEvent("request_return", "chapter", "" + (System.currentTimeMillis() - startTime), this.bookInfo.gid, "");
        if (shelfData == null) {
        } else {
            List<CatalogItem> items = shelfData.getItems();

            // Partial updates, null item lists and empty item lists fall through without saving
            // anything.
            if (!shelfData.isUpdateAll()) {
            } else if (items == null || items.size() <= 0) {
            } else {
                ChapterDirectory chapterDirectory = new ChapterDirectory(bookId, shelfData.isOptimize(), null);

                for (CatalogItem item : items) {
                    if (item != null) {
                        // Each entry's data pairs the keys cid and url with the item's cid and
                        // source. Null items in the list are skipped.
                        String data = NovelUtility.buildJson(new String[]{"cid", "url"}, new String[]{item.getCid(), item.getSource()});
                        ChapterEntry chapterEntry = new ChapterEntry(item.getCid(), item.getTitle(), data, 1);
                        chapterEntry.free = item.getFree();
                        chapterEntry.publicStatus = item.getPublicStatus();
                        chapterDirectory.addEntry(chapterEntry);
                    }
                }

                // Reaching here with an empty directory means every item was null, so nothing is
                // saved or pushed.
                if (chapterDirectory.size() <= 0) {
                    return;
                }
                // Maps the boolean isFree to the value passed to saveCatalogEntry: true becomes 2
                // and false becomes 0.
                int free = isFree ? 2 : 0;
                NovelUtility.saveCatalogEntry(this.bookInfo.gid, "", chapterTitle, shelfData, free, true, shelfData.isOptimize());
                BannerAdRenderer.getInstance(context).updateCatalog(this.bookInfo, chapterDirectory);
                String gid = this.bookInfo.gid;
                // String.valueOf turns a null gid into the text "null" instead of throwing. The
                // cached catalog is replaced only when its gid matches this book.
                if (DataServiceCallbackImpl.currentCatalog != null && String.valueOf(gid).equals(DataServiceCallbackImpl.currentCatalog.gid)) {
                    DataServiceCallbackImpl.currentCatalog = NovelUtility.toFileCatalog(NovelUtility.loadCatalogWithFallback(gid));
                }
            }
        }
    }
}
