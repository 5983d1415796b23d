/*
 * Drives the bottom banner ad that is painted over reader page bitmaps. An ad view, supplied
 * through bind or fetched from AdManager.getAdView, is measured and drawn into adBitmap at the
 * reading layout's size by refreshBitmap and drawReaderPage. drawAdOnBitmap and drawAdOverlay then
 * paint that bitmap at the bottom of a page when canShowAd accepts the chapter. handleAdState and
 * updateAdVisibility move the inherited shiftState between 0 (show, with a load through
 * loadBanner) and 3 (hide). The controller is reached as a singleton through getInstance, while
 * refreshInterval and the loading flag are static, and refreshes run as delayed runnables.
 */
package reader.ad;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.baidu.searchbox.novelinterface.NovelAPIDelegate;
import com.baidu.searchbox.novelinterface.info.NovelInfo;
import com.example.novelaarmerge.R;

import java.util.concurrent.atomic.AtomicBoolean;

import app.reader.AdManager;
import novelsdk.core.lib.reader.ConnectionState;
import app.reader.menu2.ReaderUtility;
import app.reader.view.ShiftPageViewController;
import novelapi.NovelDelegateHolder;
import common.PlayerHelper;
import chapter.ChapterInfo;
import core.text.book.chapter.model.ChapterList;
import reader.core.book.ChapterStatus;
import reader.core.view.ChapterPosition;
import novel.reader.ReaderApplication;
import scheduler.TaskScheduler;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

/**
 * 底部 banner 广告控制器：
 * - 根据阅读状态切换广告展示状态；
 * - 将广告视图渲染为 Bitmap 并叠加到阅读页面上。
 */
public class ReaderBannerAd extends AdViewBase {
    /** 广告刷新间隔（秒）；<=0 表示关闭自动刷新。 */
    public static int refreshInterval;
    /**
     * Created lazily by getInstance; drawAdOnBitmap reads the ad bitmap from this instance rather
     * than from the receiver.
     */
    public static ReaderBannerAd instance;
    /** 设置刷新间隔后置为 true，安排刷新后置为 false。 */
    public volatile boolean refreshRequested;
    /** 防重复加载广告的标记。 */
    public static AtomicBoolean loading;
    /**
     * Posted on adView with a 500 ms delay by postDelayedRefresh.
     */
    public Runnable pendingRunnable = new BitmapRefreshTask(this);
    /**
     * Posted through TaskScheduler by scheduleRefresh after refreshInterval seconds.
     */
    public Runnable refreshTask = new AdRefreshTask(this);

    /**
     * 根据当前阅读状态变更广告展示状态：
     * - state==0：尝试加载/展示广告（受自动滚动和内容合法性限制）；
     * - state==3：根据冻结状态或当前态隐藏广告；
     * - 其他状态值忽略。
     */
    @Override
    public int handleAdState(int state) {
        FBReader reader = ReaderUtility.getFBReader();
        // When there is no reader, or reader.Aa() is false, the state is returned untouched and
        // nothing is scheduled.
        if (reader == null || !reader.Aa()) {
            return shiftState;
        }
        if (state != 0) {
            if (state == 3) {
                // A bridge value of "1" for freezeState freezes the current state, so a hide
                // request is ignored.
                if (TextUtils.equals("1", ReaderUtility.getBridgeValue("freezeState"))) {
                    return shiftState;
                }
                // The hide task is posted only when isStateNone() reports false; the state becomes
                // 3 either way.
                if (!isStateNone()) {
                    FBReader theReader = ReaderUtility.getFBReader();
                    if (theReader != null) {
                        theReader.runOnUiThread(new AdHideTask(this, theReader));
                    }
                }
                setState(3);
            }
        }else {
            // && binds tighter than ||, so this reads (auto scroll on and legal banner allowed) or
            // canShowAdForCurrent().
            if (ShiftPageViewController.isAutoScrollEnabled() && ReaderUtility.canShowLegalBannerAd()
                    || canShowAdForCurrent()) {
                loadAdOnUiThread();
                // A load already flagged in the static flag suppresses a second requestAd.
                if (loading == null || !loading.get()) {
                    loadBanner();
                }
            }
        }
        return shiftState;
    }

