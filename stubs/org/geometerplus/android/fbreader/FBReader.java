// Stand-in for the reading engine's reader activity (org.geometerplus.android.fbreader.FBReader),
// which is not in this tree. It shows the book (intent extras put by
// NovelExternalApi.openReaderFromHistory) at its chapter and the page last read there, else the
// first: the chapter's title and its text, from the novel API or what is stored (ChapterSource), in pages (ZLAndroidWidget) that
// turn on into the next or previous chapter, and keeps the reading position in the SDK's shelf
// row (ReadProgressReceiver) on each turn and on leaving; each chapter opened uses one ad-free
// chapter of a chapter reward (RewardStateManager). It holds the banner container that the
// app's ad code looks up (R.id.reader_banner_ad_gm_layout), and reports entering and quitting the
// reader to the NovelTraceApi delegate. It registers itself with the SDK's AndroidLibrary and holds
// the page view and the ad containers that the SDK's reader code reaches through it; its
// obfuscated members are named from their callers in a comment each.
package org.geometerplus.android.fbreader;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.novelcoreinterface.NovelExternalApi;
import com.baidu.searchbox.novelinterface.NovelTraceApi;
import com.baidu.searchbox.novelinterface.NovelTraceDelegate;
import com.baidu.searchbox.novelinterface.info.NovelInfo;
import com.baidu.searchbox.reader.view.ReaderMenu;
import com.ralrevo.book.R;

import java.lang.ref.WeakReference;

import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.novel.ads.ReadProgressReceiver;
import app.reader.assets.AndroidLibrary;
import app.reader.menu2.MenuController;
import app.reader.menu2.ReaderUtility;
import base.BaseReaderActivity;
import model.CatalogItem;

