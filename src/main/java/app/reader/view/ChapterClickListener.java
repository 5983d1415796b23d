/*
 * Click listener that asks the ReaderController to open the chapter identified by the held
 * ChapterInfo's chapterId. The BookReader passed to the constructor is not stored.
 */
package app.reader.view;

import android.view.View;

import novel.reader.sdk.core.controller.ReaderController;
import chapter.ChapterInfo;

public class ChapterClickListener implements View.OnClickListener {
    public final ReaderController controller;
    public final ChapterInfo item;

    public ChapterClickListener(BookReader adapter, ReaderController controller, ChapterInfo item) {
        this.controller = controller;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.controller.openChapter(this.item.chapterId);
    }
}
