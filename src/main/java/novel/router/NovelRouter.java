package novel.router;

import android.content.Context;

import app.novel.ads.NovelUtility;

/** Opens a link of the SDK (a web page, a deep link or a scheme). */
public final class NovelRouter {
    private NovelRouter() {
    }

    public static void openUrl(Context context, String url) {
        NovelUtility.openUrl(context, url);
    }


    /** Asks the open reader to close its ad bar (the user tapped "close ad"). */
    public static void closeAdBar() {
        sdk.novel.core.reader.BannerAdRenderer.getInstance(config.AppConfig.getAppContext()).sendEvent("close_ad_bar", "");
    }
}
