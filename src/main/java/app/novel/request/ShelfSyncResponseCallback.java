/*
 * Handles the reply to a shelf upload whose books may include retried entries. On success it marks
 * the sync done in the shared SyncStore and prunes, from the locally saved failed-sync data, the
 * entries this upload just delivered. It then chains the next BookShelfSync.requestShelfSync call
 * with the stored arguments. On failure it only releases the pending-sync count and logs.
 */
package app.novel.request;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.novel.shelf.StatsLogger;
import app.novel.ui.Logger;
import model.BaseModel;
import novel.ad.convert.ResultCallback;
import sync.PendingSyncBook;
import sync.SyncStore;
import sync.TaskDispatcher;

public final class ShelfSyncResponseCallback implements ResultCallback {

    public final List books;
    public final ResultCallback delegate;
    public final boolean reload;
    public final String source;
    public final boolean silent;
    public ShelfSyncResponseCallback(List books, ResultCallback delegate, boolean reload, String source, boolean silent) {
        this.books = books;
        this.delegate = delegate;
        this.reload = reload;
        this.source = source;
        this.silent = silent;
    }

    @Override
    public void onSuccess(Object response) {
        BookShelfSync.decrementPendingSync();

        Logger.debug("NovelCloudSync", "handle Response");
        SyncStore store = TaskDispatcher.store;
        store.onSyncSuccess();
        // Only PendingSyncBook entries carry the gid and version needed for pruning; other models
        // in books are ignored.
        if (!store.isEmptyList(books)) {
            List<PendingSyncBook> latestItems = new ArrayList<>();
            List<BaseModel> list = books;
            for (BaseModel item : list) {
                if (item instanceof PendingSyncBook) {
                    latestItems.add((PendingSyncBook) item);
                }
            }
            Map<Long, PendingSyncBook> savedItems = store.parseSavedBooks(StatsLogger.getSavedSyncData());
            if (!store.isEmptyMap(savedItems)) {
                String content;
                // Drop saved entries that match what was just synced
                for (PendingSyncBook latestItem : latestItems) {
                    if (latestItem != null) {
                        long gid = latestItem.gid;
                        PendingSyncBook savedItem = savedItems.get(gid);
                        if (savedItem != null) {
                            // A saved entry is removed only when its version equals the one just
                            // sent, so a newer local edit stays queued. For example, saved {5: v2,
                            // 7: v1} after sending gid 5 v2 and gid 7 v2 becomes {7: v1}.
                            if (savedItem.version == latestItem.version) {
                                savedItems.remove(gid);
                            }
                        }
                    }
                }
                // The remaining entries are written back as JSON, or as an empty string when all
                // were removed. Nothing is written when there was no saved data.
                if (!store.isEmptyMap(savedItems)) {
                    content = store.getJsonConverter().toJson(savedItems);
                } else {
                    content = "";
                }
                store.saveBooks(content);
            }
        }
        // The follow-up sync is requested even when books is empty or nothing was pruned.
        BookShelfSync.requestShelfSync(this.delegate, this.reload, this.source, this.silent);
    }

    @Override
    public void onFailure() {
        BookShelfSync.decrementPendingSync();
        Logger.error("NovelCloudSync", "Network error!");
    }
}
