/*
 * Builds and switches the reader's overlay menus: main, setting, chapter, source, auto-scroll,
 * speech and mark-more. Each menu view is created lazily, added full-size to the container and
 * kept in a public field. showMainMenu picks the default current menu from the speech mode and the
 * auto-scroll state. showToolbarMenu shows that menu and sends stats, hideCurrentMenu hides it and
 * picks the default again, and showMenuByType records a pendingMenu while it hides the current
 * one. Opening the source menu starts a chapter load through the source manager, and its early
 * exits post tasks to the UI thread; other actions go by name to callbacks in readerState's action
 * map or to library singletons.
 */
package app.reader.menu2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.searchbox.reader.view.AutoScrollMenuView;
import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.ChangeChapterMenuView;
import com.baidu.searchbox.reader.view.ChangeSrcAdapter;
import com.baidu.searchbox.reader.view.ChangeSrcMenuView;
import com.baidu.searchbox.reader.view.MainMenuView;
import com.baidu.searchbox.reader.view.ReaderMarkMoreView;
import com.baidu.searchbox.reader.view.SpeechControlMenuView;
import com.example.novelaarmerge.R;

import reader.ad.TallaTraAd;
import reader.ad.ReaderAdManager;

import java.util.ArrayList;
import java.util.List;

import reader.catalog.ReaderData;
import reader.catalog.Catalog;
import model.CatalogItem;

import jsbridge.JsCallback;
import reader.bridge.NetworkReceiverHolder;
import reader.bridge.SpeechSession;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.json.JSONObject;

import app.reader.view.AutoScroll;
import app.reader.view.BookReader;
import app.reader.view.ShiftPageViewController;

import novel.reader.ReaderApplication;
import core.text.book.chapter.model.ChapterList;
import novel.book.type.ReadType;
import app.reader.assets.AndroidLibrary;

import reader.resource.ResourceEntry;
import reader.source.ChapterLoadRunnable;
import reader.source.SourceManager;

import app.reader.AdManager;
import sdk.novel.core.reader.BannerAdRenderer;
import app.reader.stat.StatListener;
import app.reader.stat.StatEvent;
import app.novel.shelf.StatsLogger;

import app.reader.menu3.BrightnessSeekListener;
import app.reader.menu3.ChapterMenuClickListener;
import app.reader.menu3.ChapterReloadListener;
import app.reader.menu3.InternalAnimationHandler;
import app.reader.menu3.MainMenuItemListener;
import app.reader.menu3.ReaderMenuItemClickListener;
import app.reader.menu3.ReaderRefreshTask;
import app.reader.menu3.ReaderResumeTask;
import app.reader.menu3.ReaderStartTask;
import app.reader.menu3.SourceLoadCallback;
import app.reader.menu3.SourceMenuStateListener;
import app.reader.menu3.SourceReloadListener;
import app.reader.menu3.SourceUnchangedTask;

import reader.config.FontSizeConfig;
import reader.holder.ReaderHolder;
import reader.menu.MenuStateTracker;
import scheduler.TaskScheduler;
import app.novel.util.NovelUtils;

/**
 * 阅读器菜单逻辑控制器
 */
public class MenuController {
    // 主菜单、设置菜单、选集菜单、换源菜单、自动滚动、语音菜单
    public BMenuView mainMenu, settingMenu;
    public ChangeChapterMenuView chapterMenu;
    public ChangeSrcMenuView sourceMenu;
    public AutoScrollMenuView autoScrollMenu;
    public SpeechControlMenuView speechMenu;
    public ReaderMarkMoreView markMoreView;
    /**
     * currentMenu is the menu that showToolbarMenu shows and hideCurrentMenu hides. pendingMenu
     * holds the menu chosen by showMenuByType while the current one hides, and is null for an
     * unknown type.
     */
    public BMenuView currentMenu, pendingMenu;
    public RelativeLayout overlayLayout;
    public BMenuView.InternalAnimationListener internalAnimationListener;
    public BMenuView.AnimationListener animationListener;
    public long lastActionTime = 0;
    public static int scrollInterval = 500;
    public FBReader fbReader;
    /**
     * While this is false, showToolbarMenu returns at once, so no toolbar menu is shown, the
     * source menu included.
     */
    public boolean speechMenuEnabled = false;
    public boolean stateChanged = false;
    /**
     * chapterSources and chapterId act as a cache check in loadCurrentChapter: when both are set
     * and chapterId matches the current chapter's cid, no new load starts.
     */
    public List<ResourceEntry> chapterSources;
    public String chapterId;

    public ReaderApplication readerState;
    public ViewGroup menuContainer;
    public Context appContext;
    public ShiftPageViewController shiftController;
    /**
     * Captured once from ReaderHolder.current in the constructor. Methods that read
     * ReaderHolder.current themselves see a later reader; this field does not.
     */
    public final ReaderApplication reader;
    public BookHelper bookHelper;
    /**
     * When set, the next hideCurrentMenu call hides nothing and clears the flag, so one lock
     * swallows exactly one hide request.
     */
    public boolean menuLocked;
    public StatListener eventDispatcher;
    // Names the menu listeners use for members above: fragment is readerState, menuView the main
    // menu, eventListener the event dispatcher.
    public ReaderApplication fragment;
    public BMenuView menuView;
    public StatListener eventListener;
    public long lastVoiceClickTime;
    /** Voice button clicks closer together than this (ms) are dropped. */
    public static final long VOICE_CLICK_INTERVAL = 1000L;

