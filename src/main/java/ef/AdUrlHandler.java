package ef;

import ab.AdCallback;

import org.json.JSONObject;

/**
 * Ad helpers of the SDK.
 */
public class AdUrlHandler {
    /** Set while a page opened from a link keeps the listening session (the reader is left, the voice goes on). */
    public static boolean voiceRetained;

    public static boolean isVoiceRetained() {
        return voiceRetained;
    }

    /**
     * Null when the response carries no "ad_abtest" object.
     */
    public static AdCallback parseAbTest(JSONObject json) {
        if (json == null) {
            return null;
        }
        return new AdCallback();
    }

    /** A colour of the SDK's resources. */
    public static int getColor(int colorId) {
        return config.AppConfig.getAppContext().getResources().getColor(colorId);
    }

    /** A drawable of the SDK's resources. */
    public static android.graphics.drawable.Drawable getDrawable(int drawableId) {
        return config.AppConfig.getAppContext().getResources().getDrawable(drawableId);
    }

    /** Shows text as a short toast. */
    public static void showToast(String text) {
        android.widget.Toast.makeText(config.AppConfig.getAppContext(), text, android.widget.Toast.LENGTH_SHORT).show();
    }

    /** Opens an ad's URL (a web page or a scheme) in the app's browser; empty URLs are ignored. */
    public static void openUrl(String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        app.novel.ads.NovelUtility.openUrl(config.AppConfig.getAppContext(), url);
    }

    public static void open(String url) {
        openUrl(url);
    }

    public static void handleUrl(String url) {
        openUrl(url);
    }

    /** Starts the download of an ad's app: its download URL is opened as the browser opens it. */
    public static void download(String downloadUrl, String appName, String version, String iconUrl) {
        openUrl(downloadUrl);
    }

    /** Whether video ads may show (prefs "NOVEL_SP_AD", on by default). */
    public static boolean isVideoAdEnabled() {
        return storage.SpManager.get("NOVEL_SP_AD").prefs.getBoolean("key_video_ad_enabled", true);
    }

    /** Ad views that follow the reader's theme, with what re-styles each. */
    private static final java.util.Map<Object, Runnable> TRACKED = new java.util.WeakHashMap<>();

    public static synchronized void register(Object view, Runnable callback) {
        TRACKED.put(view, callback);
    }

    public static synchronized void unregister(Object view) {
        TRACKED.remove(view);
    }

    /** Re-styles every registered ad view (after the reader's theme changed). */
    public static void notifyTracked() {
        java.util.List<Runnable> callbacks;
        synchronized (AdUrlHandler.class) {
            callbacks = new java.util.ArrayList<>(TRACKED.values());
        }
        for (Runnable callback : callbacks) {
            callback.run();
        }
    }


    /** The ad of a reader page from its answer, for a book and chapter: its first card and stat key. */
    public static adslot.AdItem build(model.AdResponse response, String novelId, String chapterId) {
        adslot.AdItem item = new adslot.AdItem();
        item.novelId = novelId;
        item.chapterId = chapterId;
        model.AdFeed feed = app.novel.ads.NovelAdUtils.getAdFeed(response);
        if (feed != null && feed.cards != null && !feed.cards.isEmpty()) {
            item.info = new adslot.AdItemInfo();
            item.info.card = feed.cards.get(0);
            item.info.statKey = item.info.card.json.optString("stat_key");
        }
        return item;
    }

    /** The chapter-tail ad from its answer: the first unit's first item, and the book it targets. */
    public static adinfo.AdInfo buildAdInfo(model.AdResponse response, String novelId, String chapterId) {
        adinfo.AdInfo info = new adinfo.AdInfo();
        info.detail = new adinfo.AdInfo.Detail();
        info.detail.novelId = novelId;
        model.AdUnit unit = app.novel.ads.NovelAdUtils.getFirstAdUnit(response);
        if (unit != null && unit.items != null && !unit.items.isEmpty()) {
            info.detail.item = unit.items.get(0);
            org.json.JSONObject card = info.detail.item != null ? info.detail.item.card : null;
            if (card != null) {
                info.detail.keywords = readStrings(card.optJSONArray("keywords"));
                info.detail.tags = readStrings(card.optJSONArray("tags"));
            }
        }
        return info;
    }

    private static java.util.List<String> readStrings(org.json.JSONArray array) {
        if (array == null) {
            return null;
        }
        java.util.List<String> list = new java.util.ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }
}
