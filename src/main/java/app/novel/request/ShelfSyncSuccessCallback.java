/*
 * Upload callback without retry bookkeeping. Success releases the pending-sync count, marks
 * success in the shared SyncStore and chains BookShelfSync.requestShelfSync with the stored
 * arguments. Failure only releases the count and starts nothing further.
 */
package app.novel.request;

import novel.ad.convert.ResultCallback;
import sync.SyncStore;
import sync.TaskDispatcher;

public final class ShelfSyncSuccessCallback implements ResultCallback {

    public final ResultCallback delegate;
    public final boolean reload;
    public final String source;
    public final boolean silent;
    public ShelfSyncSuccessCallback(ResultCallback delegate, boolean reload, String source, boolean silent) {
        this.delegate = delegate;
        this.reload = reload;
        this.source = source;
        this.silent = silent;
    }

    @Override
    public void onSuccess(Object response) {
        BookShelfSync.decrementPendingSync();
        SyncStore store = TaskDispatcher.store;
        store.onSyncSuccess();

        BookShelfSync.requestShelfSync(delegate, reload, source, silent);
    }

    @Override
    public void onFailure() {
        BookShelfSync.decrementPendingSync();
    }
}
