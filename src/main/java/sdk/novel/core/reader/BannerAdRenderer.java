package sdk.novel.core.reader;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The reader's banner: which banner it shows, and each book's banner state (1: the book is on
 * the shelf), which the reader reads when it draws the banner.
 */
public final class BannerAdRenderer {
    private static BannerAdRenderer instance;

    public final Map<String, Integer> bookStates = new HashMap<>();
    /** The banner shown last (e.g. "7daysfree", "update_vip_menu"). */
    public String shownBanner;
    /** The screen orientation the banner is laid out for: 1 landscape, 2 portrait. */
    public int orientation = 2;
    /** Set while the reader activity is finishing, so no banner is shown any more. */
    public volatile boolean finishing;
    /** Whether reader banners are on at all. */
    public static volatile boolean enabled = true;
    /** The chapter the scroll list is held on while its ad shows, -1 for none. */
    public static volatile int lockedChapter = -1;
    /** The host bridge of the reader. */
    public app.reader.AdManager adManager;
    /** The banner's state: 0 before any banner was set up. */
    public int state;
    /** Theme of the banner: 0 not set, 1 dark, 2 light. */
    public int themeMode;
    /** The banner mode (3: shown under auto-scroll reading). */
    public int mode;
    /** The page colour of the reader's theme, which the banner is drawn on. */
    public int backgroundColor = 0xFFFFFFFF;
    /** The failed page offers "report this site" (set from the host's config). */
    public boolean reportEnabled;

    public static synchronized BannerAdRenderer getInstance(Context context) {
        if (instance == null) {
            instance = new BannerAdRenderer();
            instance.adManager = new app.reader.AdManager(context);
        }
        return instance;
    }

    public static BannerAdRenderer get(Context context) {
        return getInstance(context);
    }

    public static BannerAdRenderer getRenderer(Context context) {
        return getInstance(context);
    }

    /** Answers of the reader's catalog and source requests by request id: the status (0 done, 1 failed), then the results. */
    public final Map<Long, Object[]> requestResults = new java.util.concurrent.ConcurrentHashMap<>();
    /** Catalogs fetched again for a book, by its gid. */
    public final Map<String, chapter.ChapterDirectory> catalogs = new java.util.concurrent.ConcurrentHashMap<>();

    public void notifyDirectoryResult(long requestId, int status, Object... results) {
        Object[] answer = new Object[results.length + 1];
        answer[0] = status;
        System.arraycopy(results, 0, answer, 1, results.length);
        requestResults.put(requestId, answer);
    }

    public void notifyResourceResult(long requestId, int status, Object... results) {
        notifyDirectoryResult(requestId, status, results);
    }

    public void updateCatalog(novelsdk.core.lib.reader.ConnectionState book, chapter.ChapterDirectory directory) {
        if (book != null && book.gid != null && directory != null) {
            catalogs.put(book.gid, directory);
        }
    }

    public void setThemeMode(int themeMode) {
        this.themeMode = themeMode;
    }

