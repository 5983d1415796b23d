/*
 * Background task that fills one slot of a PageBitmapCache. It claims the slot under a lock by
 * moving its state from empty to preparing, calls the widget's s with the cache's spare
 * blankBitmap outside the lock, and then, under the lock again, swaps that bitmap into the slot
 * and marks the slot ready. While s runs, setIndex can store a pending value in priority; both
 * locked sections re-read it, so a value of 0 to 4 moves the task to that slot and a negative
 * value or 5 cancels it. The monitor passed to the constructor is the lock this task shares with
 * other users of the cache.
 */
package app.reader.view;

import android.graphics.Bitmap;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.scroll.BitmapState;
import reader.core.view.ChapterPosition;

public class BitmapPrepareTask extends AnimationBase {
    public ChapterPosition pageSource;
    public ZLAndroidWidget widget;
    public int index;
    public final PageBitmapCache cache;
    public PageBitmapCache monitor;
    /**
     * The default of 6 is in neither range that reset checks, so the slot index given to the
     * constructor stays in use until setIndex is called.
     */
    public int priority = 6;

    public BitmapPrepareTask(PageBitmapCache bitmapCache, ZLAndroidWidget widget, int i, ChapterPosition source, PageBitmapCache cache) {
        super(bitmapCache, null);
        this.cache = bitmapCache;
        this.widget = widget;
        this.index = i;
        this.pageSource = source;
        this.monitor = cache;
    }

    @Override // app.reader.view.AnimationBase
    public int getIndex() {
        return this.index;
    }

    @Override // app.reader.view.AnimationBase
    public void setIndex(int index) {
        // Only records a requested slot or cancel value; reset applies it at its next locked
        // checkpoint rather than here.
        this.priority = index;
    }

    @Override // app.reader.view.AnimationBase
    public void reset() {
        BitmapState preparingStateRef;
        PageBitmapCache cacheRef;
        ZLAndroidWidget target = this.widget;
        Bitmap bitmapRef = this.cache.bitmaps[this.index];
        Bitmap canvasBitmapRef = this.cache.blankBitmap;
        // Both the target slot's bitmap and the spare bitmap must exist and must not be recycled;
        // otherwise the task just ends.
        if (target != null && !this.enabled && bitmapRef != null && !bitmapRef.isRecycled() && canvasBitmapRef != null && !canvasBitmapRef.isRecycled()) {
            synchronized (this.monitor) {
                // Example: after setIndex(3) the task works on slot 3, and after setIndex(-1) or
                // setIndex(5) it ends without touching any state. A value of 6 or more leaves
                // index unchanged.
                if (this.priority >= 0 && this.priority < 5) {
                    this.index = this.priority;
                } else if (this.priority < 0 || this.priority == 5) {
                    this.enabled = true;
                    return;
                }
                cacheRef = this.cache;
                BitmapState[] stateCacheRef = cacheRef.states;
                int index = this.index;
                BitmapState emptyStateRef = stateCacheRef[index];
                BitmapState emptyState = BitmapState.empty;
                // Only an empty slot is claimed, so a slot that is already preparing or ready is
                // never prepared twice.
                if (emptyStateRef != emptyState || this.enabled) {
                    this.enabled = true;
                    return;
                } else {
                    preparingStateRef = stateCacheRef[index] = BitmapState.preparing;
                }
            }
            // Render into the spare bitmap outside the lock, then swap it in if the slot is still ours
            boolean loadResult = target.s(cacheRef.blankBitmap, this.pageSource);
            synchronized (this.monitor) {
                // Priority is checked again because setIndex may have been called during s, so
                // index may now name a different slot from the one claimed.
                if (this.priority >= 0 && this.priority < 5) {
                    this.index = this.priority;
                } else if (this.priority < 0 || this.priority == 5) {
                    this.enabled = true;
                    return;
                }
                if (loadResult) {
                    PageBitmapCache cacheRef2 = this.cache;
                    BitmapState[] stateCacheRef2 = cacheRef2.states;
                    int index2 = this.index;
                    // The swap goes ahead only if this slot is still marked preparing, that is,
                    // nothing reset or filled it while s ran.
                    if (stateCacheRef2[index2] == preparingStateRef) {
                        Bitmap recycleRef = cacheRef2.blankBitmap;
                        Bitmap[] bitmapArrayRef = cacheRef2.bitmaps;
                        // The bitmaps are swapped, not copied: the slot gets the freshly filled
                        // bitmap and its old bitmap becomes the next spare, so no new bitmap is
                        // allocated.
                        cacheRef2.blankBitmap = bitmapArrayRef[index2];
                        bitmapArrayRef[index2] = recycleRef;
                        stateCacheRef2[index2] = BitmapState.ready;
                        cacheRef2.loaded[index2] = true;
                    } else {
                        this.cache.states[this.index] = BitmapState.empty;
                    }
                } else {
                    // A false result from s, like a lost slot above, puts the state back to empty
                    // so that a later task can claim the slot.
                    this.cache.states[this.index] = BitmapState.empty;
                }
            }
        }
        // Reached whenever the bitmaps were unusable or the work finished without an early return.
        this.enabled = true;
    }
}
