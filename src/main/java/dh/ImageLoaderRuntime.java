package dh;

import android.widget.ImageView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;

/**
 * The SDK's image loader.
 */
public final class ImageLoaderRuntime {
    private static final ImageLoader LOADER = new ImageLoader();

    public static ImageLoader getImageLoader() {
        return LOADER;
    }

    public static final class ImageLoader {
        /** Loads the image at url into the view; the listener is not used. */
        public void getPreFetchBitmap(String url, ImageView view, Object listener) {
            if (view instanceof NovelContainerImageView) {
                ((NovelContainerImageView) view).setImageURI(url);
            }
        }
    }
}