    // 阅读器初始化
    public MenuController(Context context, ViewGroup viewGroup, ReaderApplication readerState, FBReader fbReader) {
        // The holder is read only here. A null holder leaves reader null, and loadCurrentChapter
        // then only posts the start task.
        this.reader = (ReaderApplication) ReaderHolder.current;
        this.appContext = context.getApplicationContext();
        this.menuContainer = viewGroup;
        this.readerState = readerState;
        this.fbReader = fbReader;
        // showMenuByType attaches this same handler to every menu it hides.
        this.internalAnimationListener = new InternalAnimationHandler(this);
        this.eventDispatcher = StatsLogger.sInstance.listener;
        this.eventListener = this.eventDispatcher;
        this.fragment = readerState;
    }

    // 加载当前章节资源（换源逻辑）
    public final void loadCurrentChapter() {
        // Each missing piece (reader, chapter list, reader data) ends the same way:
        // ReaderStartTask is posted to the UI thread of fbReader.n() and nothing is loaded. With
        // fbReader null the method just returns.
        if (this.reader == null || this.reader.getChapterList() == null) {
            if (fbReader != null) {
                this.fbReader.n().runOnUiThread(new ReaderStartTask(this));
            }
            return;
        }
        ChapterList chapterList = this.reader.getChapterList();
        if (chapterList == null) {
            if (this.fbReader != null) {
                this.fbReader.n().runOnUiThread(new ReaderStartTask(this));
            }
            return;
        }
        ReaderData originBookInfo = chapterList.readerData;
        if (originBookInfo == null) {
            if (this.fbReader != null) {
                this.fbReader.n().runOnUiThread(new ReaderStartTask(this));
            }
            return;
        }
        int chapterIndex = chapterList.position.chapterIndex;
        // The cache check runs only when an earlier step left a chapter id and a non-empty source
        // list. Example: chapterId "c12" and a current chapter whose cid is "c12" give
        // SourceUnchangedTask; if that cid is "c13", chapterId becomes "c13" and a fresh load
        // follows. An empty chapterId is not updated here.
        if (!TextUtils.isEmpty(this.chapterId) && this.chapterSources != null && this.chapterSources.size() > 0) {
            Catalog chapterInfos = originBookInfo.catalog;
            // getChapter is called only for an index inside the catalog's chapter list. An index
            // of -1, or one past the end, skips the check and goes straight to loading.
            if (chapterInfos != null && chapterIndex >= 0 && chapterIndex < chapterInfos.chapters.size()) {
                CatalogItem currentChapterInfo = chapterInfos.getChapter(chapterIndex);
                if (currentChapterInfo != null && this.chapterId.equals(currentChapterInfo.cid)) {
                    if (this.fbReader != null) {
                        this.fbReader.n().runOnUiThread(new SourceUnchangedTask(this));
                        return;
                    }
                    return;
                } else if (currentChapterInfo != null) {
                    this.chapterId = currentChapterInfo.cid;
                }
            }
        }
        // With no source manager, ReaderRefreshTask is posted instead of a load.
        SourceManager chapterManager = NovelUtils.getSourceManager(this.fbReader.n());
        if (chapterManager == null) {
            if (this.fbReader != null) {
                this.fbReader.n().runOnUiThread(new ReaderRefreshTask(this));
            }
            return;
        }
        Book readerBookInfo = this.reader.book;
        SourceLoadCallback chapterEventListener = new SourceLoadCallback(this);
        // The previous task is cancelled first, so at most one task started here runs at a time;
        // the new one replaces it in loadTask.
        if (chapterManager.loadTask != null) {
            chapterManager.loadTask.cancel();
        }
        // The task gets the book, the reader data and the chapter index, and it reports to
        // SourceLoadCallback, which holds this controller.
        ChapterLoadRunnable chapterLoadRunnable = new ChapterLoadRunnable(readerBookInfo, originBookInfo, chapterIndex, chapterEventListener);
        chapterManager.loadTask = chapterLoadRunnable;
        chapterLoadRunnable.start();
    }

