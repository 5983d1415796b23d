/*
 * Drives the scrolling reading mode: it builds a list view backed by a BookReader adapter, whose
 * rows are chapter pages (ChapterInfo) in Ready, AD or not-yet-ready states. Taps are turned into
 * scrolls by screen region. List scroll callbacks track the visible chapter, send chapter-change,
 * statistics and ad checks, and snap half-shown ad rows when clipping is off. The reading position
 * (chapterIndex, textPosition, loadedKeys) lives on the adapter and is written through
 * setCurrentPosition and updateCurrentChapter. UI work is posted to the reader activity as
 * runnables, and page prefetching runs on a single-thread executor created on demand. initListView
 * must run before the list-driven methods; most of them return early while listView or adapter is
 * null.
 */
package app.reader.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.baidu.searchbox.novelinterface.NovelAPIDelegate;
import com.example.novelaarmerge.R;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ShiftPageListView;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.activity.ReaderActivity;
import app.reader.assets.AndroidLibrary;
import app.reader.base.BaseActivity;
import reader.catalog.ReaderData;
import app.reader.chapter.PayResult;
import common.CommonUtils;
import app.reader.config.ScrollConfig;
import app.reader.host.ReaderHost;
import app.reader.menu2.MenuController;
import app.reader.menu2.ReaderUtility;
import app.reader.model.ChapterPayInfo;
import app.reader.model.CpInfo;
import chapter.ChapterInfo;
import core.text.book.chapter.model.ChapterList;
import reader.core.book.ChapterStatus;
import app.reader.scroll.BitmapState;
import app.reader.scroll.FlipListView;
import app.reader.scroll.PageLayout;
import app.reader.scroll.ScrollTouchView;
import app.reader.AdManager;
import novelapi.NovelDelegateHolder;
import sdk.novel.core.reader.BannerAdRenderer;
import novelsdk.core.lib.reader.ConnectionState;
import app.reader.sdk.PayStatus;
import app.reader.store.BookStore;
import app.reader.text.PageKey;
import app.reader.ui.ReaderRefreshTask;
import app.novel.ui.Logger;
import app.reader.util.ReadTracker;
import reader.ad.AdViewCache;
import reader.ad.PreChapterAd;
import reader.ad.ReaderAdManager;
import reader.ad.ReaderBannerAd;
import ui.lastpage.LastPageHelper;

/**
 * Listens to its own list's scroll events; initListView registers it with setOnScrollListener.
 */
public class ShiftPageViewController implements AbsListView.OnScrollListener {
    /**
     * Static: while true, checkReadStatus skips the banner update and returns false.
     */
    public static boolean suspended = false;
    /**
     * Wall-clock time of the last cancel sent for the locked chapter in onScroll; starting at -1
     * lets the first check pass the 2000 ms gap.
     */
    public long lastTouchTime = -1;
    /**
     * Time the last vscroll statistics event was sent; a new one needs more than 5000 ms after it.
     */
    public long lastStatsTime=0;

    /**
     * Written on every onScroll callback and compared with lastStatsTime.
     */
    public long lastScrollTime=0;
    public float touchX, touchY;
    /**
     * Chapter seen by the previous onScroll; -1 until the first callback, so that callback never
     * counts as a chapter switch.
     */
    public int lastChapterPosition = -1;
    /**
     * Time of the last counted chapter switch; the next one needs more than 2000 ms after it.
     */
    public long lastCheckTime = -1;
    /**
     * Last visible position from the previous pre-chapter-ad pass of onScroll.
     */
    public int lastVisibleAnchor;
    /**
     * Top of the last child, recorded on the first pre-chapter-ad pass while it is still 0; later
     * passes measure scrolling against it.
     */
    public int firstChildTop;
    /**
     * Static, so it is shared by every controller; onViewReady stops before adding views while it
     * is true.
     */
    public static boolean scrollInProgress = false;
    /**
     * Chapter last handled by refreshPayStatus; a repeat call for the same chapter returns at
     * once. It starts at 0, so a first call for chapter 0 also returns at once.
     */
    public int lastLoadedIndex;
    /**
     * One bitmap reused by renderToBitmap for every non-ready page that getPageBitmap renders.
     */
    public Bitmap cachedBitmap;
    /**
     * Created in the constructor; holds the position, the page bitmaps and their render states.
     */
    public BookReader adapter;
    /**
     * Null until initListView builds a FlipListView.
     */
    public ShiftPageListView listView;
    public ImageView headerImage;
    public ImageView footerImage;
    public View pageBarView;
    /** The loading view shown over the list until the first page is up; set by the page view that hosts the list. */
    public View loadingView;
    /**
     * Created lazily; a listHeight of 0 means the list has not been measured yet.
     */
    public ScrollConfig scrollConfig;
    public ViewGroup container;
    public Context context;
    /**
     * Chapter for which "checkAd" was last sent; -1 so the first check always goes out.
     */
    public int lastAdCheckPosition = -1;

    /**
     * Row and time where the current reading-velocity measurement started; a start time of 0 means
     * no measurement is running yet.
     */
    public int scrollStartPosition;
    public long scrollStartTime = 0;
    /**
     * Single-thread executor, so prefetch tasks run one at a time in submission order; replaced
     * when shut down.
     */
    public ExecutorService executor;
    /**
     * Static target of the last backward boundary request, compared with the adapter's pending
     * chapter.
     */
    public static int lastBackPosition = -1;
    /** Set while a mask (e.g. the pay page) covers the scroll list. */
    public static boolean maskVisible;
    /** Set when the host cleared the banner ad in scroll mode. */
    public static boolean bannerCleared;
    /**
     * Written and read only through setTouchYDelta and getTouchYDelta.
     */
    public float flingY;

    /**
     * True only when a reader context exists, BannerAdRenderer is enabled and the renderer's mode
     * is 3; without a current reader activity it is false.
     */
    public static boolean isAutoScrollEnabled() {
        if (getAppContext() != null && BannerAdRenderer.enabled && BannerAdRenderer.getInstance(getAppContext()).getMode() == 3) {
            return true;
        } else {
            return false;
        }
    }

    /** Whether the reader is in the scroll ("shift page") mode; the callers' names for isAutoScrollEnabled. */
    public static boolean isShiftMode() {
        return isAutoScrollEnabled();
    }

    /** In shift (scroll) mode the list shows its own loading rows, so the centred loading view stays hidden. */
    public static boolean shouldHideLoading() {
        return isShiftMode();
    }

    /**
     * Same result as isAutoScrollEnabled.
     */
    public static boolean isShiftPageMode() {
        return isAutoScrollEnabled();
    }

    /**
     * Context of the reader widget, or null when no reader activity is current.
     */
    public static Context getAppContext() {
        SurfaceView widget = getReaderWidget();
        if (widget != null)
            return widget.getContext();
        return null;
    }

