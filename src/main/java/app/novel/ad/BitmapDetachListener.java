/*
 * Frees a view's cached bitmap when the view leaves its window. On detach it checks the shared
 * bitmap cache for an entry keyed by the view and removes it. It then hands the bitmap to the
 * listener registered in BitmapReleaseRegistry, if there is one. Attaching does nothing.
 */
package app.novel.ad;

import android.graphics.Bitmap;
import android.view.View;

import bitmaprelease.BitmapReleaseListener;
import bitmaprelease.BitmapReleaseRegistry;

public class BitmapDetachListener implements View.OnAttachStateChangeListener {
    public final ViewBitmapCache cache;

    public BitmapDetachListener(ViewBitmapCache cache2) {
        cache = cache2;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        // Peeking first means a view with no cached bitmap causes no removal and no release call.
        Bitmap current = cache.lruCache.peek(view);
        if (current != null) {
            Bitmap bitmap = cache.lruCache.remove(view);
            BitmapReleaseListener listener = BitmapReleaseRegistry.listener;
            if (listener != null) {
                listener.onRelease(bitmap);
            }
        }
    }
}
