package bitmaprelease;

import android.graphics.Bitmap;

/** Told when a cached bitmap is no longer shown, so its owner may recycle it. */
public interface BitmapReleaseListener {
    void onRelease(Bitmap bitmap);
}