    /**
     * The controller owned by the current reader widget, or null without one.
     */
    public static ShiftPageViewController getShiftController() {
        ZLAndroidWidget widget = getReaderWidget();
        if (widget != null) {
            return widget.getShiftViewController();
        }
        return null;
    }

    /**
     * ReaderHost.current must be a ReaderActivity or null; any other type makes the cast throw
     * ClassCastException.
     */
    public static ZLAndroidWidget getReaderWidget() {
        final BaseActivity activity = (ReaderActivity) ReaderHost.current;
        if (activity == null) {
            return null;
        } else {
            return (ZLAndroidWidget) activity.getWidget();
        }
    }

    /**
     * Menu controller of the current reader widget, or null when there is no widget.
     */
    public final MenuController getMenuController2() {
        ZLAndroidWidget widget = getReaderWidget();
        if (widget != null) {
            return widget.getMenuController();
        }
        return null;
    }

    /**
     * Reports isMenuReadyToHide of the controller's menu; false without a menu controller.
     */
    public static boolean isMenuVisible(ShiftPageViewController ctl) {
        MenuController controller = ctl.getMenuController2();
        if (controller != null) {
            return controller.isMenuReadyToHide();
        }
        return false;
    }

    /**
     * Hides the current menu of the given controller's widget, if there is one.
     */
    public static void hideMenu(ShiftPageViewController ctl) {
        MenuController controller = ctl.getMenuController2();
        if (controller != null) {
            controller.hideCurrentMenu();
        }
    }

    /**
     * True when the list exists and its first visible row is not row 0, so there is a row above to
     * scroll back to.
     */
    public boolean canScrollBack() {
        if (listView != null && 0 != listView.getFirstVisiblePosition()) {
            if (listView.getFirstVisiblePosition() != 0L) {
                return true;
            }
        }

        return false;
    }

    /**
     * Instance form of isMenuVisible: true only when a menu controller exists and reports it is
     * ready to hide.
     */
    public final boolean isMenuShowing() {
        ZLAndroidWidget widget = getReaderWidget();
        MenuController controller = null;
        if (widget != null) {
            controller = widget.getMenuController();
        }
        if (controller != null) {
            return controller.isMenuReadyToHide();
        }
        return false;
    }

    /**
     * Clears the static scrollInProgress, so building a new controller also clears the flag of any
     * earlier one. The list view is not built here; initListView does that later.
     */
    public ShiftPageViewController(Context context, ViewGroup container, int chapterIndex, int offset) {
        this.context = context;
        this.container = container;
        scrollInProgress = false;
        adapter = new BookReader(this);
        adapter.init(chapterIndex, offset);
    }

    /**
     * Draws the auto-scroll frame from the first visible row and the row after it. Both must exist
     * and be Ready or AD; otherwise AutoScroll is reset. For example, if the next row is still
     * loading, the frame is skipped and the scroll state is cleared.
     */
    public static void drawIfReady(ShiftPageViewController controller, Canvas canvas) {
        if (controller.listView != null && controller.adapter != null) {
            ChapterInfo current = controller.adapter.getItem(controller.listView.getFirstVisiblePosition());
            ChapterInfo next = controller.adapter.getItem(controller.listView.getFirstVisiblePosition() + 1);
            if (current != null
                    && next != null
                    && (current.status == ChapterStatus.Ready || current.status == ChapterStatus.AD)
                    && (next.status == ChapterStatus.Ready || next.status == ChapterStatus.AD)) {
                // 更新当前阅读位置
                controller.setCurrentPosition(current.chapterIndex, current.textPosition);

                // 获取页面 Bitmap
                Bitmap currentPage = controller.getPageBitmap(current);
                // A null bitmap here means rendering was only requested, so the frame is skipped
                // without a reset and retried on the next draw.
                Bitmap nextPage = controller.getPageBitmap(next);

                if (currentPage != null && nextPage != null) {
                    // The AutoScroll singleton is created on first use.
                    if (AutoScroll.instance == null) {
                        AutoScroll.instance = new AutoScroll();
                    }
                    AutoScroll.instance.draw(currentPage, nextPage, canvas);
                }
                return;
            }
        }
        AutoScroll.reset();
    }

    /**
     * Splits a tap by height. For a 2000 px view, y 400 (top quarter) scrolls back, y 1500 (below
     * 70%) scrolls forward, and y 1000 toggles the menu. A y of 0 or less also falls through to
     * the menu branch.
     */
    public static void onTouchRelease(final ShiftPageViewController ctl, float y, int height) {
        // At row 0 there is no row above, so the chapter before the visible one is requested
        // first; false asks for the previous chapter.
        if (y > 0 && y < height * 0.25) {
            if (ctl.canScrollBack()) {
                ctl.scrollPage(false);
            } else {
                ctl.setCurrentPositionAtBoundary(false);
                ctl.scrollPage(false);
            }
        }
        else if (y > height * 0.7) {
            // Read before scrollPage, so the end-of-list check uses the rows shown before the
            // scroll.
            int position = ctl.listView.getLastVisiblePosition();
            int count = ctl.adapter.getCount() - 1;
            ctl.scrollPage(true);
            // When the last row is already visible, the chapter after is requested and the
            // end-of-book handling runs.
            if (position >= count) {
                ctl.setCurrentPositionAtBoundary(true);
                ctl.preloadNextChapter();
            }
        }
        // 点击中间区域：切换菜单
        else {
            // The position is saved before the menu changes, so it matches what is on screen.
            ctl.updateCurrentChapter();
            if (ctl.isMenuShowing()) {
                ctl.hideCurrentMenu();
            } else {
                FBReader f = ReaderUtility.getFBReader();
                if (f != null) {
                    f.Pa();
                }
            }
        }
    }