    /** The open reader's page-turn mode (reader.page.PageState.turnOption, 3: vertical scroll), else mode. */
    public int getMode() {
        novel.reader.ReaderApplication reader = app.reader.menu2.ReaderUtility.getReaderInstance();
        if (reader != null) return reader.pageState.turnOption.getValue();
        return mode;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void render(String bookId, int state) {
        bookStates.put(bookId, state);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /** A command for the open reader (e.g. "7daysfree", "update_vip_menu"): kept, and handed to its handler. */
    public void showBanner(String banner, Object data) {
        shownBanner = banner;
        app.reader.menu2.ReaderUtility.handleJsCommand(banner, data == null ? null : String.valueOf(data));
    }

    /** The pay preview's state of each chapter (1 bought with auto-buy on, 3 bought), by chapter id. */
    public final Map<String, Integer> chapterPayStates = new HashMap<>();

    public void setState(int state) {
        this.state = state;
    }

    /** An event for the open reader (e.g. "buy_success_to_refresh_reader"), handed to its handler. */
    public void notifyEvent(String event, String data) {
        app.reader.menu2.ReaderUtility.handleJsCommand(event, data);
    }

    /** An event for the reader's banner (e.g. "clear_banner_ad"), handed on as notifyEvent does. */
    public void sendEvent(String event, String data) {
        notifyEvent(event, data);
    }

    /** Keeps the pay preview's state of a chapter. */
    public void showState(int state, String chapterId) {
        chapterPayStates.put(chapterId, state);
    }

    /** Shows the banner shown last again. */
    public void refreshBanner() {
        if (shownBanner != null) {
            showBanner(shownBanner, null);
        }
    }

    /** Asks the open reader: "isPayPreviewShowing", "getCurrentChapter"; null for anything else or no reader. */
    public Object invoke(String action, Object[] args) {
        if ("isPayPreviewShowing".equals(action)) {
            app.reader.menu2.PayPreviewController controller = app.reader.menu2.ReaderUtility.getPayPreviewController();
            return controller != null && controller.isShowing();
        }
        if ("getCurrentChapter".equals(action)) {
            novel.reader.ReaderApplication reader = app.reader.menu2.ReaderUtility.getReaderInstance();
            return reader != null ? reader.getCurrentChapterInfo() : null;
        }
        return null;
    }

    /** The switch of video ads in the detail page (2: shown without the entry). */
    public int showMode;
    /** The reader's screen mode: 1 landscape, 2 full-screen portrait. */
    public int screenMode;
    /** The state of the chapter-tail ad (2: hidden); blocked while an ad page takes the screen. */
    public int tailState;
    public boolean blocked;

    public static BannerAdRenderer from(Context context) {
        return getInstance(context);
    }

    /** An action for the reader's ad views (e.g. "updateAdBitmap"), handed on as notifyEvent does. */
    public void sendAction(String action, String data) {
        notifyEvent(action, data);
    }

    /** A command with its data for the open reader (e.g. "HIDE_CHAPTER_TAIL_AD_WHEN_EMPTY"). */
    public void dispatch(String command, Object data) {
        notifyEvent(command, data == null ? null : String.valueOf(data));
    }

    /** Whether the open reader reads in night mode. */
    public boolean isNightMode() {
        novel.reader.ReaderApplication reader = app.reader.menu2.ReaderUtility.getReaderInstance();
        return reader != null ? reader.isNightMode() : themeMode == 1;
    }

    public int getThemeColor() {
        return backgroundColor;
    }

    /** Whether the current chapter ends with a chapter-tail ad that is not hidden. */
    public boolean hasTallaTraAd() {
        return tailState == 1;
    }

    public void setTailState(int tailState) {
        this.tailState = tailState;
    }

    public boolean isBlocked() {
        return blocked;
    }

    /** The index of the open reader's current chapter, -1 when there is none. */
    public int getChapterNo() {
        novel.reader.ReaderApplication reader = app.reader.menu2.ReaderUtility.getReaderInstance();
        chapter.ChapterInfo info = reader != null ? reader.getCurrentChapterInfo() : null;
        return info != null ? info.chapterIndex : -1;
    }

    public String getChapterTitle() {
        novel.reader.ReaderApplication reader = app.reader.menu2.ReaderUtility.getReaderInstance();
        chapter.ChapterInfo info = reader != null ? reader.getCurrentChapterInfo() : null;
        return info != null ? info.title : null;
    }

    /** The reader's bottom banner bar and the kind of ad it shows (e.g. "banner_pic"). */
    public android.view.View bannerView;
    public String bannerType;

    /** Puts the banner bar in place for the reader, which draws it on the page bitmaps. */
    public void render(android.view.View bannerView, String bannerType) {
        this.bannerView = bannerView;
        this.bannerType = bannerType;
        notifyEvent("update_banner", bannerType);
    }

    /** The detail page's banner that render(book) loaded, null when none. */
    public com.bytedance.msdk.api.v2.ad.banner.GMBannerAd detailBanner;

    public static BannerAdRenderer create(Context context) {
        return getInstance(context);
    }

    /** Loads the detail page's banner for book through the ad SDK (on a worker thread): 0 when one loaded, else its error code. */
    public app.novel.util.AdResult render(novelsdk.core.lib.reader.ConnectionState book) {
        android.app.Activity activity = app.novel.shelf.StatsLogger.getTopActivity();
        if (book == null || activity == null || adManager == null || !adManager.isAdEnabled()) {
            return new app.novel.util.AdResult(-1);
        }
        com.bytedance.msdk.api.v2.ad.banner.GMBannerAd banner = new com.bytedance.msdk.api.v2.ad.banner.GMBannerAd(
                activity, activity.getString(com.example.novelaarmerge.R.string.banner_unit_id));
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        final int[] code = {-1};
        final java.util.concurrent.CountDownLatch answered = new java.util.concurrent.CountDownLatch(1);
        banner.loadAd(new com.bytedance.msdk.api.v2.slot.GMAdSlotBanner.Builder().setImageAdSize(width, width * 100 / 640).build(),
                new com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(com.bytedance.msdk.api.AdError adError) {
                        code[0] = adError.getCode();
                        answered.countDown();
                    }

                    @Override
                    public void onAdLoaded() {
                        code[0] = 0;
                        answered.countDown();
                    }
                });
        try {
            answered.await(10, java.util.concurrent.TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        detailBanner = code[0] == 0 ? banner : null;
        return new app.novel.util.AdResult(code[0]);
    }
}
