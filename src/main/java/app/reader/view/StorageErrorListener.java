/*
 * Event listener that resets the widget and calls its a when an event carries exactly one
 * parameter equal to the current chapter index. Event id 4 also shows the sdcardError toast.
 */
package app.reader.view;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import novel.reader.ReaderApplication;
import reader.sdk.engine.runtime.event.EventListener;
import app.reader.menu2.ReaderUtility;

public class StorageErrorListener implements EventListener {
    public final ZLAndroidWidget widget;
    public final ReaderApplication bookPage;

    public StorageErrorListener(ZLAndroidWidget widget, ReaderApplication bookPage) {
        this.widget = widget;
        this.bookPage = bookPage;
    }

    @Override // app.reader.event.EventListener
    public void onEvent(int id, Object... params) {
        // Events for other chapters, and events with no parameters or with several, are ignored.
        if (this.bookPage != null && params != null && params.length == 1 && ((Integer) params[0]).intValue() == this.bookPage.controller.position.chapterIndex) {
            if (id == 4) {
                ReaderUtility.showToast(ReaderUtility.getString("sdcardError"));
            }
            this.widget.reset();
            this.widget.a();
        }
    }
}
