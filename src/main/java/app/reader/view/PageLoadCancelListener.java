/*
 * Cancel callback from PageLoadRunnable that decides what happens when a chapter load is
 * cancelled. It first sets speechMenuEnabled on the widget's e. Then, based on the current
 * BookModel's ChapterLoadInfo, it does one of these: uses up a one-time skip flag, exits the
 * reader, or resets the widget and calls its a. Before that reset it may first mark the chapter as
 * failed or check a pending sync request.
 */
package app.reader.view;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import novel.reader.sdk.core.controller.ReaderController;
import app.book.load.ChapterLoadInfo;
import app.book.model.BookModel;
import app.book.state.LoadStatus;
import app.book.state.SourceType;
import app.bridge.ReaderBridge;
import app.client.ReaderClient;
import reader.holder.ReaderHolder;
import novel.reader.sdk.core.controller.CancelCallback;
import app.sync.SyncKeys;
import app.sync.SyncSession;

public class PageLoadCancelListener implements CancelCallback {
    public final PageLoadRunnable loader;

    public PageLoadCancelListener(PageLoadRunnable runnable) {
        this.loader = runnable;
    }

    @Override // app.reader.menu2.LoadCancelListener
    public void onCancel() {
        if (ZLAndroidWidget.e(this.loader.widget) != null) {
            ZLAndroidWidget.e(this.loader.widget).speechMenuEnabled = true;
        }
        ReaderController controller = (ReaderController) ReaderHolder.instance;
        if (controller != null && controller.getBookModel() != null) {
            BookModel model = controller.getBookModel();
            ChapterLoadInfo loadInfo = model.loadInfo;
            // skipNextCancel cancels out exactly one cancel and is cleared here.
            if (loadInfo != null && loadInfo.skipNextCancel) {
                loadInfo.skipNextCancel = false;
            } else if (loadInfo != null && loadInfo.sourceType != SourceType.PLAIN_OFFLINE && loadInfo.sourceType != SourceType.ORGANIZED_OFFLINE) {
                // For online sources, exitOnCancel on the controller replaces the reset path with
                // an exit.
                if (controller.exitOnCancel) {
                    controller.exitReader();
                    return;
                }
                ReaderClient client = ReaderBridge.getClient(this.loader.widget.getContext());
                // Without a ReaderClient, the widget is reset with no sync check and no status
                // update.
                if (client == null) {
                    this.loader.widget.reset();
                    this.loader.widget.a();
                } else if (loadInfo.pendingSync) {
                    // The key combines the book id, the current chapter index, the source type and
                    // the constant 4.
                    String key = SyncKeys.buildKey(loadInfo.bookId, model.cursor.chapterIndex, loadInfo.sourceType, 4);
                    SyncSession session = client.session;
                    // A missing session counts as a granted request. A refused request returns and
                    // leaves pendingSync set, so a later cancel checks again.
                    if (!(session != null ? session.request(key) : true)) {
                        return;
                    }
                    loadInfo.pendingSync = false;
                    this.loader.widget.reset();
                    this.loader.widget.a();
                } else {
                    // Records the current chapter as failed with a network data error before the
                    // widget is reset.
                    loadInfo.markStatus(model.cursor.chapterIndex, 1, LoadStatus.FAILED_NETWORK_DATA_ERROR);
                    this.loader.widget.reset();
                    this.loader.widget.a();
                }
            } else {
                controller.exitReader();
            }
        }
    }
}
