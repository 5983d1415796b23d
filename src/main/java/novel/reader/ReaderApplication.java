package novel.reader;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.reader.setting.ScreenTimeout;
import appstate.AppHolder;
import chapter.ChapterInfo;
import core.text.book.chapter.model.ChapterList;
import jsbridge.JsCallback;
import novel.book.type.ReadType;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import reader.ad.ReaderAdManager;
import reader.ad.ReaderBannerAd;
import reader.config.ValueOption;
import reader.core.view.ChapterPosition;
import reader.core.view.PageView;
import reader.core.view.TurnDirection;
import reader.holder.ReaderHolder;
import reader.page.PageState;

/**
 * The reader core of the open book: its book and chapter list, the page view, theme, page-turn and
 * screen settings, the listening session and the host actions registered by name.
 */
public class ReaderApplication {
    public final Context context;
    public Book book;
    public String bookName;
    public String bookId;
    /** The chapter list the pages are turned through. */
    public ChapterList controller;
    public PageView pageView;
    public final PageState pageState = new PageState();
    public final VoicePlayManager voicePlayManager = VoicePlayManager.getInstance();
    public final ValueOption<ScreenTimeout> screenTimeoutOption = new ValueOption<>(ScreenTimeout.TenMinutes);
    /** When on, a finished chapter's pages count as no longer available. */
    public boolean completionCheckEnabled;
    /** Host actions by name (e.g. "increaseFont", "screenOrientationLandscape"). */
    public final Map<String, JsCallback> actionMap = new HashMap<>();
    /** The same map as actionMap, under the name some menus use. */
    public final Map<String, JsCallback> callbacks = actionMap;
    /** A mask (pay or ad cover) lies over the page. */
    public boolean maskShown;
    public boolean paused;
    public boolean brightnessLocked;
    /** The comment button of the "more" panel was used in this session. */
    public boolean commentClicked;
    /** The data the host shows as the book's last page; null until it has been loaded. */
    public String lastPageCmd;
    /** Heights of the page's header (title bar) and footer, px; the page drawers add their margins to them. */
    public final options.IntRangeOption headerHeight = new options.IntRangeOption("Style", "HeaderHeight", 0, 300, 0);
    public final options.IntRangeOption footerHeight = new options.IntRangeOption("Style", "FooterHeight", 0, 300, 0);
    /** The same options under the names PageCurlRenderer uses. */
    public final options.IntRangeOption titleBarHeightOption = headerHeight;
    public final options.IntRangeOption footerHeightOption = footerHeight;

    /** Told when a scroll turned the page to the next or the previous one. */
    public interface PageChangeListener {
        void onPageChanged(ChapterPosition position);
    }

    public PageChangeListener pageChangeListener;
    private boolean speechMode;
    private String theme = "simple";
    private String dayTheme = "simple";

