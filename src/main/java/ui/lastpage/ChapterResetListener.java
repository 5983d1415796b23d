package ui.lastpage;

import org.geometerplus.zlibrary.core.library.ZLibrary;

import app.reader.assets.AndroidLibrary;
import novel.reader.sdk.core.controller.ReaderController;
import reader.sdk.engine.runtime.event.EventListener;

public class ChapterResetListener implements EventListener {

    public ChapterResetListener(LastPageLoadListener listener) {
    }

    /**
     * Every event is handled alike; the event type and arguments are not read.
     */
    @Override
    public void onEvent(int eventType, Object... args) {
        AndroidLibrary library = (AndroidLibrary) ZLibrary.Instance();
        if (library == null || library.getCurrentActivity() == null) {
            return;
        }
        ReaderController chapterController = ReaderController.current();
        if (chapterController != null) {
            // The controller is reset first, so the refresh that follows starts from the reset
            // state: reloadBook drops the pages, then draws them afresh.
            chapterController.reloadBook();
        }
    }
}