    // 初始化翻页控制器
    public final void initShiftController() {
        // Lazy and cached: once found, the controller is reused. While the library has no
        // activity, or the widget is not a ZLAndroidWidget, the field stays null and the next call
        // tries again.
        if (this.shiftController != null) {
            return;
        }
        AndroidLibrary androidLibrary = (AndroidLibrary) ZLibrary.Instance();
        if (androidLibrary == null || androidLibrary.getActivity() == null) {
            return;
        }
        Object widget = androidLibrary.getWidget();
        if (widget instanceof ZLAndroidWidget) {
            this.shiftController = ((ZLAndroidWidget) widget).getShiftViewController();
        }
    }
    // 获取当前阅读模式类型
    public final String getReadTypeCode() {
        // Reads the reader from the holder at call time, not from the reader field. Codes by read
        // type: PLAIN_OFFLINE gives "0", ORGANIZED_OFFLINE "2" and ORGANIZED_MIXTURE "3". Any
        // other type, or no book, gives "4" when reading online and "1" otherwise. A missing
        // reader gives null.
        ReaderApplication reader = (ReaderApplication) ReaderHolder.current;
        if (reader == null) {
            return null;
        }
        boolean isPlainOffline = reader.book != null && reader.book.getReadType() == ReadType.PLAIN_OFFLINE;
        if (isPlainOffline) {
            return String.valueOf(0);
        }
        boolean isOrganizedOffline = reader.book != null && reader.book.getReadType() == ReadType.ORGANIZED_OFFLINE;
        if (isOrganizedOffline) {
            return String.valueOf(2);
        }
        boolean isOrganizedMixture = reader.book != null && reader.book.getReadType() == ReadType.ORGANIZED_MIXTURE;
        if (isOrganizedMixture) {
            return String.valueOf(3);
        }
        return reader.isOnlineReading() ? String.valueOf(4) : String.valueOf(1);
    }

    // 获取书籍名称
    public String getBookTitle() {
        // Both getters return "" when readerState is null, but pass a null bookName or bookId
        // through as it is.
        if (this.readerState == null) {
            return "";
        }
        return this.readerState.bookName;
    }

    // 获取书籍id
    public String getBookId() {
        if (readerState == null) {
            return "";
        } else {
            return readerState.bookId;
        }
    }

    // 注销网络广播接收器
    public void unregisterNetworkReceiver() {
        NetworkReceiverHolder instance = NetworkReceiverHolder.getInstance();
        // Returns when the holder has no context or its receiver is not registered. The flag is
        // cleared before unregistering, so a repeated call stops here and never unregisters the
        // same receiver twice, which Android rejects with an IllegalArgumentException.
        if (instance.context == null || !instance.registered) {
            return;
        }
        instance.registered = false;
        instance.context.unregisterReceiver(instance.receiver);
    }

    // 显示主菜单
    public void showMainMenu() {
        // Chooses the current menu but does not show it. Speech mode wins over auto-scroll, and a
        // paused auto-scroll counts as scrolling. Only the auto-scroll branch hides the main menu.
        boolean isAutoScrolling = AutoScroll.scrolling || AutoScroll.paused;
        if (this.readerState.isSpeechMode()) {
            createSpeechControlMenu();
            currentMenu = speechMenu;
            return;
        }
        if (isAutoScrolling) {
            createAutoScrollMenu();
            currentMenu = autoScrollMenu;
            if (mainMenu != null) {
                mainMenu.hide();
            }
        } else {
            // Built once and added at full size (-1 is MATCH_PARENT for both dimensions). menuView
            // is kept as the alias the listeners use.
            if (mainMenu == null) {
                mainMenu = new MainMenuView(fbReader.n());
                menuView = mainMenu;
                ((MainMenuView) mainMenu).setMenuViewController(this);
                ((MainMenuView) mainMenu).init();
                mainMenu.setMenuClickListener(new MainMenuItemListener(this));
                menuContainer.addView(mainMenu, new RelativeLayout.LayoutParams(-1, -1));
            }
            currentMenu = mainMenu;
        }
    }

    public void updateMainMenuVisibility() {
        boolean canOpenCatalog;
        boolean showCatalog = true;
        boolean hasBanner = false;

        // With auto-scroll on, the flag is true only when the book data has an item at the shift
        // controller's current index. Otherwise it comes from the widget's pay preview controller,
        // and hasBanner from the widget's a0(). A missing library, activity, widget or controller
        // leaves the flag false.
        if (ShiftPageViewController.isAutoScrollEnabled()) {
            ShiftPageViewController shiftController = ReaderUtility.getShiftViewController();
            if (shiftController != null) {
                int scrollCurrentPage = shiftController.getCurrentIndex();
                ReaderData bookInfo = BookReader.getBookData();
                canOpenCatalog = bookInfo != null && bookInfo.getItem(scrollCurrentPage) != null;
            } else {
                canOpenCatalog = false;
            }
        } else {
            AndroidLibrary library = (AndroidLibrary) ZLibrary.Instance();
            if (library != null && library.getActivity() != null) {
                Object lib = library.getWidget();
                if (lib instanceof ZLAndroidWidget) {
                    ZLAndroidWidget widget = (ZLAndroidWidget) lib;
                    PayPreviewController controller = widget.getPayPreviewController();
                    if (controller != null) {
                        canOpenCatalog = controller.isShowing();
                        hasBanner = widget.a0();
                    } else {
                        canOpenCatalog = false;
                    }
                } else {
                    canOpenCatalog = false;
                }
            } else {
                canOpenCatalog = false;
            }
        }

        if (this.reader != null && this.reader.getBookRecord() != null) {
            // The catalog is treated as hidden while the speech session is active for this book's
            // novel id.
            showCatalog = !SpeechSession.INSTANCE.isActiveFor(this.reader.getBookRecord().getNovelId());
        }

        // Speech on this book, or a true a0() flag, forces the limited state. Otherwise the
        // limited state shows when the flag above is true and the normal state when it is false.
        // Nothing happens before the main menu is built.
        if (!showCatalog || hasBanner) {
            if (this.mainMenu == null) {
                return;
            }
            ((MainMenuView) this.mainMenu).showLimitedState();
            return;
        }

        if (this.mainMenu != null) {
            if (canOpenCatalog) {
                ((MainMenuView) this.mainMenu).showLimitedState();
            } else {
                ((MainMenuView) this.mainMenu).showNormalState();
            }
        }
    }