    public ReaderApplication(Context context, Book book) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.book = book;
        if (book != null) {
            bookId = book.getNovelId();
            bookName = book.title;
        }
        ReaderHolder.instance = this;
        ReaderHolder.current = this;
        AppHolder.app = this;
        // The setting menu's page backgrounds are actions under their theme names; one also ends night mode.
        for (final String background : new String[]{"simple", "eye_friendly", "parchment", "memory", "darkyellow", "gray"}) {
            actionMap.put(background, args -> {
                theme = background;
                themeChanged();
            });
        }
        // The theme's colours are this book's from the start.
        reader.theme.ThemeManager.getInstance().applyTheme();
        putSettingActions();
        putMenuActions();
    }

    /** The theme changed: the host, the ad renderer and the page take it (ReaderUtility.onThemeChanged). */
    private void themeChanged() {
        app.reader.menu2.ReaderUtility.onThemeChanged(context, theme);
    }

    public PageView getPageView() {
        return pageView;
    }

    public ChapterList getBookController() {
        return controller;
    }

    /** The chapter shown now; null before the book is laid out. */
    public ChapterInfo getCurrentChapterInfo() {
        return controller != null ? controller.getCurrentChapter() : null;
    }

    public ChapterList getChapterList() {
        return controller;
    }

    public Book getBookRecord() {
        return book;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    /** The cid of the chapter shown, or null before one is. */
    public String getChapterId() {
        ChapterInfo chapter = controller != null ? controller.getCurrentChapter() : null;
        return chapter != null ? chapter.cid : null;
    }

    /** Turns the current chapter one page on (next) or back (previous) and redraws; the speed is the animation's. */
    public void turnPage(ChapterPosition position, TurnDirection direction, int speed) {
        ChapterInfo chapter = controller != null ? controller.getCurrentChapter() : null;
        if (chapter != null) {
            if (position == ChapterPosition.next) {
                chapter.pageIndex++;
            } else if (position == ChapterPosition.previous && chapter.pageIndex > 0) {
                chapter.pageIndex--;
            }
        }
        if (pageView != null) {
            pageView.repaint();
        }
    }

    public boolean hasMask() {
        return maskShown;
    }

    /** Hides an ad: type 2 is the banner, any other the page ad; then the page is redrawn. */
    public void clearAd(int type) {
        if (type == 2) {
            ReaderBannerAd.getInstance().handleAdState(3);
        } else {
            ReaderAdManager.getInstance().handleAdState(3);
        }
        if (pageView != null) {
            pageView.repaint();
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isSpeechMode() {
        return speechMode;
    }

    /** Speech mode follows the listening session: on while it is not stopped. */
    public void refreshSpeechState() {
        speechMode = voicePlayManager.g0() != VoicePlayManager.c.STOP;
    }

    public boolean isOnlineReading() {
        return book != null && (book.getReadType() == ReadType.ORGANIZED_ONLINE || book.getReadType() == ReadType.ORGANIZED_MIXTURE);
    }

    /** Only books read online have other sources to change to. */
    public boolean canChangeSource() {
        return isOnlineReading();
    }

    public boolean isNightMode() {
        return "defaultDark".equals(theme);
    }

    public void switchToNightMode() {
        if (!isNightMode()) {
            dayTheme = theme;
            theme = "defaultDark";
            themeChanged();
        }
    }

    public void switchToDayMode() {
        if (isNightMode()) {
            theme = dayTheme;
            themeChanged();
        }
    }

    /** Keeps the last-page data that came for the book (a book record's content). */
    public void updateConnectionState(String lastPageData) {
        lastPageCmd = lastPageData;
    }

    /** One-entry parameters of a reader command. */
    public org.json.JSONObject buildParams(String key, String value) {
        org.json.JSONObject params = new org.json.JSONObject();
        try {
            params.put(key, value);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /** A reader command for this book: the parameters plus the book id under "gid". */
    public org.json.JSONObject buildCommand(org.json.JSONObject params) {
        try {
            params.put("gid", bookId);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    public boolean isBrightnessLocked() {
        return brightnessLocked;
    }

    /**
     * The setting menu's host actions: font size and line spacing (the page is laid out again),
     * brightness (a level given, or a step up or down, kept for day or night by AndroidLibrary),
     * screen orientation, and "preferences", which opens the app's settings screen.
     */
    private void putSettingActions() {
        final reader.config.FontSizeConfig text = reader.config.FontSizeConfig.getInstance();
        actionMap.put("increaseFont", args -> setTextStyle(Math.min(8, text.fontSizeOption.getValue() + 1), text.lineSpacingOption.getValue()));
        actionMap.put("decreaseFont", args -> setTextStyle(Math.max(0, text.fontSizeOption.getValue() - 1), text.lineSpacingOption.getValue()));
        actionMap.put("lineSpaceClose", args -> setTextStyle(text.fontSizeOption.getValue(), 1.1f));
        actionMap.put("lineSpaceMiddle", args -> setTextStyle(text.fontSizeOption.getValue(), 1.3f));
        actionMap.put("lineSpaceLoose", args -> setTextStyle(text.fontSizeOption.getValue(), 1.6f));
        actionMap.put("increaseBrightness", args -> setBrightness(args != null && args.length > 0 ? (Integer) args[0] : 10, args == null || args.length == 0));
        actionMap.put("decreaseBrightness", args -> setBrightness(-10, true));
        actionMap.put("screenOrientationPortrait", args -> setOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
        actionMap.put("screenOrientationLandscape", args -> setOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));
        actionMap.put("preferences", args -> {
            android.app.Activity activity = app.reader.menu2.ReaderUtility.getFBReader();
            if (activity != null) {
                activity.startActivity(new android.content.Intent(activity, com.ralrevo.book.module.setting.PrivacySettingActivity.class));
            }
        });
    }

    /** The toolbar's host actions: "exit" leaves the reader through the library (its slide-out finish); the paragraph jumps turn the page view to the previous or next paragraph. */
    private void putMenuActions() {
        actionMap.put("exit", args -> {
            org.geometerplus.zlibrary.core.library.ZLibrary library = org.geometerplus.zlibrary.core.library.ZLibrary.Instance();
            if (library != null) {
                library.finishActivity();
            }
        });
        actionMap.put("last_paragraph", args -> jumpParagraph(false));
        actionMap.put("next_paragraph", args -> jumpParagraph(true));
    }

    private void jumpParagraph(boolean forward) {
        org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget widget = app.reader.menu2.ReaderUtility.getReaderWidget();
        if (widget != null) {
            widget.jumpParagraph(forward);
        }
    }

    private void setTextStyle(int fontSize, float lineSpacing) {
        reader.config.FontSizeConfig.getInstance().fontSizeOption.setValue(fontSize);
        reader.config.FontSizeConfig.getInstance().lineSpacingOption.setValue(lineSpacing);
        if (pageView != null) {
            pageView.repaint();
        }
    }

    /** Sets the brightness level of the theme (by a step when relative) and the window's. */
    private void setBrightness(int level, boolean relative) {
        if (org.geometerplus.zlibrary.core.library.ZLibrary.Instance() instanceof app.reader.assets.AndroidLibrary) {
            app.reader.assets.AndroidLibrary library = (app.reader.assets.AndroidLibrary) org.geometerplus.zlibrary.core.library.ZLibrary.Instance();
            library.storeBrightnessLevel(relative ? library.getBrightnessLevel() + level : level);
            library.setScreenBrightness(library.getBrightnessLevel());
        }
    }

    private void setOrientation(int orientation) {
        android.app.Activity activity = app.reader.menu2.ReaderUtility.getFBReader();
        if (activity != null) {
            activity.setRequestedOrientation(orientation);
        }
    }
}
