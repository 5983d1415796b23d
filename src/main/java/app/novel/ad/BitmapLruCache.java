package app.novel.ad;

import android.graphics.Bitmap;

import cache.BoundedCache;

/**
 * Bitmap-valued BoundedCache keyed by any object, used as ViewBitmapCache's lruCache.
 */
public class BitmapLruCache extends BoundedCache<Object, Bitmap> {
    public BitmapLruCache(ViewBitmapCache cache) {
    }
}
