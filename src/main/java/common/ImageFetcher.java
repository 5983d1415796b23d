/*
 * Hands ad images to a listener as bitmaps. display first looks in CacheManager by URL and answers
 * at once on a hit; on a miss, load enqueues a Coil request whose target turns the result into a
 * bitmap, stores it in the cache and then calls the listener. Callers set up config through
 * checkConfig before reading it.
 */
package common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import cache.CacheManager;
import coil.Coil;
import coil.request.ImageRequest;
import coil.target.Target;
import config.AppConfig;
import imagesize.TargetSize;
import imagetarget.ViewlessImageTarget;

/** Loads the SDK's ad images into bitmaps (through the app's image loader) and keeps them by URL. */
public final class ImageFetcher {
    private static final ImageFetcher INSTANCE = new ImageFetcher();

    /** The loader's settings: the largest image size and the default options. */
    public static class Config {
        public final ImageOptions defaultOptions = new ImageOptions();

        /**
         * The size comes from AppConfig's context, so AppConfig.init must have run first.
         */
        public TargetSize getMaxImageSize() {
            android.util.DisplayMetrics m = AppConfig.getAppContext().getResources().getDisplayMetrics();
            return new TargetSize(m.widthPixels, m.heightPixels);
        }
    }

    /**
     * Stays null until checkConfig creates it; that method is synchronized, so only one Config is
     * ever made.
     */
    public Config config;

    public static ImageFetcher getInstance() {
        return INSTANCE;
    }

    /** Sets the loader up on first use. */
    public synchronized void checkConfig() {
        if (config == null) {
            config = new Config();
        }
    }

    /** Loads the image and hands its bitmap to the listener on the main thread. */
    public void display(String url, ViewlessImageTarget target, ImageOptions options, ImageLoadListener listener, Object progress) {
        // The cache is read only when options are given and allow it; null options always go to
        // the loader.
        Bitmap cached = options != null && options.cacheInMemory ? CacheManager.getInstance().get(url) : null;
        if (cached != null) {
            listener.onLoadingComplete(url, cached);
            return;
        }
        // A null target leaves the size unset.
        load(AppConfig.getAppContext(), url, target != null ? target.size : null, options, listener);
    }

    public void load(Context context, String url, TargetSize size, ImageOptions options, ImageLoadListener listener) {
        ImageRequest.Builder builder = new ImageRequest.Builder(context).data(url).target(new Target() {
            @Override
            public void onStart(Drawable placeholder) {
            }

            @Override
            public void onError(Drawable error) {
                listener.onLoadingFailed(url);
            }

            @Override
            public void onSuccess(Drawable result) {
                // A result that is not a BitmapDrawable has no bitmap to hand over, so it is
                // reported as a failure.
                Bitmap bitmap = result instanceof BitmapDrawable ? ((BitmapDrawable) result).getBitmap() : null;
                if (bitmap == null) {
                    listener.onLoadingFailed(url);
                    return;
                }
                // Null options count as allowing the cache here, so a null-options load still
                // fills it.
                if (options == null || options.cacheInMemory) {
                    CacheManager.getInstance().put(url, bitmap);
                }
                listener.onLoadingComplete(url, bitmap);
            }
        });
        if (size != null) {
            builder.size(size.width, size.height);
        }
        // The request runs asynchronously, so load returns before the listener hears anything.
        Coil.imageLoader(context).enqueue(builder.build());
    }
}