    // 显示／刷新源菜单
    public void showSourceMenu() {
        ReaderApplication reader = (ReaderApplication) ReaderHolder.current;
        // A book that cannot change source gets no menu at all.
        if (reader == null || !reader.canChangeSource()) return;
        ChangeSrcMenuView changeSourceMenu = sourceMenu;
        if (changeSourceMenu == null && changeSourceMenu == null) {
            sourceMenu = new ChangeSrcMenuView(fbReader.n());
            sourceMenu.setMenuClickListener(new SourceMenuClickListener(this));
            sourceMenu.setMenuStateChangeListener(new SourceMenuStateListener(this));
            sourceMenu.setReloadListener(new SourceReloadListener(this));
            menuContainer.addView(sourceMenu, new RelativeLayout.LayoutParams(-1, -1));
        }
        // Order of steps: hide whatever is current, make the source menu current, show it, switch
        // it to its loading view and set the title. Loading starts last, through
        // loadCurrentChapter.
        hideCurrentMenu();
        currentMenu = sourceMenu;
        showToolbarMenu();
        sourceMenu.showLoading();
        ChapterList chapterList = reader.getChapterList();
        if (chapterList != null) {
            int chapterIndex = chapterList.position.chapterIndex;
            ReaderData originBookInfo = chapterList.readerData;
                if (originBookInfo != null){
                        Catalog chapterInfos = originBookInfo.catalog;
                        if (chapterInfos != null){
                            if (chapterIndex >= 0 && chapterIndex < chapterInfos.chapters.size()){
                                CatalogItem currentChapterInfo = chapterInfos.getChapter(chapterIndex);
                                if (currentChapterInfo != null){
                                    String chapterTitle = currentChapterInfo.title;
                                    // A null or empty title becomes "", so trim is never called on
                                    // null.
                                    if (TextUtils.isEmpty(chapterTitle)){
                                        chapterTitle = "";
                                    }
                                    sourceMenu.setChapterTitle(chapterTitle.trim());
                                }
                            }
                        }
                }
        }
        loadCurrentChapter();
    }

