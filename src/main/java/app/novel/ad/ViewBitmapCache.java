/*
 * Keeps one bitmap per key in a bounded cache and recycles bitmaps it replaces. bindBitmap stores
 * a view's bitmap and can also register a BitmapDetachListener. That listener later removes the
 * entry when the view leaves its window.
 */
package app.novel.ad;

import android.graphics.Bitmap;
import android.view.View;

import cache.BoundedCache;

public class ViewBitmapCache {
    public BoundedCache<Object, Bitmap> lruCache;

    public ViewBitmapCache() {
        lruCache = new BitmapLruCache(this);
    }

    /**
     * Each call with the flag set adds another detach listener, and repeated calls for one view
     * each register their own.
     */
    public synchronized void bindBitmap(View variable, Bitmap bt, boolean isBindAttachListener) {
        putBitmap(variable, bt);
        if (isBindAttachListener) {
            variable.addOnAttachStateChangeListener(new BitmapDetachListener(this));
        }
    }

    /**
     * Putting the same bitmap again does not recycle it, and an already recycled bitmap is not
     * recycled twice.
     */
    public final synchronized void putBitmap(Object key, Bitmap value) {
        Bitmap prev = lruCache.put(key, value);
        // the replaced bitmap is no longer referenced by the cache
        if (prev != null && prev != value && !prev.isRecycled()) {
            prev.recycle();
        }
    }
}
