/*
 * Loads ad images into views for the novel reader. loadNovelImage either sets the URL on the
 * container view directly or fetches it through ImageFetcher with a listener that receives the
 * target and the night-mode flag. loadImageView loads into a plain ImageView through
 * ImageLoadProxy. Both log and swallow any exception instead of passing it on.
 */
package app.novel.ad;

import android.text.TextUtils;
import android.widget.ImageView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;

import app.novel.ui.Logger;

import common.ImageFetcher;
import common.ImageOptions;

import config.AppConfig;

import imageproxy.ImageLoadProxy;

import imagesize.TargetSize;

import imagetarget.ViewlessImageTarget;

import imaging.view.scale.ScaleMode;

import sdk.novel.core.reader.BannerAdRenderer;

public abstract class NovelImageLoader {
    /**
     * Shared cache of bitmaps keyed by view, created when this class loads.
     */
    public static ViewBitmapCache bitmapCache = new ViewBitmapCache();

    /**
     * A null target or an empty URL returns before anything is loaded. isRaw picks between a
     * direct URI set and a fetched load.
     */
    public static void loadNovelImage(NovelContainerImageView target, String iconUrl, boolean isRaw) {
        if (target == null || TextUtils.isEmpty(iconUrl)) {
            return;
        }
        if (isRaw) {
            try {
                if (!TextUtils.isEmpty(iconUrl)) {
                    target.setImageURI(iconUrl);
                }
            } catch (Exception err) {
                Logger.printStackTrace(err);
                Logger.error(err.getMessage());
            }
        } else {
            try {
                // The night-mode flag is read once, before the load, and handed to the listener.
                boolean isNightMode = BannerAdRenderer.getInstance(AppConfig.getContext()).isNightMode();
                if (!TextUtils.isEmpty(iconUrl)) {
                    ImageFetcher fetcher = ImageFetcher.getInstance();
                    ContainerImageLoadListener listener = new ContainerImageLoadListener(target, isNightMode);
                    // The config is checked before its max size and default options are read
                    // below.
                    fetcher.checkConfig();
                    // no view is bound: load at the configured max size with the default options
                    TargetSize maxSize = fetcher.config.getMaxImageSize();
                    ImageOptions options = fetcher.config.defaultOptions;
                    // No view is bound to the load: a viewless target at the configured maximum
                    // size with CROP scaling carries it, and the listener gets the result.
                    fetcher.display(iconUrl, new ViewlessImageTarget(iconUrl, maxSize, ScaleMode.CROP), options, listener, null);
                }
            } catch (Exception ex) {
                Logger.printStackTrace(ex);
                Logger.error(ex.getMessage());
            }
        }
    }

    public static void loadImageView(ImageView imageView, String url) {
        try {
            // Night mode is read before the null and empty check, so the renderer is reached even
            // when nothing is loaded.
            boolean isNightMode = BannerAdRenderer.getInstance(AppConfig.getContext()).isNightMode();
            if (imageView != null && !TextUtils.isEmpty(url)) {
                ImageLoadProxy.getInstance().load(AppConfig.getContext(), url, new ImageViewLoadListener(imageView, isNightMode));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