    public static ArrayList<ChangeSrcAdapter.SourceItem> buildChangeSrcItems(MenuController controller, List<ResourceEntry> resources){

        // Returns an empty list, never null, when the resources, the source manager or its sources
        // are missing. Otherwise each non-null entry becomes one item with its label and key, in
        // input order; null entries are skipped.
        SourceManager chapterManager = NovelUtils.getSourceManager(controller.fbReader.n());
        ArrayList<ChangeSrcAdapter.SourceItem> items =new ArrayList<ChangeSrcAdapter.SourceItem>();
        if (resources == null || chapterManager == null || chapterManager.sources == null) {
            return items;
        }

        for (ResourceEntry resource : resources) {
            if (resource == null) continue;
            ChangeSrcAdapter.SourceItem item = new ChangeSrcAdapter.SourceItem();
            item.label = resource.label;
            item.key = resource.key;
            items.add(item);
        }
        return items;
    }
    public void showToolbarMenu() {
        if (!speechMenuEnabled
        ) return;
        // A menu that does not match the speech mode is dropped: the speech menu outside speech
        // mode, or any other menu in speech mode. showMainMenu then picks the menu that fits.
        if ((!this.readerState.isSpeechMode() && this.currentMenu instanceof SpeechControlMenuView
                || this.readerState.isSpeechMode() && !(this.currentMenu instanceof SpeechControlMenuView
        ))) {
            this.currentMenu = null;
        }
        if (this.currentMenu == null) {
            showMainMenu();
        }

        // When the menu is not ready, nothing is shown and no stat is sent.
        if (!currentMenu.isReadyToShow()) {
            return;
        }
            if (this.currentMenu != null) {
            this.currentMenu.setMenuAnimationListener(this.animationListener);
            this.currentMenu.resetAnimation();
            this.currentMenu.show();
            BMenuView currentMenu = this.currentMenu;
            // Stats are sent only after the show and only when the bridge exists. The main menu
            // reports the TTS button, the speech menu reports the TTS panel, and the setting menu
            // is logged as the setting panel, which also needs the bridge.
            AdManager novelBridge = ReaderUtility.getNovelBridge();
            if (novelBridge != null) {
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("isLegal", true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (currentMenu instanceof MainMenuView) {
                    novelBridge.sendEvent("NOTIFY_STAT_TTS_BTN_SHOW", jSONObject);
                } else if (currentMenu instanceof SpeechControlMenuView) {
                    novelBridge.sendEvent("NOTIFY_STAT_TTS_PANEL_SHOW", jSONObject);
                } else if (currentMenu instanceof SettingMenuView) {
                    NovelUtils.logUbcEvent(StatEvent.UBC_EVENT_TOOLBAR_SHOW,
                            "reader_setting",
                            "setting_panel");
                }
            }
        }
    }

    // 隐藏／关闭当前菜单
    public void hideCurrentMenu() {
        if (this.currentMenu == null) {
            return;
        }
        // A menu that is not ready to hide, or an active lock, ends at the last line, which clears
        // the lock. A main menu with its popup open stays up, and the lock is left as it is.
        if (this.currentMenu.isReadyToHide() && !this.menuLocked) {
            if ((this.currentMenu instanceof MainMenuView) && ((MainMenuView) this.currentMenu).isPopupShowing()) {
                return;
            }

            if (this.currentMenu != null) {
                this.currentMenu.setMenuAnimationListener(this.animationListener);
                this.currentMenu.resetAnimation();
                // After the hide, showMainMenu picks the default menu again. The next
                // showToolbarMenu therefore opens the main, auto-scroll or speech menu, not the
                // sub-menu that was just closed.
                this.currentMenu.hide();
                showMainMenu();
                return;
            }
            return;
        }
        this.menuLocked = false;
    }

    // 切换日/夜间模式
    public final void toggleDayNight() {
        ReaderApplication reader = (ReaderApplication) ReaderHolder.current;
        if (reader != null) {
            boolean isNightMode = false;
            // isNightMode holds the new mode, so it is true after switching to night.
            if (reader.isNightMode()) {
                reader.switchToDayMode();
            } else {
                reader.switchToNightMode();
                isNightMode = true;
            }
            // Brightness is reported again after each switch, before the bridge hears of the new
            // mode; reportBrightness decides when this is skipped.
            reportBrightness();
            AdManager novelBridge = ReaderUtility.getNovelBridge();
            if (novelBridge != null) {
                novelBridge.onNightModeChanged(isNightMode);
            }
            // Writes the flag to the "sp_novel" preferences only while isDayNightClicked() is
            // false. Mode 0 is MODE_PRIVATE, and apply writes asynchronously.
            if (!ReaderUtility.isDayNightClicked()) {
                SharedPreferences sharedPreferences = ReaderUtility.getReaderInstance().context.getSharedPreferences("sp_novel", 0);
                if (sharedPreferences != null) {
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    if (edit != null) {
                        edit.putBoolean("KEY_NOVEL_LEGAL_DAYNIGHT_ISCLICKF", true);
                        edit.apply();
                    }
                }
            }
        }
    }

    // 调整字号
    public static void changeFontSize(MenuController controller, boolean increaseFont) {
        // The host callback carries out the font change. A missing callback changes no font, but
        // the layout refresh and the menu update below still run.
        if (increaseFont) {
            JsCallback callback = controller.readerState.actionMap.get("increaseFont");
            if (callback != null) {
                callback.invoke(new Object[0]);
            }
        } else {
            JsCallback callback = controller.readerState.actionMap.get("decreaseFont");
            if (callback != null) {
                callback.invoke(new Object[0]);
            }
        }
        // The page view is re-laid out unless shift refresh is disabled; the shift controller is
        // built first if needed.
        if (!ReaderUtility.isShiftRefreshDisabled()) {
            controller.initShiftController();
            ShiftPageViewController shiftPageViewController = controller.shiftController;
            if (shiftPageViewController != null) {
                shiftPageViewController.refreshLayout();
            }
        }
        // The option value is offset by one for the menu, so value 3 shows as 4. settingMenu must
        // already exist as a SettingMenuView, which showMenuByType(2) builds.
        int i = FontSizeConfig.getInstance().fontSizeOption.getValue() + 1;
        ((SettingMenuView) controller.settingMenu).updateFontSize(i);
    }
    // 执行指定名称的动作
    public static void invokeCallback(MenuController controller, String str) {
        // An unknown name, or a null readerState, does nothing. The callback gets no arguments.
        if (controller.readerState != null) {
            JsCallback callback = controller.readerState.actionMap.get(str);
            if (callback != null) {
                callback.invoke(new Object[0]);
            }
        }
    }

    // 发送菜单事件
    public static void sendEvent(MenuController controller, StatEvent novelMenuEnum, String[] strArr) {
        // Without a dispatcher the event is dropped.
        if (controller.eventDispatcher != null) {
            controller.eventDispatcher.onEvent(novelMenuEnum, strArr);
        }
    }

    // 增加亮度
    public void reportBrightness() {
        AndroidLibrary androidLibrary;
        // Skipped when readerState reports brightness locked, or when the library is missing. A
        // null readerState counts as not locked.
        if (this.readerState != null && this.readerState.isBrightnessLocked() || (androidLibrary = (AndroidLibrary) ZLibrary.Instance()) == null) {
            return;
        }
        // The library's current level is passed as the only argument to the "increaseBrightness"
        // callback.
        int brightnessLevel = androidLibrary.getBrightnessLevel();
        if (this.readerState != null) {
            JsCallback callback = this.readerState.actionMap.get("increaseBrightness");
            if (callback != null) {
                callback.invoke(new Object[]{brightnessLevel});
            }
        }
    }

    // 显示不同类型的菜单
    public void showMenuByType(int menuType) {
        // Nothing happens while no menu is current, so a sub-menu opens only from a menu that
        // showMainMenu selected.
        if (currentMenu == null) {
            return;
        }
        // Types: 2 is setting, 8 auto-scroll, 7 speech, 5 chapter, 9 mark-more and 1 source. Any
        // other value clears pendingMenu and still hides the current menu.
        switch (menuType) {
            case 2:
                if (settingMenu == null) {
                    settingMenu = new SettingMenuView(fbReader.n(), fbReader);
                    ((SettingMenuView) settingMenu).setMenuViewController(this);
                    settingMenu.setMenuClickListener(new ReaderMenuItemClickListener(this));
                    ((SettingMenuView) settingMenu).setBrightSeekBarListener(new BrightnessSeekListener(this));
                    menuContainer.addView(settingMenu,
                            new RelativeLayout.LayoutParams(-1, -1));
                }
                pendingMenu = settingMenu;
                break;
            case 8:
                createAutoScrollMenu();
                pendingMenu = autoScrollMenu;
                break;
            case 7:
                createSpeechControlMenu();
                pendingMenu = speechMenu;
                break;
            case 5:
                if (this.chapterMenu == null) {
                    this.chapterMenu = new ChangeChapterMenuView(this.fbReader.n());
                    this.chapterMenu.setMenuClickListener(new ChapterMenuClickListener(this));
                    this.chapterMenu.setReloadListener(new ChapterReloadListener(this));
                    this.menuContainer.addView(this.chapterMenu, new RelativeLayout.LayoutParams(-1, -1));
                }
                this.pendingMenu = this.chapterMenu;
                break;
            default:
                pendingMenu = null;
                break;
            case 9:
                // The mark-more view is built and attached once. Every call then resets it and
                // refreshes its name, marks and theme before showing it.
                if (markMoreView == null) {
                    markMoreView = new ReaderMarkMoreView(fbReader.n());
                    if (mainMenu instanceof MainMenuView) {
                        markMoreView.setMainMenu((MainMenuView) mainMenu);
                    }
                    markMoreView.attachTo(menuContainer);
                    markMoreView.setBookId(this.getBookId());
                    markMoreView.dataSource = this.readerState;
                }
                markMoreView.reset();
                markMoreView.setBookName(this.getBookTitle());
                markMoreView.refreshMarks();
                markMoreView.refreshTheme();
                markMoreView.show();
                MenuStateTracker.getInstance().onMarkMoreShown();
                // Returns before the hide below, so the current menu is left as it is.
                return;
            case 1:
                // showSourceMenu hides the current menu and shows the source menu itself; the hide
                // below would close it again.
                showSourceMenu();
                return;
        }
        // The current menu is hidden with both listeners attached; currentMenu itself is not
        // changed here.
        if (currentMenu != null) {
            currentMenu.setMenuAnimationListener(animationListener);
            currentMenu.setMenuInternalAnimationListener(internalAnimationListener);
            currentMenu.hide();
        }
    }
    // 更改屏幕方向
    public void setScreenOrientation(String orientation) {
        if (this.readerState == null || this.appContext == null) {
            return;
        }
        BannerAdRenderer bannerAdRenderer = BannerAdRenderer.getInstance(this.appContext);
        ZLibrary library = ZLibrary.Instance();
        if (library == null) {
            return;
        }
        // An orientation equal to the one in the library's orientation option does nothing: the
        // menu stays and the speech menu is kept.
        if (library.getOrientationOption().d().equals(orientation)) {
            return;
        }
        if ("landscape".equals(orientation)) {
            JsCallback callback = this.readerState.actionMap.get("screenOrientationLandscape");
            // The host callback runs only when it is present and enabled. When the banner
            // renderer's state is non-zero, it gets 1 here (2 in the portrait branch), and then
            // the ad manager refreshes and TallaTraAd resets.
            if (callback != null && callback.isEnabled()) {
                callback.run(new Object[0]);
            }
            if (bannerAdRenderer.state != 0) {
                bannerAdRenderer.setOrientation(1);
                ReaderAdManager adManager = ReaderAdManager.getInstance();
                if (adManager != null) {
                    adManager.refresh();
                }
                TallaTraAd.getInstance().reset();
            }
        } else if ("portrait".equals(orientation)) {
            JsCallback callback = this.readerState.actionMap.get("screenOrientationPortrait");
            if (callback != null && callback.isEnabled()) {
                callback.run(new Object[0]);
            }
            if (bannerAdRenderer.state != 0) {
                bannerAdRenderer.setOrientation(2);
                ReaderAdManager adManager = ReaderAdManager.getInstance();
                if (adManager != null) {
                    adManager.refresh();
                }
                TallaTraAd.getInstance().reset();
            }
        }
        // Any differing orientation string reaches this point, even one that is neither
        // "landscape" nor "portrait".
        hideCurrentMenu();
        // The speech menu is detached and dropped, so createSpeechControlMenu builds a new one.
        // currentMenu is cleared if it pointed at that menu, so no detached view stays current.
        if (this.speechMenu != null && this.speechMenu.getParent() instanceof ViewGroup) {
            ((ViewGroup) this.speechMenu.getParent()).removeView(this.speechMenu);
            if (this.currentMenu == this.speechMenu) {
                this.currentMenu = null;
            }
            this.speechMenu = null;
        }
    }

    // 延迟刷新
    public void postDelayedRefresh() {
        // ReaderResumeTask runs 200 ms later through the task scheduler.
        TaskScheduler.postDelayed(new ReaderResumeTask(this), 200L);
    }

    // 将广告切换到模式 3 并刷新
    public void forceAdRefresh() {
        // Both ad methods do nothing in auto-scroll mode. This one sets mode 3 on both ad objects
        // without checking whether ads are enabled.
        if (!ShiftPageViewController.isAutoScrollEnabled()) {
            ReaderAdManager adManager = ReaderAdManager.getInstance();
            adManager.setMode(3);
            adManager.refresh();
            TallaTraAd tallaTraAd = TallaTraAd.getInstance();
            tallaTraAd.setMode(3);
            tallaTraAd.reset();
        }
    }

    // 广告可用时切换到模式 3 并刷新
    public void refreshAdsIfEnabled() {
        if (!ShiftPageViewController.isAutoScrollEnabled()) {
            ReaderAdManager adManager = ReaderAdManager.getInstance();
            // Only an enabled ad manager is switched to mode 3 and refreshed. TallaTraAd is reset
            // either way, but its mode is not changed.
            if (adManager.isEnabled()) {
                adManager.setMode(3);
                adManager.refresh();
            }
            TallaTraAd.getInstance().reset();
        }
    }

    // 增加自动滚动速度
    public void increaseAutoScrollSpeed() {
        // The stored speed defaults to 4 and is kept within 0 to 9, shown as 1 to 10. Example:
        // stored 4 gives value 5 and the toast "6"; stored 9 gives 10, clamped to 9, with the
        // toast "10".
        int value = AutoScroll.readSpeedPref("auto_scroll_speed", 4) + 1;
        if (value >= 9) {
            value = 9;
        }
        if (this.appContext != null) {
            ReaderUtility.showToast(this.appContext.getResources().getString(R.string.bdreader_speed_tip, String.valueOf(value + 1)));
        }
        // With the menu built, the menu changes the speed itself and value only feeds the toast.
        // Without the menu, the clamped value is written through AutoScroll.setSpeed.
        if (this.autoScrollMenu != null) {
            this.autoScrollMenu.increaseSpeed();
        } else {
            AutoScroll.setSpeed(value);
        }
    }

    // 减慢自动滚动速度
    public void decreaseAutoScrollSpeed() {
        // Example: stored 4 gives 3 and the toast "4"; stored 0 gives -1, clamped to 0, with the
        // toast "1".
        int value = AutoScroll.readSpeedPref("auto_scroll_speed", 4) - 1;
        if (value <= 0) {
            value = 0;
        }
        if (this.appContext != null) {
            ReaderUtility.showToast(this.appContext.getResources().getString(R.string.bdreader_speed_tip, String.valueOf(value + 1)));
        }
        if (this.autoScrollMenu != null) {
            this.autoScrollMenu.decreaseSpeed();
        } else {
            AutoScroll.setSpeed(value);
        }
    }

    // 创建自动滚动菜单
    public final void createAutoScrollMenu() {
        if (autoScrollMenu == null) {
            autoScrollMenu = new AutoScrollMenuView(fbReader.n());
            // Click ids: 1 starts scrolling, 3 slows it and 2 speeds it up; other ids are ignored.
            autoScrollMenu.setMenuClickListener(new BMenuView.MenuClickListener() {
                @Override
                public void onMenuClick(int i) {
                    switch (i) {
                        case 1:
                            // Start: reset the view and show the exit tip, hide the menu, record
                            // auto-scroll in the tracker, then log. The log carries the stored
                            // speed plus one, so a stored 4 logs "autostart_5".
                            AutoScroll.resetView();
                            AutoScroll.showExitTip();
                            hideCurrentMenu();
                            MenuStateTracker.getInstance().setAutoScrollState(true);
                            sendEvent(MenuController.this, StatEvent.EVENT_CLICK_MENU_ITEM, new String[]{"10", null});
                            NovelUtils.logUbcEvent(StatEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                                    "reader_setting",
                                    "autostart_" + (AutoScroll.readSpeedPref("auto_scroll_speed", 4) + 1));
                            break;
                        case 3:   // 自动滚动，减速
                            autoScrollMenu.decreaseSpeed();
                            sendEvent(MenuController.this, StatEvent.EVENT_CLICK_MENU_ITEM, new String[]{"11", null});
                            NovelUtils.logUbcEvent(StatEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                                    "reader",
                                    "autospeed");
                            break;
                        case 2: // 自动滚动，加速
                            autoScrollMenu.increaseSpeed();
                            sendEvent(MenuController.this, StatEvent.EVENT_CLICK_MENU_ITEM, new String[]{"11", null});
                            NovelUtils.logUbcEvent(StatEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                                    "reader",
                                    "autospeed");
                            break;
                    }
                }
            });
            menuContainer.addView(autoScrollMenu, new RelativeLayout.LayoutParams(-1, -1));
        }
    }

    // 创建语音控制菜单
    public final void createSpeechControlMenu() {
        if (speechMenu == null) {
            speechMenu = new SpeechControlMenuView(fbReader.n());
            speechMenu.setMenuClickListener(new BMenuView.MenuClickListener() {
                @Override
                public void onMenuClick(int menuId) {
                    // Id 1 ends the speech session: hide the menu, unregister the network
                    // receiver, clear the session flag. Every click, id 1 or not, then refreshes
                    // the speech state.
                    if (menuId == 1) {
                        hideCurrentMenu();
                        unregisterNetworkReceiver();
                        SpeechSession.INSTANCE.active = false;
                    }
                    readerState.refreshSpeechState();
                }
            });
            speechMenu.setSpeechTimerListener(new BMenuView.SpeechTimerListener() {
                @Override
                public void onTimerChanged(boolean enabled) {
                    // Turning the timer off ends the session the same way as an id 1 click, except
                    // that the state refresh runs before the session flag is cleared.
                    if (!enabled) {
                        MenuController controller = MenuController.this;
                        controller.hideCurrentMenu();
                        controller.unregisterNetworkReceiver();
                        controller.readerState.refreshSpeechState();
                        SpeechSession.INSTANCE.active = false;
                    }
                }
            });
            menuContainer.addView(speechMenu, new RelativeLayout.LayoutParams(-1, -1));
        }
    }

    public void refreshShiftController() {
        // Builds the shift controller if needed; without one, nothing is refreshed.
        initShiftController();
        if (shiftController != null) {
            shiftController.refresh();
        }
    }

    public boolean isMenuReadyToShow() {
        // With no current menu this reports ready to show, while isMenuReadyToHide below reports
        // not ready.
        if (currentMenu != null) {
            return currentMenu.isReadyToShow();
        }
        return true;
    }

    public boolean isMenuReadyToHide() {
        if (currentMenu != null) {
            return currentMenu.isReadyToHide();
        }
        return false;
    }

    public void showSubMenu(int menuType) {
        showMenuByType(menuType);
    }

    public static void logEvent(MenuController controller, StatEvent event, String[] args) {
        sendEvent(controller, event, args);
    }

    public String getStatSource() {
        return getReadTypeCode();
    }

    public void hideMenu() {
        hideCurrentMenu();
    }

    /** Runs the host action that jumps to the previous or next paragraph. */
    public static void jumpParagraph(MenuController controller, String action) {
        invokeCallback(controller, action);
    }

    /** Starts reading aloud; speech mode follows the playing state. */
    public void enterVoiceMode() {
        // Does nothing without readerState. Otherwise it starts the voice service on fbReader.n(),
        // calls the play manager's f() and refreshes the speech state.
        if (readerState != null) {
            // The device's text-to-speech (the voice controller's engine) speaks what the reader hands over.
            app.novel.voice.VoiceController.getInstance().startService(fbReader.n());
            readerState.voicePlayManager.f();
            readerState.refreshSpeechState();
        }
    }

    /** Redraws the menus in the current day/night colours. */
    public void updateTheme() {
        // Each built menu is invalidated so it redraws, and unbuilt ones are skipped. The
        // mark-more view refreshes its theme instead.
        for (android.view.View menu : new android.view.View[]{mainMenu, settingMenu, chapterMenu, sourceMenu, autoScrollMenu, speechMenu}) {
            if (menu != null) {
                menu.invalidate();
            }
        }
        if (markMoreView != null) {
            markMoreView.refreshTheme();
        }
    }

    /** The page background changed: menus and the scroll view are redrawn. */
    public void onBackgroundThemeChanged() {
        updateTheme();
        refreshShiftController();
    }

    /** Resumes reading aloud when in speech mode. */
    public void startSpeechPlayback() {
        // Acts only in speech mode. It makes the same f() call as enterVoiceMode, without starting
        // the service.
        if (readerState != null && readerState.isSpeechMode()) {
            readerState.voicePlayManager.f();
        }
    }

    /** Stops reading aloud when in speech mode. */
    public void stopSpeechPlayback() {
        // Acts only in speech mode: calls the play manager's D(), then refreshes the speech state.
        if (readerState != null && readerState.isSpeechMode()) {
            readerState.voicePlayManager.D();
            readerState.refreshSpeechState();
        }
    }

    /** Whether a menu of the toolbar shows now (the auto-scroll tap hides it then, else opens it). */
    public boolean isShowing() {
        // False when no menu is current.
        return currentMenu != null && currentMenu.isShowing();
    }
}
