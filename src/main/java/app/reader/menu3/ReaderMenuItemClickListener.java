/*
 * Maps menu item numbers to reader actions on the MenuController host. Brightness and line-spacing
 * items push callbacks looked up by name. Theme items 3 to 8 push a theme callback and notify the
 * host. Items 9 and 13 set orientation, 12 opens preferences, 14 removes chapter-end comment
 * entries, and 18 and 19 change font size. A second switch then posts the host's delayed refresh
 * for items 15 to 19. Theme items return early and never reach it, and numbers without a case,
 * such as 10 and 11, do nothing.
 */
package app.reader.menu3;

import com.baidu.searchbox.reader.view.BMenuView;

import app.reader.stat.StatEvent;
import app.reader.stat.StatListener;
import app.reader.menu2.MenuController;
import app.reader.menu2.MenuStats;
import app.reader.menu2.ReaderUtility;
import jsbridge.JsCallback;
import chapter.ChapterInfo;
import reader.core.book.ChapterStatus;
import scheduler.TaskScheduler;
import session.MenuSession;
import app.reader.view.ShiftPageViewController;
import app.novel.shelf.StatsLogger;

/**
 * 菜单子项点击监听。根据点击项的 itemType 分发到对应功能：
 *
 * <ul>
 *   <li>亮度 / 背景色 / 行间距 / 更多设置：调用 {@code readerState.callbacks} 中对应的回调（存在且可用时）</li>
 *   <li>屏幕方向 / 更多设置：通知 host 的事件监听器</li>
 *   <li>字体大小：通过 MenuController 调整</li>
 *   <li>章尾评论：移除章尾评论项后延迟执行清理任务</li>
 * </ul>
 *
 * <p>行间距与字体大小项（15~19）处理完后触发 host 的延迟刷新。</p>
 */
public class ReaderMenuItemClickListener implements BMenuView.MenuItemClickListener {

    /**
     * Supplies the callbacks, statistics listener, speech control and font-size changes to the
     * branches that use them.
     */
    public final MenuController host;

    public ReaderMenuItemClickListener(MenuController host) {
        this.host = host;
    }

