package app.reader;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import app.novel.shelf.StatsLogger;
import novelapi.NovelDelegateHolder;
import sdk.novel.core.reader.BannerAdRenderer;

/**
 * The reader's bridge to the host app. The host registers a handler per key (command, query, ad or
 * notice); a call with a handler goes to it. Without one the bridge answers from the SDK's own state:
 * the values the reader told it, the SDK's resources and the banner settings. Events also go to
 * the analytics service.
 */
public class AdManager {
    /** The host's code for one key: takes the argument, gives the answer (or null). */
    public interface Handler {
        Object handle(Object arg);
    }

    public final Context context;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, Object> values = new HashMap<>();

    public AdManager(Context context) {
        this.context = context != null && context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Registers the host's handler for key (e.g. "need_show_ad", "get_ad_view", "show_last_page"). */
    public synchronized void register(String key, Handler handler) {
        handlers.put(key, handler);
    }

    /** Whether the host has taken on the command. */
    public synchronized boolean isCmdAvailable(String cmd) {
        return handlers.containsKey(cmd);
    }

    /** The host's answer for key, else the SDK's own. */
    public Object query(String key, Object arg) {
        Handler handler;
        synchronized (this) {
            handler = handlers.get(key);
        }
        if (handler != null) {
            return handler.handle(arg);
        }
        switch (key) {
            case "GET_NOVEL_RES_DRAWABLE":
                int drawable = resId(arg, "drawable");
                return drawable != 0 ? context.getResources().getDrawable(drawable, null) : null;
            case "GET_NOVEL_RES_COLOR":
                int color = resId(arg, "color");
                return color != 0 ? context.getResources().getColor(color, null) : null;
            case "DANMU_IS_USER_OPEN":
                return Boolean.TRUE.equals(getStored("NOTIFY_SET_DANMU_USER_OPEN"));
            case "CHECK_CAN_SHOW_LEGAL_BANNER_AD":
                return isAdEnabled();
            case "need_show_ad":
                return isAdEnabled() ? "1" : "0";
            case "OPEN_NOVEL_HOME":
                // The novel home is the app's main screen on its bookshelf tab; the reader leaves as its exit does.
                com.baidu.searchbox.discovery.novel.NovelHomeActivity.launch((Context) arg, "reader", com.baidu.searchbox.discovery.novel.NovelHomeActivity.Tab.BOOKSHELF);
                if (org.geometerplus.zlibrary.core.library.ZLibrary.Instance() != null) org.geometerplus.zlibrary.core.library.ZLibrary.Instance().finishActivity();
                return null;
            case "NOTIFY_SHOW_MID_TOAST":
                // The reader's short notice (e.g. the danmu switch's) shows as its toast.
                app.reader.menu2.ReaderUtility.showReaderToast(String.valueOf(arg));
                return null;
            default:
                return getStored(key);
        }
    }

    public String call(String key, String arg) {
        Object answer = query(key, arg);
        return answer == null ? null : String.valueOf(answer);
    }

    public String getValue(String key) {
        return call(key, null);
    }

    /** Tells the host of a reader event; the last argument of each notice (other than a Context) is kept for queries. */
    public void notifyHost(String key, Object arg) {
        synchronized (this) {
            if (!(arg instanceof Context)) {
                values.put(key, arg);
            }
        }
        query(key, arg);
    }

    /** The user reported a chapter of the book as faulty (error page's report button): the host hears book and chapter. */
    public void reportChapter(novelsdk.core.lib.reader.ConnectionState book, chapter.ChapterInfo chapter) {
        org.json.JSONObject report = new org.json.JSONObject();
        try {
            report.put("gid", book.gid).put("cid", chapter.chapterId).put("title", chapter.title);
        } catch (org.json.JSONException ignored) {
            // put fails only on non-finite numbers
        }
        sendEvent("reportChapter", report.toString());
        // The report goes to the novel API ("error") with the content source of the book's catalog.
        sdk.novel.core.book.NovelBook reported = new sdk.novel.core.book.NovelBook();
        reported.gid = app.novel.ads.NovelUtility.parseLongOrDefault(book.gid);
        reported.name = book.novelName;
        model.ShelfData catalog = app.novel.ads.NovelUtility.loadCatalogWithFallback(book.gid);
        reported.cpSource = catalog != null ? catalog.getCpSrc() : null;
        new app.novel.request.ErrorReportTask(reported, chapter).execute();
    }

    /** An ad shows in the reader: the page ad or the bottom banner. */
    public boolean isAdActive() {
        return reader.ad.ReaderAdManager.getInstance().isShown() || reader.ad.ReaderBannerAd.getInstance().isShown();
    }

    /** The host's page background image, "" when it sets none. */
    public String getBackgroundUrl() {
        String url = getValue("reader_background_url");
        return url != null ? url : "";
    }

    /** The host's DaSheng reading mode is on (its value "isDaShengMode" is "1"). */
    public boolean isDaShengMode() {
        return "1".equals(getValue("isDaShengMode"));
    }

    /** The host's invite code for the reader, null when none. */
    public String getInviteCode() { return getValue("invite_code"); }
    /** The callers' name of getValue for the host's settings (e.g. "ad_mode"). */
    public String getConfig(String key) { return getValue(key); }

    /** The callers' name of notifyHost. */
    public void dispatch(String key, Object arg) {
        notifyHost(key, arg);
    }

    /** A statistics event: to the analytics service and the host. */
    public void sendEvent(String key, Object arg) {
        StatsLogger.send(key, "value", String.valueOf(arg));
        notifyHost(key, arg);
    }

    public void sendEvent(String event, String value, int type) {
        StatsLogger.send(event, "value", value, "type", String.valueOf(type));
        notifyHost(event, value);
    }

    public void recordEvent(String event, String ext) {
        sendEvent(event, ext);
    }

    /** Banner ads show while they are on and the reader is not closing. */
    public boolean isAdEnabled() {
        BannerAdRenderer renderer = BannerAdRenderer.getInstance(context);
        return BannerAdRenderer.enabled && !renderer.finishing;
    }

    /** Whether the host blocks ads on the page with this key. */
    public boolean isBlocked(String pageKey) {
        return Boolean.TRUE.equals(query("isBlocked", pageKey));
    }

    /** Tells the host the chapter was reached, for its chapter-ad count. */
    public void recordChapter(int chapterIndex) {
        notifyHost("record_chapter", chapterIndex);
    }

    public void requestChapterAd(String cid) {
        notifyHost("request_chapter_ad", cid);
    }

    public void requestAd(String type) {
        notifyHost("request_ad", type);
    }

    /** The host's ad view, or null when it has none. */
    public View getAdView(boolean create) {
        Object view = query("get_ad_view", create);
        return view instanceof View ? (View) view : null;
    }

    public View requestView(String key, Object arg, String pageId) {
        Object view = query(key, arg != null ? arg : pageId);
        return view instanceof View ? (View) view : null;
    }

    public View getView(String key, Object arg) {
        Object view = query(key, arg);
        return view instanceof View ? (View) view : null;
    }

    /** The reader's bottom bar view from the host (getView). */
    public View getBottomView(String key, Object arg) {
        return getView(key, arg);
    }

    /** A message to the host, e.g. a toast text (notifyHost). */
    public void sendMessage(String key, String value) {
        notifyHost(key, value);
    }

    /** The SDK's bridge (the banner renderer's), for the SDK's screens outside the reader. */
    public static AdManager getInstance() {
        return BannerAdRenderer.getInstance(config.AppConfig.getContext()).adManager;
    }

    /** Asks the host to open the book's introduction page; without its handler, the SDK's book detail. */
    public void openIntroduction(Object book) {
        notifyHost("OPEN_BOOK_INTRODUCTION", book);
        if (!isCmdAvailable("OPEN_BOOK_INTRODUCTION") && book instanceof org.geometerplus.fbreader.book.Book) {
            org.geometerplus.fbreader.book.Book b = (org.geometerplus.fbreader.book.Book) book;
            com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity.launch(config.AppConfig.getContext(), b.getNovelId(), b.title);
        }
    }

    /** Opens the book's comments (the SDK's comment list). */
    public void openComments(Context context, String gid) {
        com.baidu.searchbox.discovery.novel.DiscoveryNovelCommentActivity.launch(context, gid);
    }

    /** Opens the reader on the book at its chapterIndex (a chapter of its stored catalog). */
    public void openChapter(Context context, novelsdk.core.lib.reader.ConnectionState book, boolean fromShelf) {
        model.ShelfData catalog = app.novel.ads.NovelUtility.loadCatalogWithFallback(book.gid);
        if (catalog != null && book.chapterIndex >= 0 && book.chapterIndex < catalog.getItems().size()) {
            book.chapterId = catalog.getItems().get(book.chapterIndex).getCid();
        }
        com.baidu.searchbox.discovery.novel.database.NovelBookInfo info = new com.baidu.searchbox.discovery.novel.database.NovelBookInfo();
        info.setGid(Long.parseLong(book.gid));
        info.setName(book.novelName);
        info.setCurrentChapterId(book.chapterId);
        info.setCurrentChapterName(book.chapterTitle);
        com.baidu.searchbox.novelcoreinterface.NovelExternalApi.openReaderFromHistory(context, info);
    }

    /** Asks the host to open the novel home tab. */
    public void openHome(Context context) {
        notifyHost("OPEN_NOVEL_HOME", context);
    }

    /** Asks the host to open the speech (TTS plug-in) page; from says where it was asked. */
    public void openSpeechPage(int from) {
        notifyHost("OPEN_SPEECH_PAGE", from);
    }

    /** The reading time kept by the host, as JSON with "history" in seconds, or null. */
    public org.json.JSONObject getHistoryJson() {
        Object json = query("GET_READ_HISTORY_TIME", null);
        return json instanceof org.json.JSONObject ? (org.json.JSONObject) json : null;
    }

    public void reportAdView(String pageId, View adView) {
        notifyHost("report_ad_view", pageId);
    }

    public void bindAdView(String pageId, View container) {
        notifyHost("bind_ad_view", pageId);
    }

    public void clearAd(String pageId, int state) {
        notifyHost("clear_ad", state);
    }

    public void showPayAd(Context context, Object payInfo) {
        notifyHost("show_pay_ad", payInfo);
    }

    /** Seconds read in the host's own views (e.g. its listening page), added to the reader's. */
    public long getExtraReadDuration() {
        Object duration = query("extraReadDuration", null);
        return duration instanceof Number ? ((Number) duration).longValue() : 0L;
    }

    /** A stats event (id, type, page, value, from, ext and extra fields) from a reader screen to the analytics service. */
    public static void onEvent(Context context, String id, String type, String page, String value, String from, String ext, Map<String, String> extra) {
        java.util.List<String> keysAndValues = new java.util.ArrayList<>(java.util.Arrays.asList("from", from, "type", type, "page", page, "value", value, "ext", ext));
        if (extra != null) {
            for (Map.Entry<String, String> entry : extra.entrySet()) {
                keysAndValues.add(entry.getKey());
                keysAndValues.add(entry.getValue());
            }
        }
        StatsLogger.send(id, keysAndValues.toArray(new String[0]));
    }

    /** A duration as the stats service takes it: whole seconds. */
    public String formatDuration(long seconds) {
        return String.valueOf(Math.max(seconds, 0L));
    }

    public String getLastReadInfo() {
        return getValue("getLastReadInfo");
    }

    public void onThemeChanged(boolean dark) {
        notifyHost("onThemeChanged", dark);
    }

    /** The host app's night-mode hook. */
    public void onNightModeChanged(boolean night) {
        if (NovelDelegateHolder.delegate != null) {
            NovelDelegateHolder.delegate.onExternalNightChanged(night);
        }
        notifyHost("onNightModeChanged", night);
    }

    private synchronized Object getStored(String key) {
        return values.get(key);
    }

    private int resId(Object name, String type) {
        if (!(name instanceof String) || context == null) {
            return 0;
        }
        return context.getResources().getIdentifier((String) name, type, context.getPackageName());
    }


    /** Shows the reader's banner again (after the ad state changed). */
    public void refreshBanner() {
        sdk.novel.core.reader.BannerAdRenderer.getInstance(context).refreshBanner();
    }


    /** A view the host builds for a command (e.g. "GET_CHAPTER_TAIL_AD_VIEW"), as getView asks for it. */
    public View requestView(String key, Object arg) {
        return getView(key, arg);
    }
}
