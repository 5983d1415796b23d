/*
 * Single-book counterpart of BookListSyncCallback. Both outcomes release one pending sync in
 * BookShelfSync, and a failure keeps the book through saveFailedBook.
 */
package app.novel.request;

import android.text.TextUtils;

import app.novel.ads.NovelUtility;
import app.novel.ui.Logger;
import model.BaseModel;
import novel.ad.convert.ResultCallback;
import sync.TaskDispatcher;

public final class SingleBookSyncCallback implements ResultCallback {

    public final boolean force;
    public final BaseModel book;
    public SingleBookSyncCallback(boolean force, BaseModel book) {
        this.force = force;
        this.book = book;
    }

    @Override
    public void onSuccess(Object response) {
        BookShelfSync.decrementPendingSync();
        Logger.debug("NovelCloudSync", "handle Response");
    }

    @Override
    public void onFailure() {
        BookShelfSync.decrementPendingSync();
        // The book is kept only when the sync was forced or an account id is set; otherwise the
        // failure is dropped without logging.
        if (force || !(TextUtils.isEmpty(NovelUtility.getAccountId()))) {

            Logger.error("NovelCloudSync", "Network error!");
            TaskDispatcher.store.saveFailedBook(book);
        }
    }
}