    /**
     * 判断当前章节与相邻章节的广告可用状态：
     * 0 两者均可用；2 相邻章节 payType 为 0；其余返回 1。
     */
    public int getNeighborState(ChapterPosition position, boolean forward) {
        // Returns 1 when the book controller, the current chapter or the neighbor is missing, and
        // also when neither rule below matches.
        ChapterList bookController = ReaderUtility.getBookController();
        if (bookController == null) {
            return 1;
        }
        ChapterInfo cur = bookController.getChapter(position);
        if (cur != null) {
            // When the page-ad manager is in state 0, the current chapter's availability comes
            // from isAdHidden() and the neighbor counts as available outright.
            boolean usingPageAdState = ReaderAdManager.getInstance().shiftState == 0;
            boolean curAvailable = usingPageAdState ? ReaderAdManager.getInstance().isAdHidden() : cur.available;
            if (forward) {
                ChapterInfo nextChapter = bookController.getChapter(ChapterPosition.next);
                if (nextChapter != null) {
                    boolean nextAvailable;
                    if (usingPageAdState) {
                        nextAvailable = true;
                    } else {
                        // Otherwise checkChapterAdInterval decides, from the neighbor's index and
                        // the absolute refCount, whether a page ad is due there; if it is,
                        // isAdHidden() stands in for the neighbor's own available flag.
                        int refCount = Math.abs(ReaderAdManager.getInstance().refCount);
                        boolean shouldShowPageAd = ReaderUtility.checkChapterAdInterval(
                                nextChapter.index, refCount, false);
                        nextAvailable = shouldShowPageAd ? ReaderAdManager.getInstance().isAdHidden()
                                : nextChapter.available;
                    }
                    if (curAvailable && nextAvailable) {
                        return 0;
                    }
                    // Checked only after the both-available test fails, so 0 wins over 2; e.g.
                    // current unavailable with next payType 0 gives 2, with next payType 1 gives
                    // 1.
                    if (nextChapter.payType == 0) {
                        return 2;
                    }
                }
            } else {
                // Same rules as the forward branch, applied to the previous chapter.
                ChapterInfo prevChapter = bookController.getChapter(ChapterPosition.previous);
                if (prevChapter != null) {
                    boolean prevAvailable;
                    if (usingPageAdState) {
                        prevAvailable = true;
                    } else {
                        int refCount = Math.abs(ReaderAdManager.getInstance().refCount);
                        boolean shouldShowPageAd = ReaderUtility.checkChapterAdInterval(
                                prevChapter.index, refCount, false);
                        prevAvailable = shouldShowPageAd ? ReaderAdManager.getInstance().isAdHidden()
                                : prevChapter.available;
                    }
                    if (curAvailable && prevAvailable) {
                        return 0;
                    }
                    if (prevChapter.payType == 0) {
                        return 2;
                    }
                }
            }
        }
        return 1;
    }