    /**
     * Moves the list on by one row after a page turn, skipping an extra row when the row it lands
     * on is an ad. It then updates the position, the prefetch and the auto-scroll state.
     */
    public void onPageChanged() {
        if (adapter == null || listView == null) {
            return;
        }
        int currentChapter = getVisibleChapterIndex();
        // "checkAd" is sent once per chapter change, not on every page.
        if (currentChapter != lastAdCheckPosition) {
            lastAdCheckPosition = currentChapter;

            ReaderUtility.callBridge("checkAd", ReaderUtility.buildChapterKey(currentChapter));
        }

        // Reading time is added only while auto-scroll is running.
        if (getReadingState() != null && AutoScroll.scrolling) {
            getReadingState().increaseReadDuration(null);
        }
        listView.setSelection(listView.getFirstVisiblePosition() + 1);
        listView.a();
        ChapterInfo chapei = adapter.getItem(listView.getFirstVisiblePosition());
        if (chapei != null) {
            if (chapei.status == ChapterStatus.AD) {
                listView.setSelection(listView.getFirstVisiblePosition() + 1);
                listView.a();
            }
        }
        if (chapei != null) {
            setCurrentPosition(chapei.chapterIndex, chapei.textPosition);
        }

        // When the row after the first visible one is the adapter's last row, the end-of-book
        // check runs.
        int currentPosition = listView.getFirstVisiblePosition() + 1;
        int lastVisiblePosition = adapter.getCount() - 1;

        if (currentPosition == lastVisiblePosition) {
            preloadNextChapter();
        }

        // Auto-scroll keeps going only while the row being turned to exists, is Ready or AD, and
        // the last visible row is not yet the final one; otherwise it is reset.
        if (AutoScroll.scrolling) {
            boolean ready = false;
            if (listView != null && adapter != null) {
                int position = listView.getFirstVisiblePosition() + 1; // 正在翻的页
                int count = adapter.getCount();
                if (position < count && listView.getLastVisiblePosition() < count - 1) {
                    ChapterInfo item = adapter.getItem(position);
                    ready = (item != null && (item.status == ChapterStatus.Ready || item.status == ChapterStatus.AD));
                }
            }
            if (!ready) {
                AutoScroll.reset();
            }
        }
        submitPrefetch();
        // The panel is refreshed 300 ms later, after the selection change has settled.
        listView.postDelayed(new RefreshPanelRunnable(this), 300);
    }

    /**
     * Returns the adapter's recorded chapter index, or 0 when there is no adapter.
     */
    public int getSavedChapterIndex() {
        if (adapter != null) {
            return adapter.chapterIndex;
        }
        if (listView == null || adapter == null) {
            return 0;
        }

        int position = listView.getFirstVisiblePosition();
        if (position < 0 || position >= adapter.getCount()) {
            return 0;
        }

        ChapterInfo item = adapter.getItem(position);
        if (item != null) {
            return item.chapterIndex > 0 ? item.chapterIndex : 0;
        }
        return 0;
    }

    /**
     * Saves the first visible row's chapter and text position to the reader activity; rows without
     * a pageKey are not saved.
     */
    public void saveProgress() {
        if (listView == null || adapter == null) {
            return;
        }
        int position = listView.getFirstVisiblePosition();
        ChapterInfo item = adapter.getItem(position);

        if (item != null && item.pageKey != null) {
            int chapterIndex = item.chapterIndex;
            String sizeOfTextBefore = item.textPosition;
            ReaderActivity reader = (ReaderActivity) ReaderHost.current;
            if (reader != null) {
                reader.saveReadProgress(chapterIndex, sizeOfTextBefore);
                Logger.debug("ShiftPageViewController", "store progress chapterIndex:" + chapterIndex + "sizeOfTextBefore:" + sizeOfTextBefore);
            }
        }
    }

    /**
     * Picks the chapter the reader mostly sees. With exactly two children, the second wins when
     * more than half of its height is visible: for a 2000 px child with 1200 px shown, the visible
     * rect's bottom is 1200, which is more than 1000, so the lower chapter is returned.
     */
    public int getVisibleChapterIndex() {
        if (listView == null || adapter == null) {
            return 0;
        }
        // Without reader data, the adapter's recorded chapter is used instead of the list.
        if (ReaderUtility.getReaderData() == null) {
            return adapter.chapterIndex;
        }
        int position = listView.getFirstVisiblePosition();
        ChapterInfo item = adapter.getItem(position);
        int count = listView.getChildCount();
        if (count == 2) {
            // Fewer than two adapter rows leaves no second row to compare, so the recorded chapter
            // is used.
            if (adapter.getCount() < 2) {
                return adapter.chapterIndex;
            }
            ChapterInfo item2 = adapter.getItem(position + 1);
            if (item != null && item2 != null) {
                View view = this.listView.getChildAt(0);
                View view2 = this.listView.getChildAt(1);
                Rect rect = new Rect();
                Rect rect2 = new Rect();
                // When a child view is missing, the other row decides; when both are missing, the
                // recorded chapter is used.
                if (view == null && view2 == null) {
                    return adapter.chapterIndex;
                }
                if (view == null) {
                    return item2.chapterIndex;
                }
                if (view2 == null) {
                    return item.chapterIndex;
                }

                view.getLocalVisibleRect(rect);
                view2.getLocalVisibleRect(rect2);
                if (rect2.bottom > view2.getHeight() * 0.5) {
                    return item2.chapterIndex;
                }
                return item.chapterIndex;
            }
            return adapter.chapterIndex;
        }
        // One child gives its own chapter; three or more children fall back to the recorded
        // chapter.
        if (count == 1 && item != null) {
            return item.chapterIndex;
        }
        return adapter.chapterIndex;
    }

    /**
     * The first visible row, or null when there is no list or adapter or the position is out of
     * the adapter's range.
     */
    public ChapterInfo getCurrentChapter() {
        if (adapter == null || listView == null) {
            return null;
        }

        int position = listView.getFirstVisiblePosition();
        if (position < 0 || position >= adapter.getCount()) {
            return null;
        }

        return adapter.getItem(listView.getFirstVisiblePosition());
    }

    /**
     * Chapter list of the current reader activity; null without one.
     */
    public final ChapterList getReadingState() {
        ReaderActivity reader = (ReaderActivity) ReaderHost.current;
        if (reader == null) return null;
        return reader.getChapterList();
    }

    /**
     * Returns a bitmap ready to draw, or null after only starting a render. Non-Ready pages are
     * first drawn from their cached ad view into the shared cachedBitmap. Ready pages come from
     * the adapter's cache once their state is ready; otherwise renderPage is called and null is
     * returned for now.
     */
    public final Bitmap getPageBitmap(ChapterInfo chapter) {
        Bitmap bitmap = null;
        if (chapter != null && adapter != null) {
            boolean isReady = chapter.status == ChapterStatus.Ready;
            if (!isReady) {
                LruCache<ChapterInfo, View> cache = AdViewCache.getInstance().viewCache;
                View view = cache == null ? null : cache.get(chapter);
                cachedBitmap = ReaderAdManager.getInstance().renderToBitmap(cachedBitmap, view);
            }
            // If the ad render gives no bitmap, the page falls through to the pageKey lookup like
            // a Ready page.
            if (!isReady && cachedBitmap != null) return cachedBitmap;

            ConcurrentHashMap<PageKey, BitmapState> states = adapter.bitmapStates;
            if (states != null && adapter.bitmapCache != null) {
                if (states.get(chapter.pageKey) == BitmapState.ready) {
                    bitmap = adapter.bitmapCache.get(chapter.pageKey);
                } else {
                    adapter.renderPage(chapter);
                }
            }
        }
        return bitmap;
    }


    /**
     * Copies the first visible row's chapter and text position into the adapter; rows with
     * chapterIndex -1 are ignored.
     */
    public void updateCurrentChapter() {
        if (adapter == null || listView == null) {
            return;
        }
        ChapterInfo item = adapter.getItem(listView.getFirstVisiblePosition());
        if (item != null && item.chapterIndex != -1) {
            adapter.chapterIndex = item.chapterIndex;
            adapter.textPosition = item.textPosition;
        }
    }

