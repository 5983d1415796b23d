/*
 * Queued task that hands one chapter and its bitmap to the widget's t and reports the outcome
 * through a ScrollListener. It uses the enabled flag inherited from AnimationBase: reset does its
 * work only while the flag is clear and then sets it, so each task acts at most once. getIndex
 * always returns 0 and setIndex ignores its argument, so this task never moves between cache
 * slots.
 */
package app.reader.view;

import android.graphics.Bitmap;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import chapter.ChapterInfo;
import app.reader.scroll.ScrollListener;

public class BitmapDisplayTask extends AnimationBase {
    public ChapterInfo chapter;
    public ScrollListener callback;
    public Bitmap bitmap;
    public ZLAndroidWidget widget;

    public BitmapDisplayTask(PageBitmapCache bitmapCache, ZLAndroidWidget widget, ChapterInfo chapter, Bitmap bitmap, ScrollListener callback) {
        super(bitmapCache, null);
        this.widget = widget;
        this.chapter = chapter;
        this.bitmap = bitmap;
        this.callback = callback;
    }

    @Override // app.reader.view.AnimationBase
    public int getIndex() {
        return 0;
    }

    @Override // app.reader.view.AnimationBase
    public void setIndex(int index) {
    }

    @Override // app.reader.view.AnimationBase
    public void reset() {
        try {
            ZLAndroidWidget target = this.widget;
            // The callback's onRendered runs only when t returns true. A missing widget, an
            // already finished task, or a missing or recycled bitmap skips the call entirely.
            if (target != null && !this.enabled && this.bitmap != null && !this.bitmap.isRecycled() && target.t(this.bitmap, this.chapter) && this.callback != null) {
                this.callback.onRendered();
            }
        } catch (OutOfMemoryError e) {
            ScrollListener writingMonitor = this.callback;
            if (writingMonitor != null) {
                writingMonitor.onOutOfMemory();
            }
        }
        // Set on every path, including after an OutOfMemoryError, so PageDrawThread sees the task
        // as finished and moves on.
        this.enabled = true;
    }
}
