/*
 * Shows a bitmap from the image loader in a NovelContainerImageView; onLoadingComplete sets the
 * bitmap, then applies or removes a dimming filter according to the night-mode flag fixed at
 * construction.
 */
package app.novel.ad;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;

import common.ImageLoadListener;

/** Puts a loaded ad image into its view, dimmed in night mode. */
public class ContainerImageLoadListener implements ImageLoadListener {
    public final NovelContainerImageView target;
    public final boolean isNightMode;

    public ContainerImageLoadListener(NovelContainerImageView target, boolean isNightMode) {
        this.target = target;
        this.isNightMode = isNightMode;
    }

    @Override
    public void onLoadingComplete(String url, Bitmap bitmap) {
        target.setImageBitmap(bitmap);
        if (isNightMode) {
            // SRC_ATOP lays the black at alpha 0x80 (128 of 255) only over the image's drawn
            // pixels, so transparent areas stay clear.
            target.setColorFilter(Color.argb(0x80, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        } else {
            // The view keeps its filter between loads, so a day-mode image needs this to lose an
            // earlier night dimming.
            target.clearColorFilter();
        }
    }
}
