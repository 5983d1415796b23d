/*
 * Static helpers that find the live reader objects and pass messages between the reader and its
 * host app. The FBReader activity is found through ZLibrary's AndroidLibrary, the
 * ReaderApplication through ReaderHolder, and the widget, controllers and catalogs through those
 * two. Each lookup returns null when a link in that chain is missing, and callers then stop or
 * return a neutral value. Host traffic goes through the AdManager that BannerAdRenderer holds for
 * the reader context, and handleJsCommand routes host commands by name. Many methods branch on
 * ShiftPageViewController.isShiftMode(), which separates the scroll (shift) layout from the
 * page-turn layout.
 */
package app.reader.menu2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.example.novelaarmerge.R;

import app.reader.AdManager;
import sdk.novel.core.reader.BannerAdRenderer;
import app.reader.ReaderSession;
import app.reader.bridge.CommandMessageHandler;
import app.reader.menu3.BottomBarRefreshTask;
import app.reader.menu3.DialogCloseListener;
import app.reader.menu3.MainMenuRefreshTask;
import app.reader.menu3.MenuCloseTask;
import app.reader.menu3.ReaderReleaseTask;
import app.reader.menu3.ShowPageTask;
import app.reader.setting.ScreenTimeout;
import app.reader.stat.StatEvent;
import app.reader.stat.StatListener;
import app.novel.shelf.StatsLogger;
import app.reader.theme.ThemeChangeListener;
import app.reader.view.AutoScroll;
import app.reader.view.ShiftPageViewController;

import reader.ad.AdViewBase;
import reader.ad.TallaTraAd;
import reader.ad.ReaderAdManager;
import reader.ad.ReaderBannerAd;

import reader.bundle.BundleBuilder;
import reader.catalog.Catalog;
import reader.catalog.CatalogGroup;
import model.CatalogItem;
import reader.catalog.ReaderData;
import app.novel.util.NovelUtils;
import chapter.ChapterExtra;
import chapter.ChapterInfo;
import novel.reader.ReaderApplication;
import app.reader.assets.AndroidLibrary;
import core.text.book.chapter.model.ChapterList;
import reader.core.book.ChapterStatus;
import reader.core.book.PageBlock;
import reader.core.chapter.LoadState;
import reader.core.view.ChapterPosition;
import reader.core.view.PageView;
import reader.core.view.TurnDirection;
import reader.device.NotchUtils;
import reader.holder.LibraryHolder;
import reader.holder.ReaderHolder;
import reader.lifecycle.MainLiteReaderLifecycleDispatcher;
import reader.model.PageController;
import reader.model.PageRange;
import reader.model.Position;
import reader.model.TextPosition;
import reader.page.PageState;
import reader.store.CatalogStore;
import scheduler.TaskScheduler;
import common.CommonUtils;
import reader.theme.ThemeManager;
import reader.util.PageRefreshManager;
import app.novel.ui.Logger;