    @Override
    public void onMenuItemClick(int itemType) {
        // Each case reuses this variable for the callback it looks up by name. A missing or
        // unavailable callback is skipped, and the rest of that case still runs.
        JsCallback cb;
        switch (itemType) {
            // Items 1 and 2 only push the named brightness callback; they log no statistics.
            case 1:
                // 亮度增加
                cb = host.readerState.callbacks.get (
                        "increaseBrightness");
                if (cb != null && cb.isAvailable()) {
                    // push receives an empty argument array here, not null.
                    cb.push(new Object[0]);
                }
                break;
            case 2:
                // 亮度降低
                cb = host.readerState.callbacks.get (
                        "decreaseBrightness");
                if (cb != null && cb.isAvailable()) {
                    cb.push(new Object[0]);
                }
                break;
            case 3:
                // Theme items push their callback with true. Item 3 pushes before resetting the
                // MenuSession, while items 4 to 8 reset first. Each then notifies the host of the
                // theme change, logs a background_color event and records its own number in
                // MenuStats.
                cb = host.readerState.callbacks.get (
                        "simple");
                if (cb != null && cb.isAvailable()) {
                    cb.push(new Object[]{true});
                }
                MenuSession.getInstance().reset();
                host.onBackgroundThemeChanged();
                StatsLogger.logEvent(StatEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting",
                                                        "background_color");
                MenuStats.record(3);
                // Returning here skips the refresh switch at the end.
                return;
            case 4:
                MenuSession.getInstance().reset();
                cb = host.readerState.callbacks.get (
                        "eye_friendly");
                if (cb != null && cb.isAvailable()) {
                    cb.push(new Object[]{true});
                }
                host.onBackgroundThemeChanged();
                StatsLogger.logEvent(StatEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting",
                                                        "background_color");
                MenuStats.record(4);
                return;
            case 5:
                MenuSession.getInstance().reset();
                cb = host.readerState.callbacks.get (
                        "parchment");
                if (cb != null && cb.isAvailable()) {
                    cb.push(new Object[]{true});
                }
                host.onBackgroundThemeChanged();
                StatsLogger.logEvent(StatEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting",
                                                        "background_color");
                MenuStats.record(5);
                return;
            case 6:
                MenuSession.getInstance().reset();
                cb = host.readerState.callbacks.get (
                        "memory");
                if (cb != null && cb.isAvailable()) {
                    cb.push(new Object[]{true});
                }
                host.onBackgroundThemeChanged();
                StatsLogger.logEvent(StatEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting",
                                                        "background_color");
                MenuStats.record(6);
                return;
            case 7:
                MenuSession.getInstance().reset();
                cb = host.readerState.callbacks.get (
                        "darkyellow");
                if (cb != null && cb.isAvailable()) {
                    cb.push(new Object[]{true});
                }
                host.onBackgroundThemeChanged();
                StatsLogger.logEvent(StatEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting",
                                                        "background_color");
                MenuStats.record(7);
                return;
            case 8:
                MenuSession.getInstance().reset();
                cb = host.readerState.callbacks.get (
                        "gray");
                if (cb != null && cb.isAvailable()) {
                    cb.push(new Object[]{true});
                }
                host.onBackgroundThemeChanged();
                StatsLogger.logEvent(StatEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting",
                                                        "background_color");
                MenuStats.record(8);
                return;
            case 9: {
                // Items 9 and 13 differ only in the orientation string. Both report code 6 with
                // the host's read-type code, and report nothing when the host has no
                // eventListener.
                host.setScreenOrientation("portrait");
                String[] args = {"6", host.getReadTypeCode()};
                StatListener listener = host.eventListener;
                if (listener != null) {
                    listener.onEvent(StatEvent.EVENT_CLICK_MENU_ITEM, args);
                }
                break;
            }
            case 13: {
                host.setScreenOrientation("landscape");
                String[] args = {"6", host.getReadTypeCode()};
                StatListener listener = host.eventListener;
                if (listener != null) {
                    listener.onEvent(StatEvent.EVENT_CLICK_MENU_ITEM, args);
                }
                break;
            }
            case 12: {
                // 更多设置
                host.hideCurrentMenu();
                if (host.readerState != null) {
                    cb = host.readerState.callbacks.get (
                            "preferences");
                    if (cb != null && cb.isAvailable()) {
                        cb.push(new Object[0]);
                    }
                }
                // After release, the session instance is fetched again and its cachedData and
                // cachedCallback are set to null before code 7 is reported.
                MenuSession.getInstance().release();
                MenuSession session = MenuSession.getInstance();
                session.cachedData = null;
                session.cachedCallback = null;
                String[] args = {"7", host.getReadTypeCode()};
                StatListener listener = host.eventListener;
                if (listener != null) {
                    listener.onEvent(StatEvent.EVENT_CLICK_MENU_ITEM, args);
                }
                StatsLogger.logEvent(StatEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting",
                                                        "more_setting");
                break;
            }
            case 15:
                // 行间距：紧凑
                host.startSpeechPlayback();
                cb = host.readerState.callbacks.get (
                        "lineSpaceClose");
                if (cb != null && cb.isAvailable()) {
                    cb.push(new Object[0]);
                }
                MenuSession.getInstance().reset();
                StatsLogger.logEvent(StatEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting",
                                                        "line_space");
                break;
            case 16:
                // 行间距：适中
                host.startSpeechPlayback();
                cb = host.readerState.callbacks.get (
                        "lineSpaceMiddle");
                if (cb != null && cb.isAvailable()) {
                    cb.push(new Object[0]);
                }
                MenuSession.getInstance().reset();
                StatsLogger.logEvent(StatEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting",
                                                        "line_space");
                break;
            case 17:
                // 行间距：宽松
                host.startSpeechPlayback();
                cb = host.readerState.callbacks.get (
                        "lineSpaceLoose");
                if (cb != null && cb.isAvailable()) {
                    cb.push(new Object[0]);
                }
                MenuSession.getInstance().reset();
                StatsLogger.logEvent(StatEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting",
                                                        "line_space");
                break;

            case 14: {
                // 章尾评论：当前章节已加载时先重绘并延迟 500ms，再移除章尾评论项
                int delayMs = 0;
                if (ReaderUtility.getCurrentChapter() != null
                        && ReaderUtility.getCurrentChapter().isLoaded()) {
                    ReaderUtility.repaintReader(true);
                    delayMs = 500;
                }
                // The adapter's CHAPTER_END_COMMENT entries are handled and the adapter is
                // refreshed right away. Only the ChapterEndCleanupTask waits for delayMs, which is
                // 0 or 500.
                final ShiftPageViewController shiftCtrl = ReaderUtility.getShiftViewController();
                if (shiftCtrl != null && shiftCtrl.adapter != null) {
                    for (ChapterInfo chap : shiftCtrl.adapter.chapters) {
                        if (chap.status == ChapterStatus.CHAPTER_END_COMMENT) {
                            shiftCtrl.adapter.chapters.remove(chap);
                        }
                    }
                    shiftCtrl.adapter.refresh(true);
                }
                // The scheduled task receives this listener, not the host.
                TaskScheduler.postDelayed(new ChapterEndCleanupTask(this), delayMs);
                break;
            }


            case 18:
                // Font-size items stop speech playback first; 18 passes false and 19 passes true
                // to changeFontSize. TextSizeSeekListener sends these same two numbers for a
                // smaller or larger size.
                host.stopSpeechPlayback();
                MenuController.changeFontSize(host, false);
                MenuSession.getInstance().reset();
                StatsLogger.logEvent(StatEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting",
                                                        "font_size");
                break;
            case 19:
                host.stopSpeechPlayback();
                MenuController.changeFontSize(host, true);
                MenuSession.getInstance().reset();
                StatsLogger.logEvent(StatEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting",
                                                        "font_size");
                break;
            default:
                break;
        }

        // Runs after the first switch for items that did not return. Items 15 to 19 (line spacing
        // and font size) post the host's delayed refresh; item 14 and all others do not.
        switch (itemType) {
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
                host.postDelayedRefresh();
                break;
            default:
                break;
        }
    }


}
