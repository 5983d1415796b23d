package common;

/** What the SDK asks of its host about the user and the connection. */
public final class PlayerHelper {
    private PlayerHelper() {
    }

    /** The host app has no sign-in, so no user is ever logged in. */
    public static boolean isLogin() {
        return false;
    }

    /** The SDK's own hosts are reached over HTTPS. */
    public static boolean isHttpsEnabled() {
        return true;
    }

    /** The account service needs no setting up: the host has no sign-in. */
    public static void prepare() {
    }

    /** The signed-in user's id; with no sign-in there is none, so the caller's default comes back. */
    public static String getUid(String defaultValue) {
        return defaultValue;
    }

    /** A ratio of 0..1 as a whole percent, e.g. 0.25 gives "25". */
    public static String formatPercent(double ratio) {
        return String.valueOf((int) Math.round(ratio * 100));
    }

    /** A time in milliseconds as the shelf shows it, e.g. "12-16 19:30". */
    public static String formatTime(android.content.Context context, long timeMillis) {
        return new java.text.SimpleDateFormat("MM-dd HH:mm", java.util.Locale.getDefault()).format(new java.util.Date(timeMillis));
    }

    /** The source of an ad statistic: the legal (cooperating) reader or the other one. */
    public static String getSource(boolean legal) {
        return legal ? "novel" : "novel_encode";
    }

    public static String getLogSource(boolean legal) {
        return getSource(legal);
    }

    public static String getStatSource(boolean legal) {
        return getSource(legal);
    }

    /** The type of an ad log: "force" for an ad shown in a dialog, else the reader's page type. */
    public static String getLogType(boolean legal, boolean showDialog) {
        if (showDialog) {
            return "force";
        }
        return legal ? "reader" : "encodereader";
    }

    /** The ext field of an ad log: its title as JSON. */
    public static String getLogExt(String title) {
        org.json.JSONObject ext = new org.json.JSONObject();
        try {
            ext.put("title", title == null ? "" : title);
        } catch (org.json.JSONException ignore) {
        }
        return ext.toString();
    }

    public static String getSkinName(boolean night) {
        return night ? "night" : "day";
    }

    /** The video type of an ad style: "download" for download styles, else "check". */
    public static String getVideoType(String style) {
        return style != null && style.toLowerCase(java.util.Locale.ROOT).contains("download") ? "download" : "check";
    }

    /** Whether the reader's ad bar offers "close ad" (prefs "NOVEL_SP_AD"; off in night mode). */
    public static boolean isCloseAdBarEnabled(boolean night) {
        return !night && storage.SpManager.get("NOVEL_SP_AD").prefs.getBoolean("key_close_ad_bar_enabled", false);
    }

    private static long lastClickTime;

    /** Whether this click follows the last one within intervalMs (a repeated tap). */
    public static synchronized boolean isFastClick(long intervalMs) {
        long now = android.os.SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < intervalMs;
        lastClickTime = now;
        return fast;
    }

    /** The id in an ad's URL: its "id" or "adid" parameter, else its last path segment. */
    public static String extractId(String url) {
        if (url == null || url.isEmpty()) {
            return "";
        }
        android.net.Uri uri = android.net.Uri.parse(url);
        String id = uri.getQueryParameter("id");
        if (id == null) {
            id = uri.getQueryParameter("adid");
        }
        if (id == null) {
            id = uri.getLastPathSegment();
        }
        return id == null ? "" : id;
    }

    /** An analytics event (id, type, page, source, from, value) with extra parameters. */
    public static void onEvent(String id, String type, String page, String source, String from, String value, java.util.Map<String, String> params) {
        java.util.List<String> kv = new java.util.ArrayList<>(java.util.Arrays.asList(
                "type", type, "page", page, "source", source, "from", from, "value", value));
        if (params != null) {
            for (java.util.Map.Entry<String, String> e : params.entrySet()) {
                kv.add(e.getKey());
                kv.add(e.getValue());
            }
        }
        app.novel.shelf.StatsLogger.send(id, kv.toArray(new String[0]));
    }

    public static void reportEvent(String id, String type, String page, String source, String from, String value, java.util.Map<String, String> params) {
        onEvent(id, type, page, source, from, value, params);
    }

    /** Records that the ad at a position (and its extra position) was shown. */
    public static void recordShow(int position, String extraPosition) {
        app.novel.shelf.StatsLogger.send("novel_ad", "type", "show", "position", String.valueOf(position), "extra", extraPosition);
    }

    public static void reportExposure(int position, String extra) {
        recordShow(position, extra);
    }

    /** The video of an ad card that the player plays. */
    public static Object createVideoInfo(model.CardItem card, String source) {
        return card != null ? card.videoInfo : null;
    }

