/*
 * Completion callback for a batch shelf sync request. Both outcomes decrement the pending-sync
 * counter shared through BookShelfSync, and a failure hands the whole batch to
 * TaskDispatcher.store.saveFailedBooks.
 */
package app.novel.request;

import android.text.TextUtils;

import app.novel.ads.NovelUtility;
import app.novel.ui.Logger;
import novel.ad.convert.ResultCallback;
import sync.TaskDispatcher;

import java.util.List;

public final class BookListSyncCallback implements ResultCallback {

    public final boolean force;
    public final List books;
    public BookListSyncCallback(boolean force, List books) {
        this.force = force;
        this.books = books;
    }

    @Override
    public void onSuccess(Object response) {
        BookShelfSync.decrementPendingSync();
        Logger.debug("NovelCloudSync", "handle Response");
    }

    @Override
    public void onFailure() {
        BookShelfSync.decrementPendingSync();
        // Failed books are kept only when the sync was forced or an account id is present; with
        // force false and an empty account id they are dropped.
        if (force || !(TextUtils.isEmpty(NovelUtility.getAccountId()))) {

            Logger.error("NovelCloudSync", "Network error!");
            TaskDispatcher.store.saveFailedBooks(books);
        }
    }
}
