package imageproxy;

import android.content.Context;

import common.ImageFetcher;
import common.ImageLoadListener;

/** Loads an image at its own size for the SDK's views. */
public final class ImageLoadProxy {
    private static final ImageLoadProxy INSTANCE = new ImageLoadProxy();

    public static ImageLoadProxy getInstance() {
        return INSTANCE;
    }

    public void load(Context context, String url, ImageLoadListener listener) {
        ImageFetcher.getInstance().load(context, url, null, null, listener);
    }
}
