package common;

import android.graphics.Bitmap;

/** Told when an image has loaded, or could not be loaded. */
public interface ImageLoadListener {
    void onLoadingComplete(String url, Bitmap bitmap);

    default void onLoadingFailed(String url) {
    }
}