    /**
     * 将广告视图渲染到与阅读布局同尺寸的 Bitmap 上，供阅读器页面叠加绘制。
     *
     * @param origin 复用的原始 bitmap（可为空）
     * @param adView 需要渲染的广告视图
     * @return 包含广告视图的 Bitmap（阅读器或布局不可用时为空）
     */
    public Bitmap drawReaderPage(Bitmap origin, View adView) {
        FBReader reader = ReaderUtility.getFBReader();
        if (reader == null) {
            return null;
        }
        RelativeLayout reading = reader.A0();
        if (reading == null) {
            return null;
        }
        // An unmeasured layout reports width 0, so the screen dimension is used instead.
        int width = reading.getMeasuredWidth();
        if (width <= 0) {
            width = getScreenDimension();
        }
        // Holds the bitmap height: the layout's measured height, or getDimen52_5dp() when the
        // layout is not yet measured.
        int dimen52_5dp = reading.getMeasuredHeight();
        if (dimen52_5dp <= 0) {
            dimen52_5dp = ReaderUtility.getDimen52_5dp();
        }
        try {
            // 原 bitmap 可用且宽度一致时直接复用
            if (origin == null || origin.isRecycled() || origin.getWidth() != width) {
                // Only width and recycled state decide reuse, so a reused bitmap keeps whatever
                // height it already had; new bitmaps use RGB_565, which has no alpha channel.
                Bitmap bitmap = Bitmap.createBitmap(width, dimen52_5dp, Bitmap.Config.RGB_565);
                // The replaced bitmap goes to the lazily created tailBitmaps cache instead of
                // being dropped; a cache failure is printed and does not stop the swap.
                if (origin != null && origin != bitmap) {
                    try {
                        if (BitmapCaches.tailBitmaps == null) {
                            BitmapCaches.tailBitmaps = new BitmapLruCache();
                        }
                        BitmapCaches.tailBitmaps.addBitmap(origin);
                    } catch (Throwable e3) {
                        e3.printStackTrace();
                    }
                }
                origin = bitmap;
            }
        } catch (Throwable e2) {
            e2.printStackTrace();
        }
        if (adView != null) {
            try {
                // 1073741824 is MeasureSpec.EXACTLY, forcing the ad view to exactly the bitmap's
                // width and height before layout and draw.
                adView.measure(View.MeasureSpec.makeMeasureSpec(width, 1073741824),
                        View.MeasureSpec.makeMeasureSpec(dimen52_5dp, 1073741824));
                adView.layout(0, 0, adView.getMeasuredWidth(), adView.getMeasuredHeight());
                // Any failure in measure, layout or draw is printed and the bitmap is still
                // returned.
                adView.draw(new Canvas(origin));
            } catch (Throwable e3) {
                e3.printStackTrace();
            }
        }
        return origin;
    }

    /**
     * 在页面 Bitmap 上绘制广告（仅在允许展示时执行）。
     *
     * @param tailBitmap 待绘制广告的页面 Bitmap
     * @param target     章节位置，用于获取具体章节信息
     * @return 可能被广告改写过的 Bitmap
     */
    public Bitmap drawAdOnBitmap(Bitmap tailBitmap, ChapterPosition target) {
        // A missing controller, a missing or hidden chapter, or a refused chapter all return the
        // page bitmap unchanged.
        ChapterList mBookController = ReaderUtility.getBookController();
        if (mBookController == null) {
            return tailBitmap;
        }
        ChapterInfo chapter = mBookController.getChapter(target);
        if (chapter == null || chapter.hidden) {
            return tailBitmap;
        }
        if (canShowAd(chapter)) {
            ReaderBannerAd instance2 = getInstance();
            Bitmap adViewBitmap = instance2.adBitmap;
            // A recycled ad bitmap is passed as null, which makes drawAdOverlay return the page
            // without painting.
            tailBitmap = drawAdOverlay(tailBitmap,
                    adViewBitmap != null && adViewBitmap.isRecycled() ? null : instance2.adBitmap, chapter);
        }
        return tailBitmap;
    }

