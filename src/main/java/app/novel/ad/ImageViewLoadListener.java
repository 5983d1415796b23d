/*
 * Shows a loaded bitmap in a plain ImageView, dimming it in night mode and clearing any filter
 * otherwise, just as ContainerImageLoadListener does for the container view.
 */
package app.novel.ad;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.ImageView;

import common.ImageLoadListener;

/** Puts a loaded image into an ImageView, dimmed in night mode. */
public class ImageViewLoadListener implements ImageLoadListener {
    public final ImageView imageView;
    public final boolean isNightMode;

    public ImageViewLoadListener(ImageView imageView, boolean isNightMode) {
        this.imageView = imageView;
        this.isNightMode = isNightMode;
    }

    @Override
    public void onLoadingComplete(String url, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
        if (isNightMode) {
            // Alpha 0x80 black with SRC_ATOP darkens only the opaque pixels by about half; the
            // else branch removes a filter that an earlier load left.
            imageView.setColorFilter(Color.argb(0x80, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        } else {
            imageView.clearColorFilter();
        }
    }
}