public class FBReader extends BaseReaderActivity implements ZLAndroidWidget.PageListener, ChapterSource.Listener {
    private long enterTime;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable releaseScreen = new Runnable() {
        @Override
        public void run() {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    };
    private ZLAndroidWidget widget;
    private TextView chapterName;
    private ChapterSource source;
    private int chapterIndex = -1;
    private CatalogItem chapter;
    /** The SDK's reader core of the open book. */
    private novel.reader.ReaderApplication readerCore;
    private RelativeLayout bannerContainer;
    private RelativeLayout barrageContainer;
    private RelativeLayout pageAdContainer;
    private boolean resumed;
    /** The toolbar menu view shown over the page (o0). */
    public ReaderMenu readerMenu;
    /** Whether the offline-download button is enabled (aa). */
    public boolean offlineEnabled;
    /** Whether the page shows danmu (sa). */
    public boolean danmuEnabled;
    /** The SDK's loading view over the page while a chapter loads; the last load (the error page's retry runs it again), and its number (a cancelled one's result is dropped). */
    private app.reader.menu3.LoadingView2 loadingView;
    private Load lastLoad;
    private int loadSeq;
    /** Whether the chapter shown last came from the server (null before the first). */
    private Boolean readOnline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        TextView bookName = new TextView(this);
        bookName.setTextSize(20);
        bookName.setText(getIntent().getStringExtra(NovelExternalApi.EXTRA_BOOK_NAME));
        root.addView(bookName);

        chapterName = new TextView(this);
        chapterName.setText(getIntent().getStringExtra(NovelExternalApi.EXTRA_CHAPTER_NAME));
        root.addView(chapterName);
        // The page area takes the room left above the banner.
        widget = new ZLAndroidWidget(this);
        widget.setListener(this);
        root.addView(widget, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        FrameLayout banner = new FrameLayout(this);
        banner.setId(R.id.reader_banner_ad_gm_layout);
        root.addView(banner, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        // The SDK's page ad (y0) over the page, and its bottom banner (A0) over the page's foot (PageAds).
        addContentView(y0(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addContentView(A0(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ReaderUtility.getDimen52_5dp(), android.view.Gravity.BOTTOM));
        joinLoadViews();
        openReaderCore();
        registerWithLibrary();
        // The SDK's free/VIP state of the book on opening; its 7-day and membership toasts pop up over this page.
        com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl.isReady = true;
        view.ToastViewHolder.getInstance().rootView = root;
        view.ToastViewHolder.getInstance().messageView = new TextView(this);
        app.novel.bookshelf.NovelBookShelfManager.getInstance().refreshBook(this,
                app.novel.ads.NovelUtility.parseLongOrDefault(getIntent().getStringExtra(NovelExternalApi.EXTRA_BOOK_ID)), true);
        new app.reader.activity.ReaderActivity(this, readerCore.book, widget);

        enterTime = SystemClock.elapsedRealtime();
        NovelTraceDelegate delegate = NovelTraceApi.getTraceDelegate();
        if (delegate != null) {
            delegate.enterReader(novelInfo());
        }
        source = new ChapterSource(getIntent().getStringExtra(NovelExternalApi.EXTRA_BOOK_ID));
        // Until a chapter opens, the intent's chapter is the reader core's current one (the error page's report names it).
        keepCurrentChapter(getIntent().getStringExtra(NovelExternalApi.EXTRA_CHAPTER_ID),
                getIntent().getStringExtra(NovelExternalApi.EXTRA_CHAPTER_NAME), -1);
        startLoad(l -> source.open(getIntent().getStringExtra(NovelExternalApi.EXTRA_CHAPTER_ID), l));
    }

    private void keepCurrentChapter(String cid, String title, int index) {
        chapter.ChapterInfo info = new chapter.ChapterInfo();
        info.chapterId = info.cid = cid;
        info.title = title;
        info.chapterIndex = index;
        readerCore.controller.currentChapter = info;
    }

    @Override
    public void onChapter(int index, CatalogItem chapter, String text, boolean atEnd) {
        // A chapter for buyers only (the catalog's "free" "0", not bought) comes without its text: the pay preview takes its place.
        boolean payOnly = chapter != null && "0".equals(chapter.getFree()) && chapter.getPurchase() == 0;
        if (!loadEnded(chapter == null || text == null && !payOnly)) return;
        if (chapter == null) return;
        boolean forward = chapterIndex >= 0 && index > chapterIndex;
        chapterIndex = index;
        readerCore.controller.position.chapterIndex = index;
        keepCatalog(index);
        // The chapter's interactive-ad ranges go to the host (the SDK's PreloadHudongTask), off the UI thread.
        app.novel.shelf.StatsLogger.runTask(new app.hudong.preload.PreloadHudongTask(index), "preload_hudong", 0);
        // The read type (online, or offline from what is stored) is told when a chapter opens; "switching" when it changed.
        boolean online = !source.isStored(chapter.getCid());
        handler.post(new app.reader.view.ShowOnlineToastRunnable(widget, readOnline != null && readOnline != online, online));
        readOnline = online;
        // The first chapter shown, where it is the intent's, opens on the page last read there ("rps:0_<number>:<page>").
        String position = this.chapter == null && chapter.getCid().equals(getIntent().getStringExtra(NovelExternalApi.EXTRA_CHAPTER_ID))
                ? getIntent().getStringExtra(NovelExternalApi.EXTRA_READ_POSITION) : null;
        this.chapter = chapter;
        PageAds.chapterShown(this, readerCore, getIntent().getStringExtra(NovelExternalApi.EXTRA_BOOK_ID), index, chapter);
        // A removed chapter's title carries the catalog's marker, which the header drops as the catalog does.
        chapterName.setText(chapter.getTitle().replace("##已下架##", ""));
        widget.setText(payOnly ? "" : text, position != null
                ? Math.max(0, app.novel.ads.NovelUtility.parseIntOrDefault(position.substring(position.lastIndexOf(':') + 1)))
                : atEnd ? Integer.MAX_VALUE : 0);
        showPayPreview(index, chapter, payOnly);
        PageAds.pageShown(this, widget.getPageIndex(), widget.getPageCount(), widget.lastPageTextEnd, widget.getHeight());
        if (forward) PageAds.preChapter();
        app.novel.ads.RewardStateManager.getInstance().useChapter();
        source.preload(index + 1);
        saveProgress();
        org.geometerplus.fbreader.fbreader.VoicePlayManager.getInstance().onChapterShown();
    }

    @Override
    public void onPageTurned(int page) {
        PageAds.pageTurned();
        PageAds.pageShown(this, page, widget.getPageCount(), widget.lastPageTextEnd, widget.getHeight());
        saveProgress();
    }

    @Override
    public void onEdge(boolean forward) {
        if (forward && chapterIndex == source.size() - 1) {
            // The book's end: the SDK's last-page helper is asked for its page, on the book's catalog.
            reader.catalog.ReaderData data = new reader.catalog.ReaderData();
            data.catalog = new reader.catalog.Catalog();
            data.catalog.chapters = source.chapters();
            readerCore.controller.readerData = data;
            // While the page scrolls by itself, the helper's last page stops it (with its toast) instead.
            if (app.reader.view.AutoScroll.scrolling && ui.lastpage.LastPageHelper.showLastPage(readerCore.book.getNovelId())) return;
            ui.lastpage.LastPageHelper.loadLastPage(this, readerCore.book.getNovelId(), readerCore.book, data);
            return;
        }
        final int next = chapterIndex + (forward ? 1 : -1);
        if (next >= 0 && next < source.size()) startLoad(l -> source.load(next, !forward, l));
    }

    /** A chapter's text could not be stored: the SDK's storage-error listener (event 4) toasts and redraws. */
    @Override
    public void onStorageError(final int index) {
        handler.post(() -> new app.reader.view.StorageErrorListener(widget, readerCore).onEvent(4, index));
    }

    /** The SDK's pay preview of the page (PayPreviewManager, its controller in the page widget's slot): shown over a chapter for buyers only, hidden on the others. */
    private com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager payPreview;

    private void showPayPreview(int index, CatalogItem item, boolean payOnly) {
        if (payPreview == null && !payOnly) return;
        if (!payOnly) {
            com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager.hidePreview(payPreview);
            return;
        }
        chapter.ChapterInfo info = new chapter.ChapterInfo();
        info.chapterId = info.cid = item.getCid();
        info.title = item.getTitle();
        info.index = index;
        payPreview();
        widget.payPreviewController.excludedChapters.add(index);
        payPreview.show(info);
    }

    private com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager payPreview() {
        if (payPreview == null) {
            widget.payPreviewController = new app.reader.menu2.PayPreviewController();
            payPreview = new com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager((ViewGroup) findViewById(android.R.id.content),
                    app.novel.ads.NovelUtility.parseLongOrDefault(getIntent().getStringExtra(NovelExternalApi.EXTRA_BOOK_ID)), 0);
        }
        return payPreview;
    }

    /** The error page's retry (ReloadClickListener → d0): the failed load runs again. */
    @Override
    public void onReload() {
        // Posted: the listener hides the error page after this call.
        if (lastLoad != null) handler.post(() -> startLoad(lastLoad));
    }

    private interface Load {
        void run(ChapterSource.Listener listener);
    }

    /**
     * The loading and error views that the SDK's reader code reaches through the page widget
     * (ZLAndroidWidget.x, Z), over the page: the SDK's loading view, whose panel cancels the load
     * on a tap or after the widget's timeout, and its error page.
     */
    private void joinLoadViews() {
        RelativeLayout over = new RelativeLayout(this);
        addContentView(over, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingView = new app.reader.menu3.LoadingView2(this, over);
        widget.loadingView = new app.reader.menu3.CancelableLoadingView(loadingView.layout, loadingView.layout);
        widget.errorPageView = new app.reader.menu3.ErrorPageView(this, over);
    }

    /** Hides the error page, shows the loading view and runs the load; its result comes to onChapter unless cancelled first. */
    private void startLoad(final Load load) {
        lastLoad = load;
        final int seq = ++loadSeq;
        new app.reader.view.WidgetCleanupTask(widget).run();
        loadingView.show(new app.reader.menu2.Ta(readerCore.getTheme()), null);
        ZLAndroidWidget.x(widget).c(true, ZLAndroidWidget.P(widget), () -> {
            loadSeq++;
            loadEnded(true);
        });
        load.run(new ChapterSource.Listener() {
            @Override
            public void onChapter(int index, CatalogItem chapter, String text, boolean atEnd) {
                if (seq == loadSeq) FBReader.this.onChapter(index, chapter, text, atEnd);
            }

            @Override
            public void onStorageError(int index) {
                if (seq == loadSeq) FBReader.this.onStorageError(index);
            }
        });
    }

    /** The load ended: the loading view goes; a failed one shows the SDK's error page (retry, change site, report site). False when it failed. */
    private boolean loadEnded(boolean failed) {
        loadingView.hide();
        ZLAndroidWidget.x(widget).e();
        if (!failed) return true;
        app.reader.menu3.ErrorPageView page = ZLAndroidWidget.Z(widget);
        ZLAndroidWidget.o holder = new ZLAndroidWidget.o(widget, widget.getPayPreviewController());
        page.showReloadButton(0, 0, new app.reader.view.ReloadClickListener(holder));
        page.showChangeButton(0, 0, v -> widget.l0());
        String site = getIntent().getStringExtra(NovelExternalApi.EXTRA_BOOK_ID);
        page.showReportButton(0, site, 0, 0, new app.reader.view.ChapterSelectClickListener(holder, 0, site));
        return false;
    }

    /** Keeps the chapter and page read in the book's shelf row, through the SDK's progress receiver. */
    private void saveProgress() {
        if (chapter == null) return;
        int pages = Math.max(1, widget.getPageCount());
        float inChapter = 100f * (widget.getPageIndex() + 1) / pages;
        Intent progress = new Intent()
                .putExtra("book_info_id", getIntent().getStringExtra(NovelExternalApi.EXTRA_BOOK_ID))
                .putExtra("book_info_type", 1)
                .putExtra("book_info_read_position", "rps:0_" + chapter.getNumber() + ":" + widget.getPageIndex())
                .putExtra("book_info_read_progress", (chapterIndex + inChapter / 100f) * 100f / source.size())
                .putExtra("book_info_current_chapter", chapter.getTitle())
                .putExtra("book_info_chapter_progress", inChapter)
                .putExtra("book_info_current_chapter_id", chapter.getCid());
        new ReadProgressReceiver().saveReadProgress(this, progress);
    }

    /** Back leaves through the SDK's library, with its slide-out exit animation. */
    @Override
    public void onBackPressed() {
        MenuController menu = I0().getMenuController();
        if (menu != null && menu.currentMenu != null && menu.currentMenu.isShowing()) {
            ra();
            return;
        }
        if (payPreview != null && payPreview.onBack()) return;
        if (ZLibrary.Instance() != null) ZLibrary.Instance().finishActivity();
        if (!isFinishing()) super.onBackPressed();
    }

    @Override
    public void finish() {
        // Reported once, on the first finish.
        if (!isFinishing()) {
            com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl.isReady = false;
            view.ToastViewHolder.getInstance().rootView = null;
            saveProgress();
            NovelTraceDelegate delegate = NovelTraceApi.getTraceDelegate();
            if (delegate != null) {
                delegate.quitReader(novelInfo());
            }
        }
        super.finish();
    }

    private NovelInfo novelInfo() {
        NovelInfo info = new NovelInfo();
        info.setNovelId(getIntent().getStringExtra(NovelExternalApi.EXTRA_BOOK_ID));
        info.setNovelName(getIntent().getStringExtra(NovelExternalApi.EXTRA_BOOK_NAME));
        info.setChapterName(getIntent().getStringExtra(NovelExternalApi.EXTRA_CHAPTER_NAME));
        info.setReaderDuration((SystemClock.elapsedRealtime() - enterTime) / 1000);
        return info;
    }

    /** Makes the SDK's reader core for the book in the intent; it turns a chapter list on this page view. */
    private void openReaderCore() {
        readerCore = new novel.reader.ReaderApplication(this, new org.geometerplus.fbreader.book.Book(
                getIntent().getStringExtra(NovelExternalApi.EXTRA_BOOK_ID),
                getIntent().getStringExtra(NovelExternalApi.EXTRA_BOOK_NAME), novel.book.type.ReadType.ORGANIZED_ONLINE));
        readerCore.controller = new core.text.book.chapter.model.ChapterList();
        readerCore.pageView = I0();
    }

    /**
     * Makes this the library's reader activity, so the SDK's reader code reaches it; the window
     * takes the library's brightness level of the theme, and the banner is no longer finishing.
     */
    private void registerWithLibrary() {
        if (ZLibrary.Instance() instanceof AndroidLibrary) {
            AndroidLibrary library = (AndroidLibrary) ZLibrary.Instance();
            library.readerActivityRef = new WeakReference<>(this);
            library.setScreenBrightness(library.getBrightnessLevel());
            sdk.novel.core.reader.BannerAdRenderer.getInstance(this).finishing = false;
            // The novel API's online book: its failed page offers to report the site.
            sdk.novel.core.reader.BannerAdRenderer.getInstance(this).reportEnabled = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        readerCore.paused = false;
        PageAds.resume(this);
    }

    @Override
    protected void onPause() {
        resumed = false;
        readerCore.paused = true;
        PageAds.pause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        PageAds.leave();
        super.onDestroy();
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(requestedOrientation);
        ZLibrary library = ZLibrary.Instance();
        if (library != null) {
            library.getOrientationOption().setValue(
                    requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? "landscape" : "portrait");
        }
        // The SDK's ads read the screen mode: 1 landscape, 2 portrait.
        sdk.novel.core.reader.BannerAdRenderer.getInstance(this).screenMode = requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? 1 : 2;
    }

    /** This opening of the reader. */
    private final app.reader.ReaderSession session = new app.reader.ReaderSession();

    public app.reader.ReaderSession C0() {
        return session;
    }

    /** The activity (getActivity). */
    public FBReader n() {
        return this;
    }

    /** Posts a task to the UI thread after a delay. */
    public void a(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    /** Posts a task to the UI thread. */
    public void p0(Runnable task) {
        handler.post(task);
    }

    /** The page view (getWidget). */
    public ZLAndroidWidget I0() {
        if (widget == null) {
            widget = new ZLAndroidWidget(this);
        }
        return widget;
    }

    /** The container of the banner ad under the page. */
    public RelativeLayout A0() {
        if (bannerContainer == null) {
            bannerContainer = new RelativeLayout(this);
        }
        return bannerContainer;
    }

    /** The container of the full-page ads. */
    public RelativeLayout y0() {
        if (pageAdContainer == null) {
            pageAdContainer = new RelativeLayout(this);
        }
        return pageAdContainer;
    }

    /** The container of the barrage (danmu) switch shown over the page. */
    public RelativeLayout G0() {
        if (barrageContainer == null) {
            barrageContainer = new RelativeLayout(this);
        }
        return barrageContainer;
    }

    /** Whether the banner ad container is set up. */
    public boolean Aa() {
        return bannerContainer != null;
    }

    /** Whether the reader is in the foreground (ads may show). */
    public boolean W0() {
        return resumed && !isFinishing();
    }

    /** Whether the reader's window is laid out, so page extras can be built. */
    public boolean V0() {
        return getWindow().getDecorView().isLaidOut();
    }

    /** Opens the toolbar menu. */
    public void Pa() {
        MenuController menu = chapter != null ? menuController() : I0().getMenuController();
        if (menu != null) {
            menu.showToolbarMenu();
            // Over a book with a pay preview, the main menu takes its state from it (limited while it shows).
            if (payPreview != null) new app.reader.menu3.MainMenuRefreshTask(menu).run();
            // The toolbar's VIP item: the host's purchase handler opens the SDK's recharge (the pay preview's products, then the cashier's prepay).
            if (menu.mainMenu instanceof com.baidu.searchbox.reader.view.MainMenuView && ((com.baidu.searchbox.reader.view.MainMenuView) menu.mainMenu).vipGuide.purchaseHandler == null) {
                ((com.baidu.searchbox.reader.view.MainMenuView) menu.mainMenu).vipGuide.purchaseHandler = (callback, context, from) -> payPreview().showCharge();
            }
        }
    }

    /** The page's one menu controller, over the page; the first call builds it. */
    public MenuController menuController() {
        if (I0().menuController == null) {
            I0().menuController = new MenuController(this, (ViewGroup) findViewById(android.R.id.content), readerCore, this);
            I0().menuController.speechMenuEnabled = true;
        }
        return I0().menuController;
    }

    /** Closes the toolbar menu. */
    public void ra() {
        MenuController menu = I0().getMenuController();
        if (menu != null) {
            menu.hideCurrentMenu();
        }
    }

    /** Keeps the screen on. */
    public void g0() {
        handler.removeCallbacks(releaseScreen);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /** Keeps the screen on for the given milliseconds, then lets it time out again. */
    public void m0(int timeoutMillis) {
        g0();
        handler.postDelayed(releaseScreen, timeoutMillis);
    }

    /** Auto reading ended: applies the saved screen timeout again. */
    public void Ga() {
        ReaderUtility.applyScreenTimeout();
    }

    /** Auto reading ended: drops its tip from the page and repaints it. */
    public void Ma() {
        I0().r(false);
    }

    /** Auto reading reached the page end: turns to the next page. */
    public void f0() {
        ReaderUtility.turnToNextPage();
    }

    /** Repaints the page after a turn; force first drops the drawn pages. */
    public void k(boolean force) {
        if (force) {
            I0().reset();
        }
        I0().a();
    }

    /** Drops the drawn pages (reload, first step). */
    public void La() {
        I0().reset();
        openCoreChapter();
    }

    /** Repaints the page (reload, second step). */
    public void Ha() {
        I0().a();
    }

    /** A page load was cancelled: the page is repainted as it is (Ha). */
    public void qa() {
        Ha();
    }

    /** A purchase went through: the page is drawn afresh. */
    public void Y() {
        La();
        Ha();
    }

    /** Turns the page danmu on. */
    public void sa() {
        danmuEnabled = true;
        I0().a();
    }

    /** Enables the offline-download button of the menu. */
    public void aa() {
        offlineEnabled = true;
    }

    /** Shows the given toolbar menu view over the page. */
    public void o0(ReaderMenu menu) {
        this.readerMenu = menu;
        if (menu != null && menu.getParent() == null) {
            ((ViewGroup) findViewById(android.R.id.content)).addView(menu);
        }
    }

    /** The screen brightness in percent; follows the system setting until m sets one. */
    public int M0() {
        float level = getWindow().getAttributes().screenBrightness;
        if (level >= 0) {
            return Math.round(level * 100);
        }
        return Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255) * 100 / 255;
    }

    /** Sets the screen brightness in percent. */
    public void m(int percent) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.screenBrightness = Math.max(1, Math.min(100, percent)) / 100f;
        getWindow().setAttributes(params);
    }

    /**
     * The vertical scroll mode (page-turn setting 3): the SDK's ShiftPageViewController shows the
     * book in its FlipListView, with the ScrollTouchView, in the page view's place, from the
     * chapter shown.
     */
    public void openScrollMode() {
        if (widget.shiftViewController != null || chapter == null) return;
        reader.catalog.ReaderData data = new reader.catalog.ReaderData();
        data.catalog = new reader.catalog.Catalog();
        data.catalog.chapters = source.chapters();
        readerCore.controller.readerData = data;
        ((app.reader.activity.ReaderActivity) app.reader.host.ReaderHost.current).saveReadProgress(chapterIndex,
                reader.catalog.ReaderData.positionString(0, 0, 0));
        RelativeLayout container = new RelativeLayout(this);
        for (int id : new int[]{com.example.novelaarmerge.R.id.scroll_header, com.example.novelaarmerge.R.id.scroll_footer}) {
            android.widget.ImageView bar = new android.widget.ImageView(this);
            bar.setId(id);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            params.addRule(id == com.example.novelaarmerge.R.id.scroll_header ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM);
            container.addView(bar, params);
        }
        ViewGroup parent = (ViewGroup) widget.getParent();
        parent.addView(container, parent.indexOfChild(widget) + 1, widget.getLayoutParams());
        widget.setVisibility(android.view.View.GONE);
        widget.shiftViewController = new app.reader.view.ShiftPageViewController(this, container, chapterIndex, 0);
        widget.shiftViewController.onViewReady(null);
    }

    /** Whether the text of chapter index is at hand (loaded, or loaded ahead). */
    public boolean hasChapterText(int index) {
        return source != null && source.isLoaded(index);
    }

    /** The scroll list's rows (BookReader) load a chapter's text as the page does: from the server, else from storage. */
    public void loadChapter(int index, ChapterSource.Listener listener) {
        source.load(index, false, listener);
    }

    /** The reader core's data holds the book's catalog as loaded (ReaderUtility.getCatalog, the toolbar's catalog reads it), and its controller the chapter shown. */
    private void keepCatalog(int index) {
        reader.catalog.ReaderData data = readerCore.controller.readerData;
        if (data == null) {
            data = readerCore.controller.readerData = new reader.catalog.ReaderData();
        }
        if (data.catalog == null) {
            data.catalog = data.liteCatalog = new reader.catalog.Catalog();
            data.catalog.chapters = source.chapters();
        }
        novel.reader.sdk.core.controller.ReaderController.current().chapterIndex = index;
    }

    /** The reader core was told to open another chapter, or the shown one from another source (ReaderController.openChapter/reloadChapter, then the reload's La): it loads from its start. */
    private void openCoreChapter() {
        final int index = novel.reader.sdk.core.controller.ReaderController.current().chapterIndex;
        if (chapter != null && (index != chapterIndex || !source.isLoaded(index)) && index >= 0 && index < source.size()) {
            startLoad(l -> source.load(index, false, l));
        }
    }

    /** While the page scrolls by itself the volume keys set its speed, through the menu controller (a toast shows the level). */
    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        MenuController menu = I0().getMenuController();
        boolean up = keyCode == android.view.KeyEvent.KEYCODE_VOLUME_UP;
        if (app.reader.view.AutoScroll.scrolling && menu != null && (up || keyCode == android.view.KeyEvent.KEYCODE_VOLUME_DOWN)) {
            if (up) menu.increaseAutoScrollSpeed(); else menu.decreaseAutoScrollSpeed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