import ui.lastpage.LastPageHelper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.HyperLinkTextManager;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ReaderUtility {

    /**
     * Key/value parameters for the host, created on first use. putParam and getParams change it
     * only while holding the ReaderUtility class lock.
     */
    public static Map<String, String> paramCache;

    /**
     * Optional source of extra parameters that getParams merges into paramCache on each call.
     */
    public static ParamProvider paramProvider;
    /**
     * Added to the parameters under "feeditem" by getParams when non-empty; it starts as the empty
     * string, so nothing is added until it is set.
     */
    public static String feedItem = "";
    public static int retryCount;
    public static int statusCode;

    public static String sessionBookId;
    public static String pendingEvent;

    public static boolean debugEnabled;

    /**
     * Ads and danmu may appear only when the reader's W0 check passes, the reader is not paused,
     * auto-scroll is neither running nor paused, and the page ad is not already on screen.
     * showPageDanmu stops early unless this holds.
     */
    public static boolean isAdAllowed() {
        return (isReaderBusy() && !isPaused() && !AutoScroll.scrolling && !AutoScroll.paused
                && !ReaderAdManager.getInstance().isShown());
    }


   /**
    * Returns the ReaderAdManager page interval; the index passed in does not change the result.
    */
   public static int getFreeLimit(int currentIndex) {
        return ReaderAdManager.getInstance().getInterval();
    }


    /**
     * Time in milliseconds of the last check that fell outside its window; isWithinInterval reads
     * and moves it.
     */
    public static long lastCheckTime;

    /**
     * Throttle check. It returns true while less than curInterval ms has passed since
     * lastCheckTime, and leaves the timestamp alone in that case. For example, with lastCheckTime
     * 10000 and curInterval 1000: at 10500 the gap is 500, so it returns true; at 11500 the gap is
     * 1500, so it returns false and lastCheckTime becomes 11500.
     */
    public static boolean isWithinInterval(long curInterval) {
        long currentTime = System.currentTimeMillis();
        long interval = currentTime - lastCheckTime;
        // A gap of zero or less (a second call in the same millisecond, or a clock that moved
        // back) counts as outside the window, so the timestamp is reset. The first call, with
        // lastCheckTime 0, also returns false.
        if (0 < interval && interval < curInterval) {
            return true;
        }
        lastCheckTime = currentTime;
        return false;
    }

    /**
     * Reports the FBReader's W0 result. It is false when there is no FBReader or the call throws,
     * so callers can use it before the reader exists.
     */
    public static boolean isReaderBusy() {
        try {
            FBReader r = getFBReader();
            if (r != null) {
                return r.W0();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same pattern as isReaderBusy, using V0; false when there is no reader or the call throws.
     * getChapterEndCommentView needs it to be true.
     */
    public static boolean isReaderReady() {
        try {
            FBReader r = getFBReader();
            if (r != null) {
                return r.V0();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * True only when the host's "freezeState" value is exactly "1"; a missing bridge gives null,
     * which compares unequal, so the result is false.
     */
    public static boolean isFrozen() {
        return TextUtils.equals("1", getBridgeValue("freezeState"));
    }
    /**
     * The page widget of the open ReaderApplication, or null before a reader is registered in
     * ReaderHolder.
     */
    public static ZLAndroidWidget getReaderWidget()
    {
        ZLAndroidWidget widget = null;
        ReaderApplication reader = (ReaderApplication) ReaderHolder.instance;
        if(reader != null){
            widget = (ZLAndroidWidget) reader.getPageView();
        }
        return widget;
    }

    public static ReaderApplication getReaderInstance()
    {
        return (ReaderApplication) ReaderHolder.instance;
    }

    /** The open book's record for the host: its id, name and the chapter shown; null without a book. */
    public static novelsdk.core.lib.reader.ConnectionState getReaderPresenter() {
        ReaderApplication reader = getReaderInstance();
        if (reader == null || reader.book == null) {
            return null;
        }
        novelsdk.core.lib.reader.ConnectionState state = reader.book.createBookInfo();
        state.novelName = reader.book.title;
        ChapterInfo chapter = getCurrentChapter();
        state.chapterTitle = chapter != null ? chapter.title : null;
        return state;
    }

    /**
     * The FBReader activity comes from the ZLibrary singleton only when that singleton is an
     * AndroidLibrary; otherwise the result is null.
     */
    public static FBReader getFBReader(){
        ZLibrary androidLibrary = ZLibrary.Instance();
        if( androidLibrary!=null && androidLibrary instanceof AndroidLibrary){
            return ((AndroidLibrary) androidLibrary).getFBReader();
        }
        return null;
    }

    public static ShiftPageViewController getShiftViewController()
    {
        ShiftPageViewController  shiftPageViewController = null;
        ZLAndroidWidget widget = ReaderUtility.getReaderWidget();
        if(widget != null){
            shiftPageViewController = widget.getShiftViewController();
        }
        return shiftPageViewController;
    }

    /** The scroll reading view controller (getShiftViewController). */
    public static ShiftPageViewController getShiftPageView() {
        return getShiftViewController();
    }

    /** The host bridge (getNovelBridge). */
    public static AdManager getAdManager() {
        return getNovelBridge();
    }

    /** Hands a reader command to a reader-mode receiver. */
    public static void dispatch(app.reader.menu3.ReaderModeReceiver receiver, JSONObject command) {
        if (receiver != null) {
            receiver.onReceive(command);
        }
    }

    /** The scroll layout is only rebuilt in scroll (shift) mode. */
    public static boolean isShiftRefreshDisabled() {
        return !ShiftPageViewController.isShiftMode();
    }


    /**
     * The ReaderApplication's controller is returned only when it is a ChapterList, which holds
     * the reader data and the current chapter in page mode. getReaderData and getCurrentChapter
     * depend on it.
     */
    public static ChapterList getBookController()
    {
        ReaderApplication readerInstance = ReaderUtility.getReaderInstance();
        if(readerInstance != null){
            PageController reader = readerInstance.controller;
            if(reader != null && reader instanceof ChapterList){
                return (ChapterList) reader;
            }
        }
        return null;
    }

    public static PayPreviewController getPayPreviewController()
    {
        ZLAndroidWidget widget = ReaderUtility.getReaderWidget();
        if(widget!= null){
            return widget.getPayPreviewController();
        }
        return null;
    }
    /**
     * Tells the host to clear the current page's danmu. It sends the same NOTIFY_SHOW_PAGE_DANMU
     * notice that showPageDanmu uses, with clearDanmu set to true. Nothing is sent while the page
     * ad is shown, without a bridge, or when the page parameters cannot be built.
     */
    public static void clearPageDanmu() {
        if (ReaderAdManager.getInstance().isShown()) {
            return;
        }
        AdManager adManager = getNovelBridge();
        if (adManager == null) {
            return;
        }
        // A null chapter makes buildPageParams use the current chapter; its result is null if
        // anything in the build throws.
        JSONObject obj = ReaderUtility.buildPageParams(null);
        if (adManager != null && obj != null) {
            try {
                obj.put("clearDanmu", true);
                adManager.notifyHost("NOTIFY_SHOW_PAGE_DANMU", obj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 重置广告的相关状态
     */
    public static void resetAdState() {
        // Resets the page ad's reference count to zero and passes state 3 to the page ad and the
        // chapter-tail ad, each only if it is shown. It then schedules a ReaderReleaseTask one
        // second later.
        ReaderAdManager adManager = ReaderAdManager.getInstance();
        adManager.refCount = 0;
        if(adManager.isShown()){
            adManager.handleAdState(3);
        }
        TallaTraAd ctAd = TallaTraAd.getInstance();
        if(ctAd.isShown()){
            ctAd.handleAdState(3);
        }
        TaskScheduler.postDelayed(new ReaderReleaseTask(), 1000L);
    }

    /**
     * The bottom bar is refreshed on the UI thread. The menu controller is looked up on the
     * calling thread first and may be null when it reaches the task.
     */
    public static void updateFreeEntrance() {
        Activity activity = getFBReader();
        if (activity == null) {
            return;
        }
        MenuController mc = ReaderUtility.getMenuController();
        activity.runOnUiThread(new BottomBarRefreshTask(mc));
    }

    public static Context getReaderContext()
    {
        ZLAndroidWidget data = ReaderUtility.getReaderWidget();
        Context context = null;
        if(data == null){
            return null;
        }
        context =  data.getContext();

        return context;
    }

    /**
     * Follows ZLibrary → AndroidLibrary → reader widget; the widget must be a ZLAndroidWidget to
     * hold a menu controller, otherwise the result is null.
     */
    public static MenuController getMenuController() {
        AndroidLibrary library = (AndroidLibrary) ZLibrary.Instance();
        if (library == null) {
            return null;
        }
        View data = library.getReaderWidget();
        if (!(data instanceof ZLAndroidWidget)) {
            return null;
        }
        return ((ZLAndroidWidget) data).getMenuController();
    }

    /**
     * Returns the reader data's liteCatalog, the catalog that the host catalog commands fill in.
     * getCatalog returns the separate main catalog.
     */
    public static Catalog getCatalogGroup(){
        ReaderData readerData = getReaderData();
        if (readerData == null){
            return null;
        }else {
            return  readerData.liteCatalog;
        }
    }

    public static void sendBridgeEvent(String event, String value, int type) {
        if (ReaderHolder.instance == null) {
            return;
        }
        AdManager adManager = getNovelBridge();
        if (adManager == null) {
            return;
        }
        adManager.sendEvent(event, value, type);
    }

    /**
     * Assigns the same ChapterExtra object, so a later change made through either chapter shows up
     * in both.
     */
    public static void copyChapterExtra(ChapterInfo contentData, CatalogItem chapter) {
        contentData.extra = chapter.extra;
    }

    /**
     * 判断当前章节是否达到插入广告的页数间隔
     */
    public static boolean checkChapterAdInterval(int chapterIndex, long pageCount, boolean notify) {
        // The bridge is read from the renderer for the reader context directly, so a reader
        // instance must exist before this is called.
        AdManager adManager = BannerAdRenderer.get(getReaderInstance().context).adManager;
        ReaderData readerData = getReaderData();
        PayPreviewController payController = getPayPreviewController();
        boolean result = false;
        boolean excluded;
        // Chapters listed in the pay preview controller's excludedChapters never qualify for an
        // ad.
        if (payController != null && payController.excludedChapters != null) {
            excluded = payController.excludedChapters.contains(chapterIndex);
        } else {
            excluded = false;
        }
        if (adManager != null && readerData != null && !excluded) {
            Catalog catalog = readerData.catalog;
            if (catalog == null) {
                return false;
            }
            CatalogItem info = catalog.getChapter(chapterIndex);
            if (info == null) {
                return false;
            }
            // The chapter's cid comes first from the "cid" key of its extraJson, then from its
            // ChapterExtra. Without a cid the method returns false before anything is recorded.
            String cid = optJsonString(info.extraJson, "cid");
            if (TextUtils.isEmpty(cid)) {
                ChapterExtra extra = info.extra;
                if (extra != null) {
                    cid = extra.cid;
                }
            }
            if (TextUtils.isEmpty(cid)) {
                return false;
            }
            try {
                // The chapter is recorded with the bridge before the interval test, so this
                // happens even when the result is false.
                adManager.recordChapter(chapterIndex);
                int interval = ReaderAdManager.getInstance().getInterval();
                // No ad when the interval is not positive, the page count is negative, or the book
                // is on its first chapter with zero pages counted.
                if (interval <= 0 || pageCount < 0L || pageCount == 0L && chapterIndex == 0) {
                    return false;
                }
                // Scroll mode qualifies once the count reaches the interval; page mode qualifies
                // on each exact multiple. With interval 5: scroll mode returns true at 7, while
                // page mode returns true at 5 and 10 but not at 7.
                if (ShiftPageViewController.isShiftMode() && pageCount >= interval
                        || !ShiftPageViewController.isShiftMode() && pageCount > 0L && pageCount % interval == 0L) {
                    // Only when notify is set does the bridge request the chapter ad, so callers
                    // can test the interval without side effects. If that request throws, result
                    // stays false.
                    if (notify) {
                        adManager.requestChapterAd(cid);
                    }
                    result = true;
                }
            } catch (Exception e) {
                Logger.error("ReaderUtility", e.getMessage());
            }
        }
        return result;
    }

    /**
     * Hands a ShowPageTask for the given index to the FBReader's p0; nothing happens without a
     * reader.
     */
    public static void showPageAt(int pageIndex) {
        FBReader reader = getFBReader();
        if (reader == null) return;
        reader.p0(new ShowPageTask(pageIndex));
    }

    /**
     * Turns one page forward, right to left, using the page state's turn option. It stops quietly
     * when the reader, the ReaderApplication or the page state is missing.
     */
    public static void turnToNextPage() {

        FBReader reader = getFBReader();
        ReaderApplication bdReader = getReaderInstance();
        if (reader != null && bdReader != null) {
            final PageState pageInfo = bdReader.pageState;
            if (pageInfo == null) return;
            bdReader.turnPage(ChapterPosition.next,
                    TurnDirection.rightToLeft, pageInfo.turnOption.getValue());
            // After the turn, in scroll mode with the mask visible, the FBReader's k(true) is
            // called only when the ReaderApplication still reports a mask.
            if (ShiftPageViewController.isShiftMode()
                    && ShiftPageViewController.maskVisible) {
                AndroidLibrary androidLibrary = (AndroidLibrary) ZLibrary
                        .Instance();
                if (androidLibrary == null) {
                    return;
                }
                if (bdReader.hasMask()) {
                    reader.k(true);
                }
            }
        }
    }
    /**
     * 按key取阅读器当前的状态值
     *
     * @param paramKey 取值的key，支持"cid"和"is_ad_showing"
     * @return 对应的值，不支持的key返回null
     */
    public static String getReaderValue(String paramKey) {
        if (TextUtils.isEmpty(paramKey)) {
            return null;
        }
        String value = null;
        // Any other key leaves value null.
        switch (paramKey) {
            case "cid":
                ReaderData readerData = getReaderData();
                if (readerData != null) {
                    Catalog catalog = readerData.catalog;
                    if (catalog == null) {
                        return null;
                    }
                    // The chapter index comes from the scroll controller in scroll mode and from
                    // the ChapterList's current chapter in page mode. A missing controller or
                    // chapter returns null.
                    int chapterIndex = -1;
                    if (ShiftPageViewController.isShiftMode() && getShiftViewController() != null) {
                        chapterIndex = getShiftViewController().getCurrentChapterIndex();
                    } else {
                        ChapterList controller = ReaderUtility.getBookController();
                        if (controller == null) {
                            return null;
                        }
                        ChapterInfo chapter = controller.getCurrentChapter();
                        if (chapter == null) {
                            return null;
                        }
                        chapterIndex = chapter.index;
                    }
                    CatalogItem info = catalog.getChapter(chapterIndex);
                    if(info == null){
                        return null;
                    }else {
                        // The catalog item's id is preferred; when it is empty, the "cid" key of
                        // its extraJson is used, which is the empty string when there is none.
                        value= !TextUtils.isEmpty(info.id) ? info.id :  optJsonString(info.extraJson, "cid");
                    }

                }
                break;
            case "is_ad_showing":
                boolean isAdShow = false;
                // In scroll mode, an ad counts as showing when any row on screen holds a chapter
                // with status AD. Rows are read from the first visible position for childCount
                // items.
                if (ShiftPageViewController.isShiftMode()) {
                    if (getShiftViewController() != null
                            && getShiftViewController().listView != null
                            && getShiftViewController().adapter != null
                            && getNovelBridge() != null) {
                        int firstVisiblePosition = getShiftViewController().listView.getFirstVisiblePosition();
                        int childCount = getShiftViewController().listView.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            ChapterInfo chapter =
                                    getShiftViewController().adapter
                                            .getItem(firstVisiblePosition + i);
                            if (chapter != null
                                    && chapter.status == ChapterStatus.AD) {
                                isAdShow = true;
                                break;
                            }
                        }
                    }
                } else {
                    // In page mode, the page ad's own shown flag is the answer.
                    isAdShow = ReaderAdManager.getInstance().isShown();
                }
                value = isAdShow ? "1" : "0";
                break;
        }
        return value;
    }

    /**
     * Reading time in seconds, built from three parts: the ChapterList's readDuration divided by
     * 1000, live voice playback, and the bridge's extra duration. It reads voicePlayManager
     * without a null check, so the reader instance and its voice manager must exist.
     */
    public static long getReadingDuration() {
        ReaderApplication readerInstance = (ReaderApplication) ReaderHolder.instance;
        AdManager adManager = BannerAdRenderer.get(readerInstance.context).adManager;
        ChapterList controller = getBookController();
        long originPayMinutes = controller != null ? controller.readDuration / 1000L : 0L;
        // While g0() reports PLAYING and VoicePlayManager.I is non-zero, the seconds since that
        // timestamp are added, capped at 1800. For example, readDuration 120000 gives 120;
        // playback begun 2000 s ago adds 1800, so the total is 1920 before the bridge's extra.
        if (readerInstance.voicePlayManager.g0() == VoicePlayManager.c.PLAYING) {
            long playMilli = VoicePlayManager.I;
            if (playMilli != 0L) {
                long playSeconds = (System.currentTimeMillis() - playMilli) / 1000L;
                originPayMinutes += Math.min(playSeconds, 30 * 60);
            }
        }
        if (adManager != null) originPayMinutes += adManager.getExtraReadDuration();
        return originPayMinutes;
    }
    /**
     * 取本章目录信息
     *
     * @param index 章节index
     * @return 目录信息
     */
    public static CatalogItem getChapterInfo(int index) {
        ReaderData readerData = getReaderData();
        if (readerData == null) {
            return null;
        }
        Catalog catalog = readerData.catalog;
        if (catalog == null) {
            return null;
        }
        return catalog.getChapter(index);
    }
    /**
     * Builds the ChapterExtra for chapter. contentData's extra is used, or else sampleChapter's.
     * When sampleChapter has an extra, its state and detail are copied into the chosen object,
     * which is then attached to chapter. When contentData's extra is chosen, that same object is
     * changed and shared with chapter. With no extra found, chapter is left as it was.
     */
    public static void applyChapterInfo(CatalogItem chapter, ChapterInfo contentData, CatalogItem sampleChapter) {
        ChapterExtra chapterExtra = null;
        if (contentData != null) {
            chapterExtra = contentData.extra;
        }
        if (chapterExtra == null && sampleChapter != null) {
            chapterExtra = sampleChapter.extra;
        }
        if (chapterExtra != null) {
            if (sampleChapter != null && sampleChapter.extra != null) {
                chapterExtra.state = sampleChapter.extra.state;
                chapterExtra.detail = sampleChapter.extra.detail;
            }
            chapter.extra = chapterExtra;
        }
    }
    /**
     * The reader data hangs off the ReaderApplication's ChapterList, so it is null until a reader
     * and a chapter controller exist.
     */
    public static ReaderData getReaderData()
    {
        ReaderData data = null;
        ReaderApplication reader = (ReaderApplication) ReaderHolder.instance;
        if(reader == null){
            return null;
        }
        ChapterList controller = reader.getBookController();
        if(controller == null){
            return null;
        }
       data= controller.readerData;
       return data;
    }
    /**
     * Sum of height plus padding over the chapter's page blocks; a null block counts as 0. For
     * example, blocks (100, 10) and (200, 0) give 310. A null chapter, no pages, or an exception
     * gives 0.
     */
    public static int getContentHeight(ChapterInfo chapter)
    {
        if(chapter==null){
            return 0;
        }
        try {
            int chapterHeight = 0;
            ArrayList<PageBlock> pages = chapter.pages;
            if(pages==null || pages.size()==0){
                return 0;
            }
            for (int j = 0; j < pages.size(); j++) {
                PageBlock page = pages.get(j);
                int pageHeight = (page == null ? 0 : page.height+ page.padding);
                chapterHeight += pageHeight;
            }
            return chapterHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * The main catalog of the reader data, distinct from the liteCatalog that getCatalogGroup
     * returns.
     */
    public static Catalog getCatalog()
    {
        Catalog catalog = null;
        ReaderData data = getReaderData();
        if(data == null){
            return null;
        }
        catalog = data.catalog;
        return catalog;
    }

    public static boolean isPaused() {
        ReaderApplication reader = getReaderInstance();
        return reader != null && reader.isPaused();
    }

    /**
     * Content height plus the ChapterList's extra height; 0 when the chapter has no measurable
     * content, so the extra is never added to an empty chapter.
     */
    public static int getFullContentHeight(ChapterInfo chapter)
    {
        int totalHeight = 0;
        if(chapter == null){
            return 0;
        }
        int contentHeight = getContentHeight(chapter);
        if(contentHeight <= 0){
            return 0;
        }
        ChapterList controller = getBookController();
        totalHeight = contentHeight + (controller != null ? controller.getExtraHeight() : 0);
        return totalHeight;
    }

    /**
     * Same sum as getFullContentHeight, capped at maxHeight. Content height 900, extra 100 and max
     * 800 give 800. Unlike getFullContentHeight, a chapter with no measured content yields
     * maxHeight rather than 0; only a null chapter gives 0.
     */
    public static int getLimitedContentHeight(ChapterInfo chapter, int maxHeight) {
        if (chapter == null) {
            return 0;
        }
        int contentHeight = getContentHeight(chapter);
        if (contentHeight <= 0) {
            return maxHeight;
        }
        ChapterList controller = getBookController();
        return Math.min(contentHeight + (controller != null ? controller.getExtraHeight() : 0), maxHeight);
    }

    // 处理宿主下发的命令
    public static void handleJsCommand(String command, String payload) {
        // A switch on the command name; names with no case here go to CommandMessageHandler. Local
        // variables declared in one case (activity, activity1, reader) share the switch scope, and
        // later cases assign them without redeclaring them.
        switch (command) {
            case "7daysfree":
                // "7daysfree" refreshes the free state: through the scroll controller in scroll
                // mode, and by resetting and then calling a() on the widget in page mode.
                boolean isShifted = ShiftPageViewController.isShiftMode();
                if (isShifted) {
                    ShiftPageViewController shiftViewController = getShiftViewController();
                    if (shiftViewController == null) {
                        return;
                    }
                    shiftViewController.refreshFreeState();
                }else {
                    ZLAndroidWidget widget = getReaderWidget();
                    if (widget == null) {
                        return;
                    }
                    widget.reset();
                    widget.a();
                }
                break;
            // 章节末尾广告位无广告数据时隐藏
            case "HIDE_CHAPTER_TAIL_AD_WHEN_EMPTY":
            case "HIDE_CHAPTER_TAIL_AD_WHEN_NO_AD":
                // Both tail-ad command names pass state 3 to the chapter-tail ad.
                TallaTraAd ad = TallaTraAd.getInstance();
                ad.handleAdState(3);
                break;
            case "updateCatalogInfo":
                try {
                    // The local names are reversed from their sources: newCatalog is the
                    // liteCatalog, oldCatalog is the main catalog, and oldChapterList below
                    // belongs to the liteCatalog.
                    Catalog newCatalog = CatalogStore.getInstance().readerData.liteCatalog;
                    Catalog oldCatalog = CatalogStore.getInstance().readerData.catalog;
                    if (newCatalog == null) {
                        return;
                    }
                    // Without a payload, the lite catalog is marked to expand its default
                    // chapters, and the lite reader is refreshed with a null list and true.
                    if (payload == null) {
                        // 调用默认的展开章节，目录分页
                        newCatalog.expandDefault = true;
                        if(getLiteReader()!=null){
                            getLiteReader().a((List) null , true);
                        }
                        return;
                    }
                    List<CatalogItem> oldChapterList = newCatalog.chapters;
                    if (oldChapterList == null || oldChapterList.size() == 0) {
                        return;
                    }
                    List<CatalogItem> newChapterList = null;
                    if (oldCatalog != null) {
                        newChapterList = oldCatalog.chapters;
                    }
                    JSONArray array = new JSONArray(payload);
                    List<String> noDrmList = new ArrayList<>();
                    boolean isFromNovel = true;
                    // Each payload entry {url, title} fills the first liteCatalog chapter whose id
                    // is still empty. Once none is left, that entry and all later ones are
                    // appended as new items to both catalogs. For example, with ids ["u1", "", ""]
                    // and urls u1, u2, u3, u4: u1 equals the first id and is skipped, u2 and u3
                    // fill the blanks, and u4 is appended. The lite reader then receives titles
                    // t2, t3 and t4.
                    for (int j = 0; j < array.length(); j++) {
                        JSONObject obj = array.getJSONObject(j);
                        if (obj != null) {
                            String url = obj.getString("url");
                            String title = obj.getString("title");
                            CatalogItem info = oldChapterList.get(0);
                            // An entry is skipped only when its url equals the first chapter's id;
                            // other entries are compared with nothing.
                            if (TextUtils.isEmpty(info.id) || !url.equals(info.id)) {
                                CatalogItem replacedInfo = null;
                                // isFromNovel stays true while blanks are being filled; after the
                                // first append it becomes false, and the remaining entries are
                                // appended without scanning for blanks.
                                if (isFromNovel) {
                                    boolean isReplaced = false;
                                    for (int i = 0; i < oldChapterList.size(); i++) {
                                        CatalogItem oldInfo =
                                                oldChapterList.get(i);
                                        if (TextUtils.isEmpty(oldInfo.id)) {
                                            oldInfo.id = url;
                                            oldInfo.title = title;
                                            isReplaced = true;
                                            break;
                                        }
                                    }
                                    if (!isReplaced) {
                                        replacedInfo =
                                                new CatalogItem(
                                                        false);
                                        replacedInfo.id = url;
                                        replacedInfo.title = title;
                                        oldChapterList.add(replacedInfo);
                                        isFromNovel = false;
                                        if (newChapterList != null) {
                                            newChapterList
                                                    .add(replacedInfo);
                                        }
                                    }
                                } else {
                                    replacedInfo = new CatalogItem(false);
                                    replacedInfo.id = url;
                                    replacedInfo.title = title;
                                    oldChapterList.add(replacedInfo);
                                    if (newChapterList != null) {
                                        newChapterList.add(replacedInfo);
                                    }
                                }
                                // Every entry that was not skipped, filled or appended, adds its
                                // title to the list passed to the lite reader.
                                noDrmList.add(title);
                            }
                        }
                    }
                    if(getLiteReader()!=null){
                        getLiteReader().a(noDrmList, false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "updateCatalogGroupInfo":
                try {
                    Catalog catalog = CatalogStore.getInstance().readerData.liteCatalog;
                    if (catalog == null) {
                        return;
                    } else if (payload == null) {
                        return;
                    }
                    // The liteCatalog's groups are replaced by one group per payload entry, in
                    // payload order. A missing lite catalog or payload changes nothing.
                    List<CatalogGroup> catalogGroupList = new ArrayList<>();
                    JSONArray array = new JSONArray(payload);
                    for (int j = 0; j < array.length(); j++) {
                        JSONObject obj = array.getJSONObject(j);
                        if (obj == null) {
                            continue;
                        }
                        String url = obj.getString("url");
                        String title = obj.getString("title");
                        CatalogGroup catalogGroup = new CatalogGroup();
                        catalogGroup.title = title;
                        catalogGroup.url = url;
                        catalogGroupList.add(catalogGroup);
                    }
                    // Status 2 is set together with the new group list, and Ba() refreshes the
                    // lite reader afterwards.
                    catalog.groups = catalogGroupList;
                    catalog.status = 2;
                    if(getLiteReader()!=null){
                        getLiteReader().Ba();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Fills one group's chapter list. Only the first group whose url matches menuUrl is
            // handled. Each entry takes the next liteCatalog chapter whose id is empty, writes its
            // url and title into it, and adds that item to the group. Entries left over after the
            // blanks run out are dropped.
            case "updateCatalogGroupChildInfo":
                if (payload == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(payload);
                    String url = jsonObject.optString("menuUrl");
                    JSONArray array = jsonObject.getJSONArray("catalogList");
                    Catalog catalog = CatalogStore.getInstance().readerData.liteCatalog;
                    if (catalog == null || array == null || url == null) {
                        return;
                    }
                    List<CatalogGroup> catalogGroupList = catalog.groups;
                    if (catalogGroupList == null) {
                        return;
                    }
                    List<CatalogItem> chapterList = catalog.chapters;
                    if (chapterList == null || chapterList.size() == 0) {
                        return;
                    }
                    // 为匹配的分组填充空缺的章节
                    for (CatalogGroup catalogGroup : catalogGroupList) {
                        if (url.equals(catalogGroup.url)) {
                            List<CatalogItem> catalogList = new ArrayList<>();
                            // Filled chapters keep their ids, so each entry's scan moves on to the
                            // next blank. Three entries with two blanks fill both blanks and drop
                            // the third.
                            for (int j = 0; j < array.length(); j++) {
                                JSONObject obj = array.getJSONObject(j);
                                if (obj == null) {
                                    continue;
                                }
                                String ul = obj.getString("url");
                                String titl = obj.getString("title");
                                oneCycle:
                                {
                                    for (int i = 0; i < chapterList
                                            .size(); i++) {
                                        CatalogItem chapterInfo =
                                                chapterList.get(i);
                                        if (TextUtils
                                                .isEmpty(chapterInfo.id)) {
                                            chapterInfo.id = ul;
                                            chapterInfo.title = titl;
                                            catalogList.add(chapterInfo);
                                            break oneCycle;
                                        }
                                    }
                                }
                            }
                            catalogGroup.setChapters(catalogList);
                            break;
                        }
                    }
                    // The lite reader is refreshed even when no group matched.
                    if(getLiteReader()!=null){
                        getLiteReader().Ba();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "updatePiratedReaderCacheInfo":
                try {
                    // The payload's dataType selects which cached update to apply. optInt returns
                    // 0 when the key is missing, which is treated as a title update. Values other
                    // than 0, 1 and 2 do nothing, and every exception, including a null payload,
                    // is swallowed here.
                    JSONObject jsonObject = new JSONObject(payload);
                    // 盗版章节更新类型
                    int dataType = jsonObject.optInt("dataType");
                    // 缓存中的章节结构：json串
                    String cacheData = jsonObject.optString("cacheData");
                    switch (dataType) {
                        case 0:
                            // 目录标题
                            updateCatalogTitles(cacheData);
                            break;
                        case 1:
                            // 分组目录
                            updateCatalogGroupFromCache(cacheData);
                            break;
                        case 2:
                            // 章节内容
                            updateChapterContent(cacheData);
                            break;
                    }
                } catch (Exception exception) {
                }
                break;
            case "request_word_data":
                // The word list in HyperLinkTextManager.e is emptied first. If page_limit is
                // missing or not a number, parseInt throws and the list stays empty.
                HyperLinkTextManager.e.clear();
                try {
                    JSONObject jo = new JSONObject(payload);
                    String pageLimit = jo.optString("page_limit");
                    HyperLinkTextManager.g = Integer.parseInt(pageLimit);
                    JSONArray ja = jo.optJSONArray("list");
                    if (ja != null) {
                        int len = ja.length();
                        List<String> list = new ArrayList<String>(len);
                        for (int i = 0; i < len; i++) {
                            list.add(ja.optString(i));
                        }
                        HyperLinkTextManager.e.addAll(list);

                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                break;
            case "show_hypertext_ad":
                 HyperLinkTextManager.f(payload);
                break;
            case "jump_chapter_for_lite":
                // activity is declared here, inside the switch's shared scope; finish_bdreader and
                // bookRecommendMetaData assign it without declaring it again.
                LiteReaderActivity activity = getLiteReader();
                if (activity != null) {
                    activity.b(payload, 0);
                }
                break;
            case "adShowState":
                if (ShiftPageViewController.isShiftMode()) {
                    try {
                        // In scroll mode the payload is compared with the last chapter index. With
                        // 20 catalog chapters, "19" is ignored and "5" reaches the adapter's
                        // updateAdState(5). A payload that is not a number is caught and logged.
                        int state = Integer.parseInt(payload);
                        ShiftPageViewController shiftPageViewController =
                                getShiftViewController();
                        if (shiftPageViewController != null) {
                            if (shiftPageViewController.adapter != null) {
                                Catalog catalog = getCatalog();
                                if (catalog == null) {
                                    return;
                                }
                                int count = catalog.chapters.size();
                                // 最后一章的位置不处理
                                if (state != count - 1) {
                                    shiftPageViewController.adapter.updateAdState(state);
                                } else {
                                      return;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // In page mode the parsed number goes straight to the page ad's
                        // handleAdState; the log line lists the labels the host uses for each
                        // value.
                        int adState = Integer.parseInt(payload);
                        Logger.debug("adInside", "s5 : host notify ad show State：0-show 1-to 2-from 3-hide " + adState);
                        ReaderAdManager.getInstance().handleAdState(adState);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "callshowlastpage":
                LastPageHelper.showLastPageOrLoad();
                break;
            case "reload":
                // Reload calls La() and then Ha() on the FBReader, in that order.
                FBReader reader = getFBReader();
                if (reader != null) {
                    reader.La();
                    reader.Ha();
                }
                break;
            case "resetAndRepaint":
                repaintReader(false);
                break;
            case "update_vip_menu":
                Activity activity1 = getFBReader();
                if (activity1 == null) {
                    return;
                }
                MenuController mController = getMenuController();
                activity1.runOnUiThread(new MenuCloseTask(mController));
                break;
            case "show_debug_dialog":
                if (getLiteReader() == null) {
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        getLiteReader());
                builder.setTitle("Transmessage").setMessage(payload);
                builder.setPositiveButton("关闭",
                        new DialogCloseListener());
                builder.show();

                break;

            case "finish_bdreader":
                activity = getLiteReader();
                if (activity != null) {
                    activity.Y();
                }
                break;
            case "bookRecommendMetaData":
                activity = getLiteReader();
                if (activity != null) {
                    activity.l(payload);
                }
                break;
            // 更新章节缓存开关菜单
            case "reader_update_offline_entrance":
                // Refreshes the main menu on the UI thread; the menu controller is looked up
                // before posting and may be null.
                activity1 = ReaderUtility.getFBReader();
                if (activity1 == null) {
                    return;
                }
                MenuController menuController = getMenuController();
                activity1.runOnUiThread(
                        new MainMenuRefreshTask(menuController));
                break;
            // 阅读器退出
            case "finish_fbreader":
                // Reuses the FBReader variable declared in the reload case.
                reader = ReaderUtility.getFBReader();
                if (reader != null) {
                    reader.finish();
                }
                break;
            // 购买成功后刷新阅读器
            case "buy_success_to_refresh_reader":
                reader = ReaderUtility.getFBReader();
                if (reader != null) {
                    reader.Y();
                }
                break;
            // 翻页
            case "turn_to_next_page":
                ReaderUtility.turnToNextPage();
                break;
            // 清广告
            case "clear_banner_ad":
                // Scroll mode sets the shared bannerCleared flag and passes state 3 to the banner
                // ad; page mode asks the ReaderApplication to clearAd(2).
                if (ShiftPageViewController.isShiftMode()) {
                    ShiftPageViewController.bannerCleared = true;
                    ReaderBannerAd adBanner = ReaderBannerAd.getInstance();
                    adBanner.handleAdState(3);
                } else {
                    ReaderApplication readerWidget = ReaderUtility.getReaderInstance();
                    if (readerWidget == null) {
                        return;
                    }
                    readerWidget.clearAd(2);
                }
                break;
            case "updateAdBitmap":
                // 刷新广告图片
                ReaderAdManager.getInstance().updateAdBitmap();
                break;
            // 其余命令交给通用命令处理器
            default:
                // Unknown command names are forwarded unchanged to the shared command handler.
                CommandMessageHandler.getInstance().dispatchCommand(command, payload);
                break;
        }
    }

    /**
     * Discards the cached neighbour chapters around the current one, and the current chapter too
     * when repaintCurrent is set, then repaints. The resetAndRepaint command passes false, so the
     * chapter in view keeps its layout.
     */
    public static void repaintReader(boolean repaintCurrent){
        ReaderApplication readerInstance = ReaderUtility.getReaderInstance();
        if(readerInstance == null){
            return;
        }
        PageView view = readerInstance.getPageView();
        if(view ==null){
            return;
        }
        if(repaintCurrent){
            view.reset(ChapterPosition.current);
        }
        view.reset(ChapterPosition.next);
        view.reset(ChapterPosition.previous);
        view.reset(ChapterPosition.more_previous);
        view.reset(ChapterPosition.more_next);
        // The current chapter's offset goes back to 0. finished becomes true when it already was,
        // or when progress is 0 or less or has reached total. For example, progress 0 of 10 marks
        // it finished; progress 5 of 10 leaves false as false.
        ChapterInfo currentChapter = ReaderUtility.getCurrentChapter();
        if (currentChapter != null) {
            currentChapter.offset = 0;
            currentChapter.finished = currentChapter.finished || currentChapter.progress <= 0 || currentChapter.progress >= currentChapter.total;
        }
        view.repaint();
        ReaderBannerAd.getInstance();
    }

    /**
     * Renderer, listeners, bridge and theme manager are updated in that order, and the listeners
     * read the renderer's mode only after it has been set.
     */
    public static void onThemeChanged(Context context, String theme) {
        BannerAdRenderer adRender = BannerAdRenderer.get(context);

        // The renderer's mode changes only when it is already non-zero: "defaultDark" sets 1 and
        // any other theme sets 2. A mode of 0 stays 0 and is what the listeners receive.
        if (adRender.themeMode != 0) {
            adRender.setThemeMode("defaultDark".equals(theme) ? 1 : 2);
        }

        MainLiteReaderLifecycleDispatcher dispatcher = MainLiteReaderLifecycleDispatcher.getInstance();
        int mode = adRender.themeMode;
        for(ThemeChangeListener callBack : dispatcher.listeners){
            if(callBack != null){
                callBack.onThemeChanged(mode);
            }
        }
        Logger.debug("MainLiteReaderLifecycleDispatcher" , "onThemeChange:" + mode);
        // The bridge gets a boolean that is true only for the "defaultDark" theme.
        AdManager adManager = BannerAdRenderer.get(context).adManager;
        if (adManager != null) {
            adManager.onThemeChanged("defaultDark".equals(theme));
        }

        ThemeManager.getInstance().applyTheme();
    }

    /**
     * The lite reader activity comes from AndroidLibrary, and is null when ZLibrary is missing or
     * of another type.
     */
    public static LiteReaderActivity getLiteReader()
    {
        LiteReaderActivity activity = null;
        ZLibrary androidLibrary = ZLibrary.Instance();
        if( androidLibrary != null && androidLibrary instanceof AndroidLibrary){
            return ((AndroidLibrary) androidLibrary).getLiteReaderActivity();
        }
        return activity;
    }

    public static Activity getCurrentActivity() {
        AndroidLibrary androidLibrary = (AndroidLibrary) ZLibrary.Instance();
        Activity activity = null;
        if ((androidLibrary != null) && (androidLibrary.getCurrentActivity() != null)) {
            activity = androidLibrary.getCurrentActivity();
        }
        return activity;
    }

    /**
     * Builds a chapter key of four colon-separated fields. The first is the cid from
     * NovelUtils.getChapterCid, not one read from the catalog item. The empty string is returned
     * for a missing catalog or an index outside the chapter list.
     */
    public static String buildChapterKey(int chapterIndex) {
        Catalog catalog = getCatalog();
        if (catalog == null
                || chapterIndex < 0 || chapterIndex >= catalog.chapters.size()) {
            return "";
        }
        CatalogItem info = catalog.getChapter(chapterIndex);
        if (info == null) {
            return "";
        }
        // cid:contentId:drm:index
        String kaccid = NovelUtils.getChapterCid(chapterIndex);
        // For example, index 4 with cid "abc", contentId "xyz" and DRM gives "abc:xyz:1:4";
        // without DRM the third field is "0".
        String key =
                kaccid
                        + ":" + info.contentId + ":" + (info.isDrm() ? "1" : "0")
                        + ":" + chapterIndex;
        return key;
    }

    /**
     * In scroll mode the current chapter comes from the scroll controller, otherwise from the
     * ChapterList; null when the matching source is missing.
     */
    public static ChapterInfo getCurrentChapter() {
        ChapterInfo currentChapter = null;
        if (ShiftPageViewController.isShiftMode()) {
            ShiftPageViewController shiftPageViewController =
                    ShiftPageViewController.getShiftController();
            if (shiftPageViewController != null) {
                currentChapter = (shiftPageViewController.getCurrentChapter());
            }
        } else {
            ChapterList bookController = getBookController();
            if (bookController != null) {
                currentChapter = bookController.getCurrentChapter();
            }
        }
        return currentChapter;
    }

    /**
     * Builds the {gid, cid, si, ei} object that is sent with page notices. gid is the book's novel
     * id, cid is the reader's current chapter id, and si and ei are the text indexes at the start
     * and end of the chapter's range.
     */
    public static JSONObject buildPageParams(ChapterInfo chapter) {
        JSONObject obj = null;
        try {
            ReaderApplication bdReader = ReaderUtility.getReaderInstance();
            // A null chapter means the current one. If there is still none, reading its range
            // throws, and the catch returns null.
            if (chapter == null) {
                chapter = getCurrentChapter();
            }
            Book book = bdReader.book;
            String gid = book != null ? book.getNovelId() : null;
            // cid always comes from the reader's current chapter id, even when another chapter was
            // passed in.
            String cid = bdReader.getChapterId();
            PageRange ext = chapter.range;
            // si and ei stay 0 unless the range end is a TextPosition. For example, a range from
            // text index 12 to 340 gives si 12 and ei 340.
            int si = 0;
            if (ext != null && ext.getStart() != null
                    && chapter.range.getStart().position != null) {
                Position startIndex = chapter.range.getStart().position;
                if (startIndex instanceof TextPosition) {
                    si = ((TextPosition) startIndex).index;
                }
            }
            int ei = 0;
            if (chapter.range != null && chapter.range.getEnd() != null
                    && chapter.range.getEnd().position != null) {
                Position endIndex = chapter.range.getEnd().position;
                if (endIndex instanceof TextPosition) {
                    ei = ((TextPosition) endIndex).index;
                }
            }
            obj = new JSONObject();
            obj.put("gid", gid);
            obj.put("cid", cid);
            obj.put("si", si);
            obj.put("ei", ei);
        } catch (Exception e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    /**
     * Key "index:pageIndex"; chapter 3 on page 7 gives "3:7", and a null chapter gives null.
     */
    public static String buildPageKey(ChapterInfo chapter)
    {
        String key = null;
        if(chapter == null){
            return null;
        }
       key = "" + chapter.index + ":" + chapter.pageIndex;
       return key;
    }
    /**
     * 取判断章节是否已经准备好，或者已经在下载中
     *
     * @param index 章节index
     * @return true - 未准备好，false - 已准备好或者正在下载中
     */
    public static boolean isChapterNotReady(int index) {
        // Starts as not ready, so a missing reader data or catalog reports the chapter as not
        // ready.
        boolean isNotReady = true;
        ReaderData readerData = getReaderData();
        if (readerData != null && readerData.catalog != null) {
            LoadState status = readerData.getChapterStatus(index);
            // An index past the last catalog chapter counts as not ready, whatever status was
            // returned for it.
            if(index > readerData.catalog.chapters.size() - 1){
                return  true;
            }
            isNotReady =
                    !(status.equals(LoadState.READY) || status
                            .equals(LoadState.PREPARING));
        }
        return isNotReady;
    }
    /**
     * 字符串转Long
     */
    public static long parseLongValue(String str) {
        // Returns -1 for null, empty or unparseable text: "42" gives 42, while "12x" throws
        // NumberFormatException inside and gives -1.
        long l = -1L;
        if(!TextUtils.isEmpty(str)){
            try {
                l = Long.valueOf(str);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return l;
    }

   /**
    * The interval-page event goes to the stats listener only after sessionBookId has been set to a
    * non-empty value and a listener exists.
    */
   public static void sendPageIntervalEvent(String param) {
        if (TextUtils.isEmpty(sessionBookId)) {
            return;
        }
        StatListener statListener = StatsLogger.sInstance.listener;
        if (statListener != null) {
            statListener
                    .onEvent(StatEvent.EVENT_READER_INTERVAL_PAGE, param);
        }

    }

    /**
     * Cache update of dataType 2: the first liteCatalog chapter whose id equals the cache's "cid"
     * takes its title. The update is applied only when both cid and content are non-empty; only
     * the title is written to the catalog.
     */
    public static void updateChapterContent(String cacheJson) {
        try {
            Catalog catalog = CatalogStore.getInstance().readerData.liteCatalog;
            if (catalog == null) {
                return;
            }
            List<CatalogItem> chapterInfoList = catalog.chapters;
            if (chapterInfoList == null || chapterInfoList.size() == 0) {
                return;
            }

            JSONObject jsonData = new JSONObject(cacheJson);
            String cid = jsonData.optString("cid");
            String content = jsonData.optString("content");
            String title = jsonData.optString("title");
            if (TextUtils.isEmpty(cid) || TextUtils.isEmpty(content)) {
                return;
            }

            for (CatalogItem info : chapterInfoList) {
                if (cid.equals(info.id)) {
                    info.title = title;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cache update of dataType 0: for each {url, title} entry, the first liteCatalog chapter with
     * that id gets the new title; urls with no match are ignored.
     */
    public static void updateCatalogTitles(String json) {
        try {
            Catalog catalog = CatalogStore.getInstance().readerData.liteCatalog;
            if (catalog == null) {
                return;
            }
            List<CatalogItem> infoList = catalog.chapters;
            if (infoList == null || infoList.size() == 0) {
                return;
            }

            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                if (obj == null) {
                    continue;
                }
                String url = obj.getString("url");
                String title = obj.getString("title");
                for (int j = 0; j < infoList.size(); j++) {
                    CatalogItem info = infoList.get(j);
                    if (url == null || !url.equals(info.id)) {
                        continue;
                    }
                    info.title = title;
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cache update of dataType 1: within each group whose url equals menuUrl, titles of chapters
     * whose id matches an entry's url are replaced in place. Unlike the
     * updateCatalogGroupChildInfo command, the loop does not stop at the first matching group.
     */
    public static void updateCatalogGroupFromCache(String jsonData) {
        if (jsonData == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            String url = jsonObject.optString("menuUrl");
            JSONArray array = jsonObject.getJSONArray("catalogList");
            Catalog catalog = CatalogStore.getInstance().readerData.liteCatalog;
            if (catalog == null || array == null || url == null) {
                return;
            }
            List<CatalogGroup>
                    catalogGroupList = catalog.groups;
            if (catalogGroupList == null) {
                return;
            }
            // 更新分组内的章节标题
            for (CatalogGroup catalogGroup : catalogGroupList) {
                if (url.equals(catalogGroup.url)) {
                    List<CatalogItem> catalogList =
                            catalogGroup.chapters;
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        if (obj == null) {
                            continue;
                        }
                        String url2 = obj.getString("url");
                        String title = obj.getString("title");
                        // The group's chapters list is read without a null check; a group that has
                        // no list throws here.
                        for (int j = 0; j < catalogList
                                .size(); j++) {
                            CatalogItem chapterInfo =
                                    catalogList.get(j);
                            if (url2 != null
                                    && url2.equals(chapterInfo.id)) {
                                chapterInfo.title = title;
                                break;
                            }
                        }
                    }
                    catalogGroup
                            .chapters = catalogList;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 向宿主发送阅读器通知
     *
     * @param gj 通知名称
     * @param arg 通知参数
     */
    public static String callBridge(String gj, String arg) {
        // Synchronous call to the host bridge; the host's reply is returned, or null when there is
        // no bridge.
        AdManager adManager = getNovelBridge();
        if (adManager != null) {
            return adManager.call(gj, arg);
        } else {
            return null;
        }
    }

    /**
     * Empty keys or values are ignored, so a key cannot be cleared through this method.
     */
    public static void putParam(String key, String value) {
        synchronized (ReaderUtility.class) {
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                return;
            }
            if (paramCache == null) {
                paramCache = new HashMap<String, String>();
            }
            paramCache.put(key, value);
        }
    }

    /**
     * Fills paramCache and returns that same map rather than a copy: provider values overwrite
     * cached ones, and "feeditem" is added when set. Values stay in the map after the provider
     * stops supplying them, and changes made to the returned map later show in every caller's
     * view.
     */
    public static Map<String, String> getParams() {
        synchronized (ReaderUtility.class) {
            // 初始化数据
            if (paramCache == null) {
                paramCache = new HashMap<String, String>();
            }
            // 从参数提供者获取动态数据
            if (paramProvider != null) {
                Map<String, String> dynamicDatas = paramProvider.getParams();
                if (!dynamicDatas.isEmpty()) {
                    paramCache.putAll(dynamicDatas);
                }
            }
            // 附加feeditem
            if (!TextUtils.isEmpty(feedItem)) {
                paramCache.put("feeditem",
                        feedItem);
            }
            return paramCache;
        }
    }

    public static JSONObject getPageParams() {
        return ReaderUtility.buildPageParams(null);
    }

    /**
     * Asks the host through "need_show_ad"; only the reply "1" means yes, and a missing bridge
     * means no.
     */
    public static boolean needShowAd(String params) {
        AdManager adManager = getNovelBridge();
        if (adManager == null) {
            return false;
        }

        String param = adManager.call("need_show_ad", params);
        if ("1".equals(param)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads a named value from the host; null without a bridge. isFrozen depends on this returning
     * null in that case.
     */
    public static String getBridgeValue(String params) {
        AdManager adManager = getNovelBridge();
        if (adManager == null) {
            return null;
        }
        String param = adManager.getValue(params);
        return param;
    }

    /**
     * 通知阅读器向前翻页
     */
    public static void notifyPrevPage() {
        callBridge("reader_on_turn_page", String.valueOf(0));
    }

    /**
     * 通知阅读器向后翻页
     */
    public static void notifyNextPage() {
        callBridge("reader_on_turn_page", String.valueOf(1));
    }


    /**
     * 通知阅读器新的滚动状态
     *
     * @param mode
     *            滚动状态mode
     */
    public static void notifyScrollStateChanged(int mode) {
        callBridge("reader_onScrollStateChanged", String.valueOf(mode));
    }

    /**
     * The host's last-read text is split on ':'. One part is returned as is. Two parts are read as
     * a title and a countdown end time in epoch seconds, and formatted by getFreeCountdownText.
     * More parts return the raw text. A second part that does not parse becomes -1, which lies in
     * the past, so the result is null.
     */
    public static String getLastReadPosition() {
        AdManager adManager = getNovelBridge();
        if (adManager == null) {
            return "";
        }
        String ssParam = adManager.getLastReadInfo();
        if (TextUtils.isEmpty(ssParam)) {
            return "";
        }
        String[] parts = ssParam.split(":");
        if (parts.length == 1) {
            return ssParam;
        } else {
            if (parts.length == 2) {
                long time = parseLongValue(parts[1]);
                return getFreeCountdownText(parts[0], time);
            } else {
                return ssParam;
            }
        }
    }

    /**
     * Shows the standard wifi data error toast; does nothing for a null context.
     */
    public static void showWifiErrorToast(Context context) {
        if (context == null) {
            return;
        }
        NovelUtils.showToast(context,
                BundleBuilder.key("toastType").value("normal").build(),
                BundleBuilder.key("errorMessage").value("wifiDataError").build());
    }

    /**
     * The message is shown only when both the FBReader and the widget's context exist.
     */
    public static void showReaderToast(String message) {
        FBReader reader = getFBReader();
        Context context = getReaderContext();
        if (context != null && reader != null) {
            NovelUtils.showToastMessage(context, BundleBuilder.key("toastType").value("normal").build(), message);
        }
    }

    /**
     * Asks the host for a drawable by name; null without a bridge or when the query throws,
     * including when the reply is not a Drawable.
     */
    public static Drawable getNovelDrawable(String name){
        Drawable drawable = null;
        AdManager adManager = getNovelBridge();
        if (adManager == null) {
            return  drawable;
        }
        try {
           return (Drawable) adManager.query("GET_NOVEL_RES_DRAWABLE", (Object) name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * Host color by name; 0 without a bridge, or when the reply cannot be cast to Integer,
     * including a null reply.
     */
    public static int getNovelColor(String name) {
        AdManager adManager = getNovelBridge();
        if (adManager == null) {
            return 0;
        }
        try {
            return (Integer) adManager.query("GET_NOVEL_RES_COLOR", (Object) name);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Any state other than STOP counts as playing, so paused playback also returns true.
     */
    public static boolean isVoicePlaying()
    {
        ReaderApplication reader = (ReaderApplication) ReaderHolder.instance;
        return reader!=null && reader.voicePlayManager!=null && reader.voicePlayManager.g0() != VoicePlayManager.c.STOP;
    }

    /**
     * Returns the key's value as a string; the empty string for empty input, a missing key, or
     * text that is not valid JSON.
     */
    public static String optJsonString(String jsonString, String key)
    {
        String value = "";
        if(!TextUtils.isEmpty(jsonString) && !TextUtils.isEmpty(key)){
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                value= jsonObject.optString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return value;
    }
    /**
     * Chain used by every bridge helper in this class: reader instance → its context →
     * BannerAdRenderer for that context → adManager. A break anywhere returns null.
     */
    public static AdManager getNovelBridge()
    {
        ReaderApplication readerInstance = getReaderInstance();
        if(readerInstance == null){
            return null;
        }
        if(readerInstance.context != null ){
            BannerAdRenderer adrender = BannerAdRenderer.get(readerInstance.context);
            if(adrender != null){
                return adrender.adManager;
            }
        }
        return null;
    }

    public static ReaderSession getReaderSession() {
        FBReader reader = getFBReader();
        if (reader != null) {
            return reader.C0();
        }
        return null;
    }

    /**
     * Appends the free-reading prefix to title, then the time left until countdownTime (epoch
     * seconds). Below 60 minutes only minutes are shown, below 24 hours hours and minutes,
     * otherwise days and hours. For example, a gap of 3000 s shows 50 minutes, and 7500 s is 125
     * minutes, shown as 2 hours and 5 minutes. Without a context the title is returned unchanged.
     */
    public static String getFreeCountdownText(String title, long countdownTime)
    {
        Context context = getReaderContext();
        if(context == null){
            return title;
        }
        StringBuilder sb = CommonUtils.newBuilder(title);
        sb.append(context.getResources().getString(R.string.bdreader_free_doc_prefix));

        StringBuilder builder = new StringBuilder();
        builder.append(sb.toString());
        long currentTime = System.currentTimeMillis() / 1000L;
        long diff = countdownTime - currentTime;
        // One minute or less left, or a time already past, returns null instead of text.
        if(diff <= 60){
            return null;
        }
        long minute = diff / 60;
        String minuteText = context.getResources().getString(R.string.bdreader_free_doc_minute);
        if(minute < 60){
            builder.append(minute).append(minuteText);
        }else
        {
            long hours = minute / 60;
            minute = minute - hours * 60;
            String hourText = context.getResources().getString(R.string.bdreader_free_doc_hour);
            if(hours < 24){
                StringBuilder builder1 = builder.append(hours).append(hourText);
                return CommonUtils.appendDuration(builder1, minute, minuteText);
            }else
            {
                // 90000 s is 1500 minutes, so 25 hours, shown as 1 day plus 1 hour; the minutes
                // are left out at this scale.
                long days = hours / 24;
                String dayText = context.getResources().getString(R.string.bdreader_free_doc_day);
                builder.append(days).append(dayText);
                hours = hours - days * 24;
                return CommonUtils.appendDuration(builder, hours, hourText);
            }
        }

        return builder.toString();
    }

    /**
     * Tells the host about the user's danmu switch. When it is turned on, the FBReader's sa() is
     * called and danmu for the current page is requested at once, which showPageDanmu still gates
     * on isAdAllowed.
     */
    public static void setDanmuUserOpen(Boolean isChecked) {
        AdManager bridge = getNovelBridge();
        if (bridge == null) {
            return;
        }
        bridge.notifyHost("NOTIFY_SET_DANMU_USER_OPEN", isChecked);
        if (isChecked) {
            FBReader reader = ReaderUtility.getFBReader();
            if( reader!=null){
                reader.sa();
            }
            showPageDanmu(null);
        }
    }
    /**
     * Asks the host for the comment view at the end of the chapter, keyed by gid and the chapter's
     * cid from NovelUtils. It returns null until isReaderReady holds, and also when no book,
     * chapter or bridge exists or the host call throws.
     */
    public static View getChapterEndCommentView()
    {
        if(!isReaderReady()){
            return null;
        }
        ReaderApplication reader = (ReaderApplication) ReaderHolder.instance;
        if(reader != null && reader.book != null){
            String gid = reader.book.getNovelId();
            ChapterInfo chapter = getCurrentChapter();
            if(chapter != null){
                String cid = NovelUtils.getChapterCid(chapter.index);
                AdManager bridge = getNovelBridge();
                if(bridge != null){
                    JSONObject jo = new JSONObject();
                    try {
                        jo.put("gid", gid);
                        jo.put("cid", cid);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    try {
                        View view = bridge.getView("GET_CHAPTER_END_COMMENT_VIEW", jo);
                        return view;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }
    /**
     * 当前阅读器是否开启了暗黑模式
     */
    public static boolean isDefaultDark() {
        ReaderApplication reader = ReaderUtility.getReaderInstance();
        if (reader == null) {
            return false;
        }
        return "defaultDark".equals(reader.getTheme());
    }

    /**
     * 由宿主判断是否可以展示横幅广告
     */
    public static boolean canShowLegalBannerAd() {
        AdManager bridge = getNovelBridge();
        if (bridge == null) {
            return false;
        }
        try {
            return (Boolean) (bridge.query("CHECK_CAN_SHOW_LEGAL_BANNER_AD", (Object) null));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * With next true, the answer is false if the page ad is shown or blocks the next page; with
     * next false, it is false if the ad is shown or blocks the previous page. Otherwise it is
     * true.
     */
    public static boolean canShowAd(boolean next) {
        AdViewBase adView = ReaderAdManager.getInstance();
        if (adView.isShown()) {
            return false;
        }
        if (next && adView.blocksNext()) {
            return false;
        }
        return next || !adView.blocksPrevious();
    }

    /**
     * Reads a flag from the "sp_novel" preferences of the reader context, false when unset; the
     * reader instance must exist.
     */
    public static boolean isDayNightClicked() {
        SharedPreferences sharedPreferences =
                getReaderInstance().context.getSharedPreferences(
                        "sp_novel",
                        Context.MODE_PRIVATE);
        if (sharedPreferences == null) {
            return false;
        }
        return sharedPreferences.getBoolean(
                "KEY_NOVEL_LEGAL_DAYNIGHT_ISCLICKF", false);
    }
    /**
     * The host's reply is cast and unboxed directly, so a null or non-Boolean reply throws to the
     * caller.
     */
    public static boolean isDanmuUserOpen()
    {
        AdManager bridge = getNovelBridge();
        if (bridge == null) {
            return false;
        }
        return (Boolean) bridge.query("DANMU_IS_USER_OPEN", (Object) null);
    }

    /**
     * 通知宿主展示当前页的弹幕
     */
    public static void showPageDanmu(ChapterInfo chapter) {
        // Sends the page notice for the given chapter, or the current one when null, and then
        // refreshes the page.
        if (!isAdAllowed()) {
            return;
        }
        AdManager bridge = getNovelBridge();
        if (bridge == null) {
            return;
        }
        bridge.notifyHost("NOTIFY_SHOW_PAGE_DANMU",
                ReaderUtility.buildPageParams(chapter));
        PageRefreshManager.getInstance().refresh();
    }

    // 获取刘海屏尺寸
    public static int[] getNotchSize(Context context) {
        int defaultResult[] = {0,0};
        try {
            // Loads a vendor notch class by name through reflection; any failure, including the
            // class being absent, returns {0, 0}.
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            return (int[]) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
            return defaultResult;
        }
    }

    /**
     * The context must be an Activity; anything else fails the cast, which is caught and reported
     * as no notch.
     */
    public static boolean hasNotchInScreen(Context context) {
        boolean hasNotch;
        try {
            hasNotch = NotchUtils.hasNotch((Activity) context);
        } catch (Exception e) {
            Logger.error("ReaderUtility", "hasNotchInScreen Exception");
            hasNotch = false;
        }
        return hasNotch;
    }

    /**
     * True only when the orientation option's d() value equals "landscape"; a missing library
     * gives false.
     */
    public static boolean isLandscape() {
        ZLibrary instance = ZLibrary.Instance();
        if (instance != null) {
            if (instance.getOrientationOption().d().equals("landscape")) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * When the ReaderApplication's completion check is on, a finished chapter is not available;
     * every other case, including a null reader or chapter, returns true.
     */
    public static boolean isPageAvailable(ChapterInfo chapter) {
        ReaderApplication reader = getReaderInstance();
        if (reader != null && chapter != null) {
            if (!reader.completionCheckEnabled) {
                return true;
            }
            if (chapter.finished) {
                return false;
            }
        }
        return true;
    }

    /** The host's reader setting key (e.g. "auto_buy"), through the host bridge. */
    public static String getSetting(String key) { AdManager m = getAdManager(); return m == null ? null : m.getValue(key); }
    public static boolean isNetworkConnected() { return isReaderNetworkAvailable(); }

    /**
     * The device check is made only once a reader context exists, so no reader means no network.
     */
    public static boolean isReaderNetworkAvailable() {
        Context context = getReaderContext();
        if (context == null) {
            return false;
        }
        return NovelUtils.isNetworkConnected();
    }

    /**
     * 当前设备是不是VIVO X7
     */
    public static boolean isVivoX7() {
        return "vivo X7".equalsIgnoreCase(Build.MODEL);
    }

    /**
     * 当前设备是不是OPPO R9km
     */
    public static boolean isOppoR9km() {
        return "OPPO R9km".equalsIgnoreCase(Build.MODEL);
    }

    /**
     * During auto-scroll, and when the option is Never, g0() is called. Otherwise, if NovelUtils
     * allows screen timeouts, the option's value goes to m0. With timeouts disabled, nothing is
     * changed outside auto-scroll.
     */
    public static void applyScreenTimeout() {
        FBReader reader = getFBReader();
        if (reader == null) {
            return;
        }
        if (AutoScroll.scrolling) {
            reader.g0();
            return;
        }
        ReaderApplication readerInstance = getReaderInstance();
        if (NovelUtils.isScreenTimeoutEnabled() && readerInstance != null) {
            ScreenTimeout timeout = readerInstance.screenTimeoutOption.getValue();
            if (timeout == ScreenTimeout.Never) {
                reader.g0();
            } else {
                reader.m0(timeout.value);
            }
        }
    }

    /**
     * Background color for the theme: -1 without a reader, for a theme not in the list below, or
     * on any exception (a null theme throws here). "defaultDark" returns a fixed constant, and the
     * listed themes return the renderer's background color.
     */
    public static int getThemeBackgroundColor(Context context) {
        try {
            ReaderApplication reader = getReaderInstance();
            if (reader == null) {
                return -1;
            }
            String theme = reader.getTheme();
            int color = BannerAdRenderer.get(context).getBackgroundColor();
            if (theme.equalsIgnoreCase("defaultDark")) {
                return -16777216;
            }
            if (!theme.equalsIgnoreCase("simple") && !theme.equalsIgnoreCase("eye_friendly") && !theme.equalsIgnoreCase("parchment")
                    && !theme.equalsIgnoreCase("memory") && !theme.equalsIgnoreCase("gray") && !theme.equalsIgnoreCase("darkyellow")
                    && !theme.equalsIgnoreCase("lite_green") && !theme.equalsIgnoreCase("lite_yellow")
                    && !theme.equalsIgnoreCase("lite_pick") && !theme.equalsIgnoreCase("lite_gray")
                    && !theme.equalsIgnoreCase("lite_brown")) {
                return -1;
            }
            return color;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Both dimension helpers read through the ZLibrary held in LibraryHolder, which must already
     * be set.
     */
    public static int getDimen34dp() {
        ZLibrary library = (ZLibrary) LibraryHolder.mInstance;
        return library.getDimensionPixelSize(R.dimen.dimen_34dp);

    }
    public static int getDimen52_5dp(){
        ZLibrary library = (ZLibrary) LibraryHolder.mInstance;
        return library.getDimensionPixelSize(R.dimen.dimen_52_5dp);
    }

    // Names the scroll and auto-scroll code (view/ShiftPageViewController, view/AutoScroll) calls.
    public static Context getContext() {
        return getReaderContext();
    }

    public static FBReader getReader() {
        return getFBReader();
    }

    public static ZLAndroidWidget getWidget() {
        return getReaderWidget();
    }

    public static void showToast(String message) {
        showReaderToast(message);
    }

    /** The reader's string resource by name (e.g. "sdcardError"), else the name itself. */
    public static String getString(String name) {
        Context context = getReaderContext();
        // A missing context or an unknown name gives id 0, so the name itself is returned.
        int id = context != null ? context.getResources().getIdentifier(name, "string", context.getPackageName()) : 0;
        return id != 0 ? context.getString(id) : name;
    }

    /** The network the reader is on: 0 none, 1 wifi, 2 mobile. */
    public static int getNetworkType(Context context) {
        if (!NovelUtils.isNetworkConnected()) {
            return 0;
        }
        return NovelUtils.isWifiConnected() ? 1 : 2;
    }

    /** A toast of the given kind (e.g. "bottom_normal"); the reader shows every kind as a short toast. */
    public static void showToast(Context context, String type, String message) {
        if (context != null && !TextUtils.isEmpty(message)) {
            android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    /** Reloads asked for by the user in the open reader (the retry buttons). */
    public static int reloadCount;

    /**
     * Counts user-requested reloads and logs the running total with the caller's label.
     */
    public static void trackReload(String from) {
        reloadCount++;
        Logger.d("ReaderUtility", "reload " + reloadCount + " from " + from);
    }

    /** The automatic reload countdown starts over. */
    public static void resetLoadState() {
        retryCount = 0;
    }

    public static ThemeManager getThemeManager() {
        return ThemeManager.getInstance();
    }

    /** Whether the scroll mode clips pages at the header and footer (host value "shift_page_clip" is "1"); if not, ad pages snap into place. */
    public static boolean isClipEnabled() {
        AdManager bridge = getNovelBridge();
        return bridge != null && "1".equals(bridge.getValue("shift_page_clip"));
    }

    /** The scroll mode moved on to another chapter: the host bridge records it. */
    public static void onChapterChanged(int chapterIndex) {
        AdManager bridge = getNovelBridge();
        if (bridge != null) {
            bridge.recordChapter(chapterIndex);
        }
    }

    /** Tells the host the page in view changed in scroll mode; a null direction is sent as "1" (forward), as notifyNextPage does. */
    public static void notifyPageChanged(String direction) {
        callBridge("reader_on_turn_page", direction == null ? String.valueOf(1) : direction);
    }
}