    /**
     * A new VisiblePagesPrefetcher is queued on each call; the executor is rebuilt when it is
     * missing, shut down or terminated.
     */
    public void submitPrefetch() {
        Runnable task = new VisiblePagesPrefetcher(this);
        if (executor == null || executor.isShutdown() || executor.isTerminated()) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(task);
    }

    /**
     * True while the first visible row is not the adapter's last row.
     */
    public boolean hasNextPage() {
        return listView != null && adapter != null && listView.getFirstVisiblePosition() < adapter.getCount() - 1;
    }

    /** Draws the row at position again before the list jumps to it. */
    public void updatePageCount(int position) { if (adapter != null) adapter.refreshPage(position); }

    /**
     * Draws the first visible row again; the selection is reapplied only when the reader activity
     * asks for it.
     */
    public void restoreSelection() {
        if (adapter != null && listView != null) {
            adapter.refreshPage(listView.getFirstVisiblePosition());
            ReaderActivity reader = (ReaderActivity) ReaderHost.current;
            if (reader != null && reader.shouldRestoreSelection()) {
                listView.setSelection(listView.getFirstVisiblePosition());
            }
        }
    }

    /**
     * Synchronized with onViewReady. The view is hidden on the UI thread by HideViewRunnable,
     * while the flag is cleared at once. Without a container or reader activity the flag stays
     * set.
     */
    public synchronized void resetScrollFlag() {
        if (container == null) {
            return;
        }
        Activity activity = ReaderUtility.getFBReader();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new HideViewRunnable(this));
        scrollInProgress = false;
    }

    /**
     * Runs once; later calls return while a list exists.
     */
    public final void initListView() {
        if (listView != null) {
            return;
        }

        // The list's size comes from this controller's context, while AutoScroll's size comes from
        // the reader context when there is one.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        // This local context shadows the field; the list and the touch view below are built with
        // this.context.
        Context context = ReaderUtility.getReaderContext();
        if (context != null) {
            DisplayMetrics metrics2 = context.getResources().getDisplayMetrics();
            AutoScroll.viewHeight = metrics2.heightPixels;
            AutoScroll.viewWidth = metrics2.widthPixels;
        }
        boolean enableClip = ReaderUtility.isClipEnabled();

        listView = new FlipListView(this, this.context, screenHeight, enableClip, screenWidth);

        headerImage = container.findViewById(R.id.scroll_header);
        footerImage = container.findViewById(R.id.scroll_footer);
        pageBarView = new ScrollTouchView(this, this.context);
        listView.setDivider(null);
        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);
        // Four times the platform's default friction makes flings stop sooner.
        listView.setFriction(ViewConfiguration.getScrollFriction() * 4);
        listView.setSelector(android.R.color.transparent);
        // Routes scroll events to onScroll and onScrollStateChanged below.
        listView.setOnScrollListener(this);
        if (scrollConfig == null) {
            scrollConfig = new ScrollConfig();
        }

        // 页面高度未知时，等布局完成后再测量
        if (scrollConfig.listHeight == 0) {
            listView.post(new HeightMeasureRunnable(this));
        }
    }

    /**
     * Posts a ScrollToPositionRunnable for the index to the UI thread; does nothing without a list
     * or a reader activity.
     */
    public void showPageAt(int index) {
        if (listView == null) {
            return;
        }

        AndroidLibrary lib = (AndroidLibrary) ZLibrary.Instance();
        if (lib == null) return;

        Activity fbReader = lib.getFBReader();
        if (fbReader == null) return;

        fbReader.runOnUiThread(new ScrollToPositionRunnable(this, index));
    }

    /**
     * Synchronized with resetScrollFlag. It builds the list, updates the banner and requests the
     * saved page. It returns before adding views while that page is pending or a scroll is in
     * progress, so views are added only once a page can be shown.
     */
    public synchronized void onViewReady(final PageLayout pageLayout) {
        initListView();
        checkReadStatus();
        if (getReaderWidget() != null) getReaderWidget().W();
        if (listView == null || container == null) return;

        ReaderActivity reader = (ReaderActivity) ReaderHost.current;
        if (reader == null) return;

        ChapterList state = reader.getChapterList();
        if (state == null) return;

        // Requests the reader's saved chapter and text position from the adapter.
        adapter.requestPage(state.position.chapterIndex, state.getTextPosition());

        if (adapter.isPending() || scrollInProgress) return;

        Activity activity = ReaderUtility.getFBReader();
        if (activity == null) return;
        // Views are added on the UI thread, then the speech menu is enabled and the ad and reader
        // refresh follow.
        activity.runOnUiThread(new AddViewsTask(this));
        if (getReaderWidget() != null) {
            MenuController controller = getReaderWidget().getMenuController();
            if (controller != null) {
                controller.speechMenuEnabled = true;
            }
        }

        updateAdVisibility();
        FBReader f = ReaderUtility.getFBReader();
        if (null != f) {
            f.runOnUiThread(new ReaderRefreshTask(f));
        }
    }

    /**
     * Uses the last visible row, not the first, together with a PageCallback for this controller.
     */
    public void updateAdVisibility() {
        if (adapter == null || listView == null) return;
        ChapterInfo lastChapter = adapter.getItem(listView.getLastVisiblePosition());
        if (getReaderWidget() != null)
            getReaderWidget().q(lastChapter, new PageCallback(this));
    }

    /**
     * Negative positions are invalid; without catalog data any other position passes. With 30
     * chapters, 29 is valid and 30 is not.
     */
    public final boolean isValidPosition(int position) {
        if (position < 0) return false;
        ReaderData bookData = BookReader.getBookData();

        return bookData == null || bookData.catalog == null || position < bookData.catalog.chapters.size();
    }

    /**
     * Shows the pay ad for a chapter at most once in a row. The chapter is recorded before the
     * lookups, so a failed lookup is not retried until another chapter has been handled.
     */
    public void refreshPayStatus(int chapterId) {
        if (lastLoadedIndex == chapterId) return;
        lastLoadedIndex = chapterId;

        AdManager adManager = BannerAdRenderer.getInstance(context).adManager;
        ReaderData chapterData = ReaderUtility.getReaderData();

        if (adManager != null && chapterData != null) {
            // 获取章节信息
            ChapterPayInfo info = chapterData.getPayInfo(chapterId);
            if (info == null) return;

            // The status is reset to not paid each time; only a login failure changes it.
            PayResult loginState = chapterData.getPayResult(chapterId);
            // 默认设置为未支付
            info.payStatus = PayStatus.STATUS_NOT_PAY;

            // 如果登录错误，设置为未登录
            if (loginState == PayResult.FAILED_LOGIN_ERROR) {
                info.payStatus = PayStatus.STATUS_NOT_LOGIN;
            }

            // The ad is shown only when the pay info belongs to the chapter that was asked for.
            if (chapterId == info.chapterIndex) {
                adManager.showPayAd(context, info);
            }
        }
    }

    /**
     * Scrolls one page: the list height minus twice the header/footer height. For a 2000 px list
     * with a 100 px header, that is 1800 px over 1000 ms, started after 300 ms.
     */
    public void scrollPage(boolean isNext) {
        int headerHeight = 0;
        ZLAndroidWidget widget = getReaderWidget();
        if (widget != null) {
            headerHeight = widget.getHeaderAndFooterHeight();
        }

        if (scrollConfig == null) {
            scrollConfig = new ScrollConfig();
        }

        int height = scrollConfig.listHeight;
        // When the height is not measured yet, a ScrollEndRunnable is posted to the list, which
        // must exist at this point.
        if (height == 0) {
            listView.post(new ScrollEndRunnable(this, headerHeight, isNext));
        } else if (height != 0) {
            int scrollDistance = height - (headerHeight << 1);
            smoothScrollBy(scrollDistance, 1000, isNext, 300);
            this.updateCurrentChapter();
        }
    }

    /**
     * The distance is made negative when scrollUp is false. The runnable and the delay are handed
     * to the reader activity.
     */
    public void smoothScrollBy(int maxDistance, final int duration, boolean scrollUp, int delayMillis) {
        int distance = scrollUp ? maxDistance : -maxDistance;
        AndroidLibrary androidLibrary = (AndroidLibrary) ZLibrary.Instance();
        if (androidLibrary == null) {
            return;
        }
        FBReader fbReader = androidLibrary.getFBReader();
        if (fbReader == null) {
            return;
        }
        // 平滑滑动
        fbReader.a(new SmoothScrollRunnable(this, distance, duration, scrollUp), delayMillis);
    }

    /**
     * View types 1, 2 and 3 count as ad rows for snapping; all others are treated as pages.
     */
    public boolean isAdViewType(int type) {
        return type == 1 || type == 3 || type == 2;
    }

    /**
     * Runs on every list scroll. In order it handles the locked chapter, chapter switches and
     * reading velocity, vscroll statistics, read tracking and the pre-chapter ad countdown.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // While the first visible row belongs to the locked chapter, the touch is cancelled so the
        // drag stops. The position is reset to that chapter's start at most once every 2000 ms.
        if (BannerAdRenderer.lockedChapter != -1 && adapter != null) {
            int position = firstVisibleItem;
            if (position >= 0 && position < adapter.getCount()) {
                ChapterInfo chapei = adapter.getItem(firstVisibleItem);
                if (chapei != null && chapei.chapterIndex == BannerAdRenderer.lockedChapter) {
                    MotionEvent cancelEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                            MotionEvent.ACTION_CANCEL, 0, 0, 0);
                    listView.dispatchTouchEvent(cancelEvent);
                    long lastToucToken = lastTouchTime;
                    lastTouchTime = System.currentTimeMillis();

                    if (System.currentTimeMillis() - lastToucToken >= 2000) {
                        setCurrentPosition(BannerAdRenderer.lockedChapter, ReaderData.positionString(0, 0, 0));
                    }
                }

            }
        }

        int currentChapter = getVisibleChapterIndex();
        // A switch counts only when the chapter differs from the previous callback's and more than
        // 2000 ms have passed since the last counted switch.
        boolean isChapterSwitch = lastChapterPosition != -1 && lastChapterPosition != currentChapter
                && ((System.currentTimeMillis() - lastCheckTime) > 2000);

        if (isChapterSwitch) {

            ReaderUtility.onChapterChanged(currentChapter);
            lastCheckTime = System.currentTimeMillis();
            // 计算阅读速度
            if (scrollStartTime == 0) {
                scrollStartTime = System.currentTimeMillis();
                scrollStartPosition = firstVisibleItem;
            } else {
                // Velocity is whole seconds per row scrolled: 60 s over 12 rows gives "5.00". A
                // gap of 59.9 s counts as 59 s. With no rows moved, nothing is stored and the
                // start is kept.
                long duration = (System.currentTimeMillis() - scrollStartTime) / 1000; // 秒
                long pageCount = Math.abs(firstVisibleItem - scrollStartPosition);
                if (pageCount != 0) {
                    float velocity = duration * 1.0f / pageCount;
                    String formattedVelocity = String.format("%.2f", velocity);
                    Logger.debug("ShiftPageViewController", "ShiftPageViewController-calculateReadVelocity: duration=" + duration + ", pageCount=" + pageCount + ", velocity=" + formattedVelocity);
                    scrollStartTime = System.currentTimeMillis();
                    scrollStartPosition = firstVisibleItem;
                    ReaderActivity reader = (ReaderActivity) ReaderHost.current;
                    if (reader != null) reader.readVelocity = formattedVelocity;
                }
            }
            ReaderUtility.notifyPageChanged(null);
        }
        lastChapterPosition = currentChapter;
        lastScrollTime = System.currentTimeMillis();
        // 统计 vscroll 事件
        if (adapter != null && listView != null) {
            ChapterInfo currentChapterInfo = adapter.getItem(listView.getFirstVisiblePosition());

            ChapterInfo nextChapterInfo = adapter.getItem(listView.getFirstVisiblePosition() + 1);
            ChapterInfo previousChapterInfo = adapter.getItem(listView.getFirstVisiblePosition() - 1);

            // Statistics need the rows before, at and after the first visible one. The direction
            // is "scrollup" when the current chapter is above the previous row's, and "scrolldown"
            // when it is below the next row's, which takes precedence. It stays empty inside one
            // chapter.
            if(currentChapterInfo!= null && nextChapterInfo!= null && previousChapterInfo!= null) {
                int currentChapterIndex = currentChapterInfo.chapterIndex;
                int nextChapterIndex = nextChapterInfo.chapterIndex;
                int previousChapterIndex = previousChapterInfo.chapterIndex;
                String direction = "";
                if (currentChapterIndex > previousChapterIndex) {
                    direction = "scrollup";
                }
                if (currentChapterIndex < nextChapterIndex) {
                    direction = "scrolldown";
                }

                ReaderActivity reader = (ReaderActivity) ReaderHost.current;
                if (reader != null) {
                    AndroidLibrary lib = (AndroidLibrary) ZLibrary.Instance();
                    if (lib != null) {
                        Book book = reader.book;
                        if (book != null) {
                            ConnectionState bookInfo = book.createBookInfo();
                            if (bookInfo != null) {
                                // The event is sent only when the book id parses to a positive
                                // number.
                                long readDuration = ReaderUtility.parseLongValue(bookInfo.bookId);
                                if (readDuration > 0) {
                                    AdManager adManager = BannerAdRenderer.getInstance(reader.context).adManager;
                                    if (adManager != null) {
                                        // Sent only when a neighbouring row is from another
                                        // chapter and more than 5000 ms have passed since the last
                                        // event.
                                        if ((nextChapterInfo.chapterIndex != currentChapterInfo.chapterIndex || previousChapterInfo.chapterIndex != currentChapterInfo.chapterIndex)
                                                && lastScrollTime - lastStatsTime > 5000) {
                                            int currentPageHeight = ReaderUtility.getLimitedContentHeight(currentChapterInfo, currentChapterInfo.pageOffset);
                                            // Content height left after the limited height at the
                                            // current page offset.
                                            int leastPageHeight = currentChapterInfo.contentHeight - currentPageHeight;

                                            String cpId = "";
                                            CpInfo cpInfo = BookStore.getInstance().cpInfo;
                                            if (null != cpInfo) {
                                                cpId = cpInfo.cpId;
                                            }
                                            HashMap map = new HashMap();
                                            map.put("bookid", bookInfo.bookId);
                                            map.put("cid", "" + currentChapterInfo.chapterIndex);
                                            if (!TextUtils.isEmpty(cpId)) {
                                                map.put("cpid", cpId);
                                            }
                                            AdManager.onEvent(lib.getCurrentActivity(), "1244", "vscroll", direction, adManager.formatDuration(readDuration), "novel", CommonUtils.toText(leastPageHeight, ""), map);
                                            lastStatsTime = lastScrollTime;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        if (getReadingState() != null) {
            ReadTracker.getInstance().update(getReadingState().getReadStats());
        }

        // 滑动广告观测逻辑
        int lastVisible = listView.getLastVisiblePosition();

        // The pre-chapter ad check needs the list, which is always present here since the list
        // calls this listener.
        if (PreChapterAd.enabled && PreChapterAd.active) {
            int totalInApp = listView.getChildCount();

            View lastChild = listView.getChildAt(totalInApp - 1);
            // With no children, the method returns without updating the anchor.
            if (lastChild == null) {
                return;
            }

            int lastHeight = lastChild.getHeight();
            int lastTop = lastChild.getTop();
            if (firstChildTop == 0) {
                firstChildTop = lastTop;
            }

            // Counts as scrolled once the last child's top has moved up by at least its height
            // minus 120 px. For example, a first top of 1800 and a height of 2000 give true once
            // the top reaches -80.
            boolean hasScrolled = (firstChildTop - lastTop + 120 >= lastHeight);

            // It also triggers when the last visible position moved on by exactly one; a move
            // backwards returns without updating the anchor.
            if (hasScrolled || lastVisible == lastVisibleAnchor + 1) {
                if (lastVisible < lastVisibleAnchor) {
                    return;
                }
                // The drag is cancelled, the ad is attached to the list and a 3-unit countdown is
                // reported to the delegate.
                MotionEvent cancelEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0);
                listView.dispatchTouchEvent(cancelEvent);
                PreChapterAd.attach(listView);
                PreChapterAd.countingDown = true;
                NovelAPIDelegate novelAPIDelegate = NovelDelegateHolder.delegate;
                if (novelAPIDelegate != null) {
                    novelAPIDelegate.onPreChapterAdStartCountdown(null, 3);
                }
            }
            lastVisibleAnchor = lastVisible;
        }
    }

    /**
     * True when the adapter's last row is visible and its bottom fits inside the list's height.
     */
    public boolean isAtBottom(AbsListView view) {
        if (view.getLastVisiblePosition() == view.getCount() - 1) {
            View v = view.getChildAt(view.getLastVisiblePosition() - view.getFirstVisiblePosition());
            if (v == null) {
                return false;
            }
            if (view.getHeight() >= v.getBottom()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Acts only when scrolling has stopped. It binds visible ads, updates the position, banner and
     * prefetch, and when clipping is off it snaps a half-shown ad row.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            return;
        }

        checkReadStatus();
        boolean forward = true;

        // 可见广告上报
        if (listView != null && adapter != null) {
            AdManager adManager = ReaderUtility.getNovelBridge();
            if (adManager != null) {
                int firstPos = listView.getFirstVisiblePosition();
                int visibleCount = listView.getChildCount();
                boolean hasAdOnScreen = false;
                // AD rows are bound to their views by the row's string form, and Ready rows go
                // through applyPage. If no ad row is on screen, the ad is cleared.
                for (int i = 0; i < visibleCount; i++) {
                    ChapterInfo chapter = adapter.getItem(firstPos + i);
                    View container = listView.getChildAt(i);
                    if (chapter != null) {
                        if (chapter.status == ChapterStatus.AD) {
                            ReaderUtility.callBridge("setCurPageId", chapter.toString());
                            adManager.bindAdView(chapter.toString(), container);
                            hasAdOnScreen = true;
                        } else if (chapter.status == ChapterStatus.Ready) {
                            applyPage(chapter, container);
                        }
                    }
                }

                if (!hasAdOnScreen) {
                    adManager.clearAd(null, 3);
                }
            }
        }

        ReaderUtility.notifyScrollStateChanged(scrollState);
        int currentChapter = getVisibleChapterIndex();
        if (currentChapter != lastAdCheckPosition) {
            lastAdCheckPosition = currentChapter;
            ReaderUtility.callBridge("checkAd", ReaderUtility.buildChapterKey(currentChapter));
        }
        updateCurrentChapter();
        updateAdVisibility();

        submitPrefetch();
        if (getReadingState() != null) {
            getReadingState().increaseReadDuration(null);
        }

        ReaderUtility.notifyPageChanged(null);

        if (!ReaderUtility.isClipEnabled()) {
            // Snapping needs exactly two children; otherwise only the pay status is refreshed.
            if (listView.getChildCount() != 2) {
                refreshPayStatus(getVisibleChapterIndex());
                ReaderUtility.notifyScrollStateChanged(scrollState);
                return;
            }

            int firstVisibleItem = listView.getFirstVisiblePosition();
            int lastVisibleItem = firstVisibleItem + 1;
            // The list's own scroll state can differ from the idle state passed in; snapping goes
            // ahead only when one of the two rows is an ad type and that state is not idle.
            final int listviewScrollState = listView.getScrollState();
            final int itemViewType1 = adapter.getItemViewType(firstVisibleItem);
            final int itemViewType2 = adapter.getItemViewType(lastVisibleItem);

            if (!(isAdViewType(itemViewType1) || isAdViewType(itemViewType2))
                    || listviewScrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                return;
            }

            // 手指拖动时处理最上面的页，否则处理第二页
            int childIndex;
            // During a touch scroll the top child is examined and the two positions are swapped,
            // so the row whose child is examined is always the target when enough of it shows.
            if (listviewScrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                lastVisibleItem = listView.getFirstVisiblePosition();
                firstVisibleItem = lastVisibleItem + 1;
                childIndex = 0;
            } else {
                childIndex = 1;
            }
            View view2 = listView.getChildAt(childIndex);
            Rect rect = new Rect();
            if (null == view2) {
                return;
            }
            view2.getLocalVisibleRect(rect);
            ChapterInfo chapei;
            int duration;
            int distance;
            // When more than 30% of the chosen child shows, the list scrolls by its hidden part
            // toward it; otherwise it scrolls by its visible part toward the other row. For a 2000
            // px child showing 1400 px, it scrolls 600 px in 300 ms; showing 400 px, it scrolls
            // 400 px in 200 ms.
            if (rect.height() > 0.3 * view2.getHeight()) {
                chapei = adapter.getItem(lastVisibleItem);
                duration = (int) (1.0 * (view2.getHeight() - rect.height()) / view2.getHeight() * 1000);
                distance = view2.getHeight() - rect.height();
                if (listviewScrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    forward = false;
                }
            } else {
                chapei = adapter.getItem(firstVisibleItem);
                duration = (int) (1.0 * rect.height() / view2.getHeight() * 1000);
                distance = rect.height();
                if (listviewScrollState != AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    forward = false;
                }
            }
            smoothScrollBy(distance, duration, forward, 0);
            // The list is set back to idle so this snap does not start again.
            listView.setScrollState(AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            if (chapei != null) {
                setCurrentPosition(chapei.chapterIndex, chapei.textPosition);
                refreshPayStatus(getVisibleChapterIndex());
            }
        }
    }

    /**
     * Passes the row to the adapter's onPageShown only when its view is a ViewGroup with at least
     * two children and the second child is visible.
     */
    public void applyPage(ChapterInfo chapter, View contentView) {
        if (adapter != null) {
            boolean valid = false;
            if (contentView instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) contentView;
                if (parent.getChildCount() >= 2) {
                    View view = parent.getChildAt(1);
                    valid = view != null && view.getVisibility() == View.VISIBLE;
                }
            }
            if (valid) {
                adapter.onPageShown(chapter, contentView);
            }
        }
    }

    /**
     * Requests the chapter after the visible one when the flag is true, and the one before when it
     * is false. A backward target is recorded in lastBackPosition even when the method then
     * returns. For example, at chapter 0 going back, the target is -1 and is not requested.
     */
    public void setCurrentPositionAtBoundary(boolean isBackward) {
        if (adapter == null || listView == null) {
            return;
        }

        int position = getVisibleChapterIndex();
        int target = isBackward ? position + 1 : position - 1;
        if (!isBackward) {
            lastBackPosition = target;
        }
        // Nothing is requested while the adapter is refreshing or loading.
        if (adapter.refreshing || adapter.loading) {
            return;
        }

        // The pending chapter is requested again when it is the adapter's own chapter or the last
        // backward target.
        if (adapter.getPendingChapter() >= 0 && (adapter.chapterIndex == adapter.getPendingChapter() || lastBackPosition == adapter.getPendingChapter())) {
            prefetchPage(adapter.getPendingChapter(), ReaderData.positionString(0, 0, 0));
        }

        if (adapter.isPending()) {
            prefetchPage(getVisibleChapterIndex(), ReaderData.positionString(0, 0, 0));
        }

        if (adapter.refreshing) {
            int nextIndex = getVisibleChapterIndex() + 1;
            if (isValidPosition(nextIndex)) {
                prefetchPage(getVisibleChapterIndex(), ReaderData.positionString(0, 0, 0));
                prefetchPage(nextIndex, ReaderData.positionString(0, 0, 0));
            }
        }

        // The neighbouring chapter is requested from its start only when it is in the catalog.
        if (isValidPosition(target)) {
            prefetchPage(target, ReaderData.positionString(0, 0, 0));
        }
    }

    /**
     * Requests a page only in auto-scroll mode and when an adapter exists.
     */
    public void prefetchPage(int index, String tag) {
        if (isAutoScrollEnabled() && adapter != null) {
            adapter.requestPage(index, tag);
        }
    }

    /**
     * Records the position on the adapter. For the chapter-start tag, loadedKeys is left as it is;
     * any other tag replaces all keys with the single key "index:tag".
     */
    public void setCurrentPosition(int index, String tag) {
        if (adapter == null) {
            return;
        }

        adapter.chapterIndex = index;
        adapter.textPosition = tag;
        if (TextUtils.equals(tag, ReaderData.positionString(0, 0, 0))) {
            return;
        }
        adapter.loadedKeys.clear();

        adapter.loadedKeys.put(adapter.chapterIndex + ":" + adapter.textPosition, true);
    }

    /**
     * Invalidates the adapter's entry under the same "index:tag" key form, then loads that
     * position again.
     */
    public void reloadPosition(int index, String tag) {
        if (adapter == null) {
            return;
        }
        adapter.invalidate(index + ":" + tag);
        if (adapter != null) {
            adapter.load(index, tag);
        }
    }

    /**
     * States are cleared before bitmaps, so a reader of a ready state is less likely to find its
     * bitmap already gone. After that the renderer is reset and the adapter reloads.
     */
    public void clearCache() {
        if (adapter == null) {
            return;
        }
        ConcurrentHashMap<PageKey, BitmapState> states = adapter.bitmapStates;
        if (states != null) {
            states.clear();
        }
        ConcurrentHashMap<PageKey, Bitmap> bitmaps = adapter.bitmapCache;
        if (bitmaps != null) {
            bitmaps.clear();
        }
        adapter.renderer.reset();
        adapter.reload();
    }

    /**
     * Like the idle pass in onScrollStateChanged, but only Ready rows are applied and ads are not
     * bound. It needs the ad bridge to exist.
     */
    public void refreshVisibleAds() {
        if (listView == null || adapter == null) {
            return;
        }
        if (ReaderUtility.getNovelBridge() == null) {
            return;
        }

        checkReadStatus();

        int firstPos = listView.getFirstVisiblePosition();
        int visibleCount = listView.getChildCount();
        for (int i = 0; i < visibleCount; i++) {
            ChapterInfo chapter = adapter.getItem(firstPos + i);
            View container = listView.getChildAt(i);
            if(chapter!=null) {
                if (chapter.status == ChapterStatus.Ready) {
                    applyPage(chapter, container);
                }
            }
        }
    }

    /**
     * The banner is shown when the first visible row exists, the ad interval is positive, the
     * visible chapter needs an ad and a legal banner may be shown; otherwise it is hidden. Returns
     * false without touching the banner when suspended or when there is no list.
     */
    public boolean checkReadStatus() {
        boolean isDisplay = false;
        ShiftPageListView listView = this.listView;
        if (listView != null && !suspended) {
            int position = listView.getFirstVisiblePosition();
            // A non-null list means initListView ran, and the adapter was already set by the
            // constructor.
            ChapterInfo chapter = adapter.getItem(position);
            ReaderBannerAd.getInstance();
            getVisibleChapterIndex();
            int interval = ReaderAdManager.getInstance().getInterval();
            boolean hasInterval = interval > 0;
            boolean hasContent = chapter != null && hasInterval && ReaderUtility.needShowAd(ReaderUtility.buildChapterKey(getVisibleChapterIndex()));

            isDisplay = hasContent && ReaderUtility.canShowLegalBannerAd();
            // 0 显示横幅，3 隐藏
            ReaderBannerAd.getInstance().handleAdState(isDisplay ? 0 : 3);

        }
        return isDisplay;
    }

    /**
     * Acts only at the end of the book: when the chapter after the last visible row is past the
     * catalog, the banner is hidden and the last page is loaded for the current book.
     */
    public void preloadNextChapter() {
        if (adapter == null || listView == null) return;

        ChapterInfo lastChapter = adapter.getItem(listView.getLastVisiblePosition());
        if (lastChapter == null) return;
        int nextIndex = lastChapter.chapterIndex + 1;
        ReaderData bookData = BookReader.getBookData();
        if (bookData != null && bookData.catalog != null) {
            if (nextIndex >= bookData.catalog.chapters.size()) {
                ReaderBannerAd.getInstance().handleAdState(3);
                if (getReaderWidget() != null) {
                    ReaderActivity reader = (ReaderActivity) ReaderHost.current;

                    if (reader != null) {
                        Book book = reader.book;
                        LastPageHelper.loadLastPage(getAppContext(), book.getNovelId(), book, bookData);
                    }
                }
            }
        }

    }

    /**
     * Draws the row above the first visible one again; at row 0 nothing happens.
     */
    public void goPrevious() {
        if (listView != null && adapter != null && listView.getFirstVisiblePosition() >= 1) {
            adapter.refreshPage(listView.getFirstVisiblePosition() - 1);
        }
    }

    /**
     * Posts an InvalidateTask to the UI thread when a reader activity exists.
     */
    public void showMenuOnUi() {
        AndroidLibrary lib = ((AndroidLibrary) ZLibrary.Instance());
        if (lib != null) {
            Activity fbReader = lib.getFBReader();
            if (fbReader != null) {
                fbReader.runOnUiThread(new InvalidateTask(this));
            }
        }
    }

    /**
     * Hides the current menu of the reader widget, if there is one.
     */
    public final void hideCurrentMenu() {

        ZLAndroidWidget widget = getReaderWidget();
        MenuController menuController = null;
        if (widget != null) {
            menuController = widget.getMenuController();
        }
        if (menuController != null) {
            menuController.hideCurrentMenu();
        }
    }

    /**
     * Chapter and text position are read now, so ReportPageRunnable reports the position at call
     * time even if the list moves later.
     */
    public void reportCurrentPage() {
        ChapterInfo chapter = getCurrentChapter();
        if (chapter == null) {
            return;
        }
        int chapterIndex = chapter.chapterIndex;
        String sizeOfTextBefore = chapter.textPosition;
        FBReader f = ReaderUtility.getFBReader();
        if (f != null) {
            f.a(new ReportPageRunnable(this, chapterIndex, sizeOfTextBefore), 300L);
        }
    }

    /**
     * Posts an ApplyBitmapsTask carrying both bitmaps, the direction and the chapter to the UI
     * thread.
     */
    public void showPageBitmaps(Bitmap currentPage, Bitmap nextPage, boolean forward, ChapterInfo chapter) {
        AndroidLibrary lib = (AndroidLibrary) ZLibrary.Instance();
        if (lib != null) {
            Activity fbReader = lib.getFBReader();
            if (fbReader != null) {
                fbReader.runOnUiThread(new ApplyBitmapsTask(this, currentPage, nextPage, chapter, forward));
            }
        }
    }

    /**
     * Loads a position on the adapter; without an adapter it does nothing.
     */
    public void loadPosition(int index, String tag) {
        if (adapter == null) {
            return;
        }
        adapter.load(index, tag);
    }

    /**
     * Loads index -1 with the chapter-start tag.
     */
    public void resetPosition() {
        loadPosition(-1, ReaderData.positionString(0, 0, 0));
    }

    /** The chapters in the book's catalog; 0 without one. */
    public int getChapterCount() {
        ReaderData data = ReaderUtility.getReaderData();
        return data == null || data.catalog == null ? 0 : data.catalog.chapters.size();
    }

    /**
     * True requests the next chapter, false the previous one, through
     * setCurrentPositionAtBoundary.
     */
    public void prefetchAround(boolean forward) {
        setCurrentPositionAtBoundary(forward);
    }

    public void refresh() {
        showMenuOnUi();
    }

    /** The free-reading state changed: every page is drawn again. */
    public void refreshFreeState() {
        clearCache();
    }

    /** The text layout changed (e.g. the font size): every page is laid out and drawn again. */
    public void refreshLayout() {
        clearCache();
    }

    /**
     * Both getCurrentIndex and getCurrentChapterIndex return getVisibleChapterIndex.
     */
    public int getCurrentIndex() {
        return getVisibleChapterIndex();
    }

    public int getCurrentChapterIndex() {
        return getVisibleChapterIndex();
    }

    /**
     * The static accessors below each read or write one field of the given controller; the setters
     * return the value they store.
     */
    public static View getLoadingView(ShiftPageViewController controller) {
        return controller.loadingView;
    }

    public static ImageView getHeaderImage(ShiftPageViewController controller) {
        return controller.headerImage;
    }

    public static ImageView getFooterImage(ShiftPageViewController controller) {
        return controller.footerImage;
    }

    public static View getFooterView(ShiftPageViewController controller) {
        return controller.pageBarView;
    }

    public static ScrollConfig getSettings(ShiftPageViewController controller) {
        return controller.scrollConfig;
    }

    public static BookReader getAdapter(ShiftPageViewController controller) {
        return controller.adapter;
    }

    public static ShiftPageListView getListView(ShiftPageViewController controller) {
        return controller.listView;
    }

    public static ViewGroup getContainer(ShiftPageViewController controller) {
        return controller.container;
    }

    public static float setTouchX(ShiftPageViewController controller, float x) {
        controller.touchX = x;
        return x;
    }

    /**
     * Stores into touchY.
     */
    public static float setLastY(ShiftPageViewController controller, float y) {
        controller.touchY = y;
        return y;
    }

    public static ScrollConfig setSettings(ShiftPageViewController controller, ScrollConfig settings) {
        controller.scrollConfig = settings;
        return settings;
    }

    public static float getTouchX(ShiftPageViewController controller) {
        return controller.touchX;
    }

    public static float getLastY(ShiftPageViewController controller) {
        return controller.touchY;
    }

    /**
     * Stores into flingY.
     */
    public static float setTouchYDelta(ShiftPageViewController controller, float delta) {
        controller.flingY = delta;
        return delta;
    }

    public static float getTouchYDelta(ShiftPageViewController controller) {
        return controller.flingY;
    }
}