    public static Object createVideoItem(model.CardItem card, String source) {
        return createVideoInfo(card, source);
    }

    /** Takes the player's view out of its former container, so it can be put in another. */
    public static void detach(android.view.View playerView) {
        if (playerView != null && playerView.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) playerView.getParent()).removeView(playerView);
        }
    }

    public static void attachPlayerView(android.view.View playerView) {
        detach(playerView);
    }

    /** Starts the auto-refresh of the in-text ad views in a container. */
    public static void dispatchStart(android.view.ViewGroup container) {
        for (int i = 0; container != null && i < container.getChildCount(); i++) {
            android.view.View child = container.getChildAt(i);
            if (child instanceof app.novel.ad.inner.layout.AutoRefreshAdView) {
                ((app.novel.ad.inner.layout.AutoRefreshAdView) child).startRefresh();
            }
        }
    }

    public static void dispatchStop(android.view.ViewGroup container) {
        for (int i = 0; container != null && i < container.getChildCount(); i++) {
            android.view.View child = container.getChildAt(i);
            if (child instanceof app.novel.ad.inner.layout.AutoRefreshAdView) {
                ((app.novel.ad.inner.layout.AutoRefreshAdView) child).stopRefresh();
            }
        }
    }

    /** Stops the ad views in a container before it is shown again (after a click or a new show). */
    public static void handleAdContainer(android.view.ViewGroup container) {
        dispatchStop(container);
    }

    /** Removes the ad views of a container. */
    public static void clearAdViews(android.view.ViewGroup container) {
        if (container != null) {
            dispatchStop(container);
            container.removeAllViews();
        }
    }

    public static void releaseAdViews(android.view.ViewGroup container) {
        clearAdViews(container);
    }

    /** The download state of an ad's app. */
    public static app.novel.detail.ApkDownloadState createApkDownloadState(String name, String icon, String apkName, String docId, String downloadUrl, String source, Object extra) {
        params.AdDownloadParams p = new params.AdDownloadParams();
        p.name = name;
        p.userImg = icon;
        p.apkName = apkName;
        p.docId = docId;
        p.downloadUrl = downloadUrl;
        p.source = source;
        return new app.novel.detail.ApkDownloadState(p);
    }


    /** The standard (non-video) view of a page ad's card: three pictures or one large picture, with title and brand. */
    public static android.view.View createAdView(boolean legal, boolean tail, adslot.AdItem item) {
        model.AdCard card = item != null && item.info != null ? item.info.card : null;
        org.json.JSONObject json = card != null ? card.json : new org.json.JSONObject();
        return createAdView(json, card != null ? card.imageUrls : null);
    }

    /** The standard view of the chapter-tail ad's item. */
    public static android.view.View createAdView(boolean legal, boolean tail, adinfo.AdInfo info) {
        model.AdItem item = info != null && info.detail != null ? info.detail.item : null;
        org.json.JSONObject json = item != null && item.card != null ? item.card : new org.json.JSONObject();
        if (item != null && !json.has("title")) {
            try {
                json.put("title", item.title);
            } catch (org.json.JSONException ignore) {
            }
        }
        return createAdView(json, json.length() > 0 ? new model.AdCard(json).imageUrls : null);
    }

    private static android.view.View createAdView(final org.json.JSONObject card, java.util.List<String> images) {
        final String cmd = card.optString("cmd");
        event.AdEventListener listener = new event.AdEventListener() {
            @Override
            public void onAdClick() {
                open();
            }

            @Override
            public void onTitleClick() {
                open();
            }

            @Override
            public void onImageClick() {
                open();
            }

            @Override
            public void onDetailClick() {
                open();
            }

            /** A tap on the ad opens its URL and is reported, unless the page's ad gate (a fast repeat, landscape) stops it. */
            private void open() {
                if (novel.sdk.core.ad.reader.page.gate.ActionGate.allows(new novel.orientation.OrientationChecker())) {
                    app.novel.ads.NovelAdUtils.reportEvent(novel.sdk.core.ad.stat.type.AdEventType.CLICK);
                    ef.AdUrlHandler.openUrl(cmd);
                }
            }
        };
        if (images != null && images.size() >= 3) {
            return new app.novel.ad.inner.layout.ThreeAdView(false).setListener(listener)
                    .setTitle(card.optString("title")).setImageUrl1(images.get(0))
                    .setImageUrl2(images.get(1)).setImageUrl3(images.get(2))
                    .setSignText(card.optString("brand_name"));
        }
        return new app.novel.ad.inner.layout.LargeAdView(false).setListener(listener)
                .setTitle(card.optString("title"))
                .setImageUrl(images != null && !images.isEmpty() ? images.get(0) : null)
                .setSignText(card.optString("brand_name"));
    }
}