    /**
     * 判断指定章节是否可展示广告：会综合广告可用性、章节状态、登录状态等信息。
     */
    public final boolean canShowAd(ChapterInfo info) {
        // Rejections come in a fixed order: legal banner flag, loading status, the page-ad login
        // rule, hidden, unavailable, blocked or free limit, and finally a status whitelist that
        // also needs an adView.
        if (!ReaderUtility.canShowLegalBannerAd()) {
            return false;
        }
        AdManager adProvider = ReaderUtility.getNovelBridge();
        // The chapter key built from the index is checked against the bridge's block list; a
        // missing bridge counts as blocked.
        boolean adAllowed = adProvider != null && !adProvider.isBlocked(ReaderUtility.buildChapterKey(info.index));
        int freeLimit = ReaderUtility.getFreeLimit(info.index);
        int chapterIndex = info.index;
        AdManager novelBridge = ReaderUtility.getNovelBridge();
        boolean showPageAd = novelBridge != null && !novelBridge.isBlocked(ReaderUtility.buildChapterKey(chapterIndex));
        if (showPageAd) {
            ReaderUtility.getDimen52_5dp();
        }
        // Due-ness of a page ad uses the absolute refCount, so a negative count is treated like
        // its positive value.
        int objectHash = Math.abs(ReaderAdManager.getInstance().refCount);
        boolean shouldShowPageAd = ReaderUtility.checkChapterAdInterval(
                info.index, objectHash, false);
        ChapterStatus status = info.status;
        if (status == ChapterStatus.Preparing
                || status == ChapterStatus.Failed_Login
                || status == ChapterStatus.Failed_Pay) {
            return false;
        }
        if (shouldShowPageAd) {
            // When a page ad is due, a logged-out session blocks the banner unless the manager
            // reports the ad hidden. The session is the host account's (PlayerHelper).
            if (!PlayerHelper.isLogin()
                    && !ReaderAdManager.getInstance().isAdHidden()) {
                return false;
            }
        }
        if (info.hidden) {
            return false;
        }
        if (!info.available) {
            return false;
        }
        // A free limit of 0 or below blocks the banner just as a block-list hit does.
        if (!adAllowed || freeLimit <= 0) {
            return false;
        }
        // Example: a Ready, available, unhidden, unblocked chapter with free limit 3 and an adView
        // set returns true, unless a page ad is due while logged out and isAdHidden() is false.
        return (info.status == ChapterStatus.Ready || info.status == ChapterStatus.AD
                || info.status == ChapterStatus.Failed_Data) && adView != null;
    }

    /**
     * 确保在 UI 线程请求广告视图，主线程直接调用，子线程则提交到当前 adView 的消息队列。
     */
    public final void showAdOnUiThread() {
        // Compares the main looper's thread with the caller's, since the delegate request below
        // touches the view tree.
        boolean onMainThread = Looper.getMainLooper().getThread() == Thread.currentThread();
        if (!onMainThread) {
            if (adView != null) {
                // Off the main thread the call re-enters through BannerAdRequestTask on adView's
                // queue; with no adView the request is dropped.
                adView.post(new BannerAdRequestTask(this));
                return;
            }
            return;
        }
        NovelAPIDelegate novelAPIDelegate = NovelDelegateHolder.delegate;
        ConnectionState connection = ReaderUtility.getReaderPresenter();
        // Both the delegate and the presenter are needed; the request carries book name, chapter
        // title, id, reading duration and extra params, and the container is first given its
        // placeholder.
        if (novelAPIDelegate != null && connection != null) {
            NovelInfo novelInfo = new NovelInfo();
            novelInfo.setNovelName(connection.novelName);
            novelInfo.setChapterName(connection.chapterTitle);
            novelInfo.setNovelId(connection.bookId);
            novelInfo.setReaderDuration(ReaderUtility.getReadingDuration());
            novelInfo.setExtInfo(ReaderUtility.getParams());
            novelAPIDelegate.onRequestBannerAdView(ensureAdContainer(adView), novelInfo);
        }
    }

    public ReaderBannerAd() {
        // Resets the shared static flag, so constructing an instance clears any pending-load mark.
        loading = new AtomicBoolean(false);
    }

