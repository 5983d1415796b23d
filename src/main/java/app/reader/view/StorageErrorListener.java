package app.reader.view;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.model.ReaderModel;
import app.reader.event.LoadEventListener;
import app.ui.UiUtils;

public class StorageErrorListener implements LoadEventListener {
    public final ZLAndroidWidget widget;
    public final ReaderModel bookPage;

    public StorageErrorListener(ZLAndroidWidget widget, ReaderModel bookPage) {
        this.widget = widget;
        this.bookPage = bookPage;
    }

    @Override // app.reader.event.LoadEventListener
    public void onEvent(int id, Object... params) {
        // Handles only events whose single Integer argument equals the current chapter index. Id 4
        // also shows the storage-error toast.
        if (this.bookPage != null && params != null && params.length == 1 && ((Integer) params[0]).intValue() == this.bookPage.cursor.chapterIndex) {
            if (id == 4) {
                UiUtils.showToast(UiUtils.getString("sdcardError"));
            }
            this.widget.reset();
            this.widget.a();
        }
    }
}
