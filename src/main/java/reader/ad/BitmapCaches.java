/*
 * Static holders of bitmap LRU caches; cacheRecycled creates pageBitmaps on first use and parks a
 * bitmap there until eviction recycles it.
 */
package reader.ad;

import android.graphics.Bitmap;

public abstract class BitmapCaches {
  public static BitmapLruCache tailBitmaps;
  public static BitmapLruCache recycledBitmaps;
  public static BitmapLruCache pageBitmaps;

  public static void cacheRecycled(Bitmap bitmap) {
    if (pageBitmaps == null) {
      pageBitmaps = new BitmapLruCache();
    }
    pageBitmaps.addBitmap(bitmap);
  }
}
