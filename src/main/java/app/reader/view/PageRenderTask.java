/*
 * Queued task that passes a chapter to the widget's o once and then marks itself finished. An
 * OutOfMemoryError during that call goes to the ScrollListener's onOutOfMemory and is not
 * rethrown. getIndex always returns 0 and setIndex does nothing.
 */
package app.reader.view;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import chapter.ChapterInfo;
import app.reader.scroll.ScrollListener;

public class PageRenderTask extends AnimationBase {
    public ZLAndroidWidget widget;
    public ChapterInfo chapter;
    public ScrollListener callback;

    public PageRenderTask(PageBitmapCache bitmapCache, ZLAndroidWidget widget, ChapterInfo chapter, ScrollListener callback) {
        super(bitmapCache, null);
        this.widget = widget;
        this.chapter = chapter;
        this.callback = callback;
    }

    @Override // app.reader.view.AnimationBase
    public void reset() {
        try {
            ZLAndroidWidget target = this.widget;
            if (target != null && !this.enabled) {
                target.o(this.chapter);
            }
        } catch (OutOfMemoryError e) {
            ScrollListener writingMonitor = this.callback;
            if (writingMonitor != null) {
                writingMonitor.onOutOfMemory();
            }
        }
        // Set on every path, including after an OutOfMemoryError, so PageDrawThread treats the
        // task as done and takes the next one.
        this.enabled = true;
    }

    @Override // app.reader.view.AnimationBase
    public int getIndex() {
        return 0;
    }

    @Override // app.reader.view.AnimationBase
    public void setIndex(int i) {
    }
}
