/*
 * LRU of up to ten bitmaps keyed by bitmap.hashCode(), recycling a bitmap when it is evicted,
 * removed or replaced by a different one.
 */
package reader.ad;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapLruCache extends LruCache<Integer, Bitmap> {

  // 被移除的 bitmap 立即回收
  @Override
  public void entryRemoved(boolean evicted, final Integer key, final Bitmap oldValue,
                              final Bitmap newValue) {
    super.entryRemoved(evicted, key, oldValue, newValue);

    // The identity check keeps a bitmap alive when the same bitmap is put again under its own key.
    if (oldValue != null && oldValue != newValue && !oldValue.isRecycled()) {
      oldValue.recycle();
    }
  }

  public BitmapLruCache() {
    super(10);
  }

  public void addBitmap(Bitmap bitmap) {
    if (bitmap == null) {
      return;
    }

    put(bitmap.hashCode(), bitmap);
  }
}