    /**
     * 将广告图绘制到页面位图底部，自动处理章节显示条件和底部偏移。
     */
    public static Bitmap drawAdOverlay(Bitmap bitmap, Bitmap adBitmap, ChapterInfo chapterInfo) {
        try {
            // The page bitmap and ad bitmap must both exist and the chapter page must be
            // available; otherwise the page is returned unpainted.
            if (bitmap != null && adBitmap != null && ReaderUtility.isPageAvailable(chapterInfo)) {
                Canvas canvas = new Canvas(bitmap);
                SurfaceView widget = ReaderUtility.getReaderWidget();
                if (widget == null) {
                    return bitmap;
                }
                // Bottom-aligns the ad: e.g. a 1920 px widget and a 158 px ad put its top edge at
                // y 1762; a zero-height ad moves the offset up by a further 34dp.
                int height = widget.getHeight() - adBitmap.getHeight();
                if (adBitmap.getHeight() == 0) {
                    height -= ReaderUtility.getDimen34dp();
                }
                canvas.drawBitmap(adBitmap, 0.0f, (float) height, null);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 按刷新间隔延时执行刷新任务；间隔 <=0 时不安排。
     */
    public void scheduleRefresh() {
        // The request flag clears even when nothing is scheduled because there is no reader
        // instance or the interval is not positive.
        refreshRequested = false;
        ReaderApplication readerInstance = ReaderUtility.getReaderInstance();
        if (readerInstance != null && refreshInterval > 0) {
            // The interval is in seconds; 30 becomes a 30000 ms delay.
            TaskScheduler.postDelayed(refreshTask, refreshInterval * 1000);
        }
    }

    /**
     * 确保容器中存在默认占位图；第 1 个之后的子视图中隐藏默认占位图，其余显示。
     */
    public final ViewGroup ensureAdContainer(View view) {
        if (view == null) {
            return null;
        }
        // The view must be a ViewGroup; anything else throws ClassCastException here.
        ViewGroup container = (ViewGroup) view;
        View lastView = container.findViewWithTag("default_ad");
        // Found by its "default_ad" tag, the placeholder is created and added at most once per
        // container, filling it with match_parent params.
        if (lastView == null) {
            lastView = new NovelContainerImageView(container.getContext());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
            ((NovelContainerImageView) lastView).setScaleType(ImageView.ScaleType.CENTER_CROP);
            ((NovelContainerImageView) lastView).setImageResource(R.drawable.bdreader_sdk_ad_bottom_default);
            lastView.setTag("default_ad");
            container.addView((View) lastView, params);
        }
        int count = container.getChildCount();
        // Child 0 is never touched; from index 1 on, the placeholder is hidden and every other
        // child is shown. E.g. an empty container keeps its new placeholder visible at index 0,
        // while one already holding an ad view hides the placeholder added at index 1.
        int index = 1;
        while (index < count) {
            View child = container.getChildAt(index);
            child.setVisibility(lastView == child ? View.GONE : View.VISIBLE);
            index++;
        }
        return container;
    }

    /**
     * 单例获取控制器。
     */
    public static ReaderBannerAd getInstance() {
        // Double-checked lazy creation: the unsynchronized read serves the common path and the
        // locked re-check stops two threads creating separate instances.
        if (instance != null) {
            return instance;
        }
        synchronized (ReaderBannerAd.class) {
            if (instance == null) {
                instance = new ReaderBannerAd();
            }
        }
        return instance;
    }

    /**
     * 绑定广告视图并同步到阅读器：包括状态、刷新策略、首次渲染等。
     *
     * @param adView 最新的广告视图（可为空）
     * @param url    不为空时立即触发广告加载
     */
    public void bind(View adView, String url) {
        // Order matters: the view is stored first because the ad request, refresh scheduling and
        // refreshBitmap all read adView.
        this.adView = adView;
        showAdOnUiThread();
        scheduleRefresh();
        refreshBitmap();
        // The state changes only when the current chapter may show the banner: an available page
        // moves to 0, with an extra immediate load when url is non-empty, otherwise to 3.
        if (canShowAdForCurrent()) {
            if (ReaderUtility.isPageAvailable(ReaderUtility.getCurrentChapter())) {
                handleAdState(0);
                if (!TextUtils.isEmpty(url)) {
                    loadBanner();
                }
            } else {
                handleAdState(3);
            }
        }
        ZLAndroidWidget readerWidget = ReaderUtility.getReaderWidget();
        // Runs regardless of the chapter check, calling G(true) only while the page-ad manager
        // reports isStateNone().
        if (readerWidget != null && ReaderAdManager.getInstance().isStateNone()) {
            readerWidget.G(true);
        }
    }

    /**
     * 判断指定章节是否存在广告（依赖章节信息）。
     */
    public boolean hasAd(ChapterPosition target) {
        ChapterList mBookController = ReaderUtility.getBookController();
        if (mBookController == null) {
            return false;
        }
        // Only the chapter's available flag counts here; block lists and status are not consulted.
        ChapterInfo info = mBookController.getChapter(target);
        return info != null && info.available;
    }

    /**
     * 更新内部广告状态。
     */
    public final void setState(int state) {
        shiftState = state;
    }

    /**
     * 设置刷新间隔（秒），并标记已请求刷新。
     */
    public void setRefreshInterval(int interval) {
        refreshInterval = interval;
        refreshRequested = true;
    }

    /**
     * 同步触发底部 bar 广告加载；同步锁避免重入。
     */
    public final synchronized void loadBanner() {
        // Without a bridge the call returns before the loading flag is set, so a later
        // handleAdState(0) may try again.
        AdManager adManager = ReaderUtility.getNovelBridge();
        if (adManager == null) {
            return;
        }
        // The flag is raised before requestAd so that handleAdState calls during the request see
        // the load as pending.
        loading.set(true);
        adManager.requestAd("banner");
    }

    public void postDelayedRefresh() {
        // Does nothing when either the runnable or adView is null.
        Runnable runnable = pendingRunnable;
        if (runnable != null) {
            View view = adView;
            if (view != null) {
                view.postDelayed(runnable, 500);
            }
        }
    }

    /**
     * 根据当前章节是否可展示广告切换展示状态。
     */
    public void updateAdVisibility() {
        int state;
        // When the banner may show but isStateNone() is false, the method returns with no state
        // change; otherwise it hands 0 or 3 to handleAdState.
        if (ReaderUtility.isPageAvailable(ReaderUtility.getCurrentChapter())
                && canShowAdForCurrent()) {
            if (!isStateNone()) {
                return;
            }
            state = 0;
        } else {
            state = 3;
        }
        handleAdState(state);
    }

    /**
     * 根据当前 bitmap 与广告视图生成最终可绘制图；若 adBitmap 创建失败返回 false。
     */
    public boolean refreshBitmap() {
        FBReader reader = ReaderUtility.getFBReader();
        if (reader == null) {
            return false;
        }
        RelativeLayout readerLayout = reader.A0();
        if (readerLayout == null) {
            return false;
        }
        try {
            // Falls back to the bridge's ad view only when none is bound, so a bound view is kept.
            if (adView == null) {
                AdManager adManager = ReaderUtility.getNovelBridge();
                if (adManager != null) {
                    View adV = adManager.getAdView(true);
                    if (adV != null) {
                        adView = adV;
                    }
                }
            }
            // Reuses the previous adBitmap when its width still matches.
            adBitmap = drawReaderPage(adBitmap, adView);
            // While the page-ad manager reports the ad hidden, the banner is also painted straight
            // onto the manager's cached page bitmap.
            if (ReaderAdManager.getInstance().isAdHidden()) {
                drawAdOverlay(ReaderAdManager.getInstance().getCachedBitmap(), adBitmap, ReaderUtility.getCurrentChapter());
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // Reports true whenever adBitmap is non-null, even if an exception was caught after it was
        // set.
        return adBitmap != null;
    }

    /**
     * 判断当前章节是否可展示广告，用于调度入口。
     */
    public boolean canShowAdForCurrent() {
        ChapterInfo current = ReaderUtility.getCurrentChapter();
        if (current == null) {
            return false;
        }
        return canShowAd(current);
    }

    public void loadAdOnUiThread() {
        // Skips without a reader; otherwise AdViewAttachTask runs on the reader's UI thread.
        FBReader reader = ReaderUtility.getFBReader();
        if (reader == null) {
            return;
        }
        reader.runOnUiThread(new AdViewAttachTask(this, reader));
    }
}
