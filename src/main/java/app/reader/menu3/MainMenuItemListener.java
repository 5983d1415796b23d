/*
 * Turns the main reader menu's item ids into actions. Id −1 runs the fragment's "exit" JS
 * callback. Ids 0, 1, 3, 4, 5 and 7 open submenus and log stats. Id 2 changes day/night mode and
 * refreshes themes. Id 8 switches to voice reading. Ids 9 and 10 jump a paragraph back or forward.
 * Id 6 and unknown ids are ignored. Every action goes through the shared MenuController: it
 * supplies the fragment, the menu view and the voice-click timestamp, and receives the submenu,
 * theme and hide calls.
 */
package app.reader.menu3;

import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.MainMenuView;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import org.geometerplus.zlibrary.ui.android.view.ShiftPageListView;
import org.json.JSONObject;

import novel.reader.ReaderApplication;
import app.reader.AdManager;
import app.reader.menu2.MenuController;
import novel.reader.sdk.core.controller.ReaderController;
import app.reader.menu2.ReaderUtility;
import novel.reader.sdk.core.stat.StatConstants;
import jsbridge.JsCallback;
import plugin.VoiceRoleManager;
import app.reader.view.ShiftPageViewController;
import chapter.ChapterInfo;
import reader.core.book.ChapterStatus;
import reader.bridge.SpeechSession;
import app.reader.view.BookReader;
import shiftpage.ShiftPageTracker;
import reader.theme.ThemeManager;
import state.VoiceSettings;
import timing.ParagraphJump;
import common.CommonUtils;

public class MainMenuItemListener implements BMenuView.OnItemClickListener {
      public final MenuController menuController;

      public MainMenuItemListener(MenuController menuController) {
         this.menuController = menuController;
      }

      @Override
      public void onItemClick(int menuName) {
         AdManager adManager;
         switch(menuName) {
         // The page tracker is reset only when a fragment exists, then the registered "exit"
         // handler, if any, is called with no arguments.
         case -1:
            if (menuController.fragment != null) {
               ShiftPageTracker.reset();
               ReaderApplication fragment = menuController.fragment;
               Object[] args = new Object[0];
               JsCallback exitHandler = fragment.actionMap.get("exit");
               if (exitHandler != null) {
                  exitHandler.handle(args);
               }
            }
            break;
         case 0:
            // The submenu index passed to showSubMenu is not the menu id; for example, id 0 opens
            // submenu 5.
            menuController.showSubMenu(5);
            MenuController.logEvent(menuController, StatConstants.EVENT_CLICK_MENU_ITEM,
                    new String[]{"0", menuController.getStatSource()});
            CommonUtils.reportToolbarEvent(StatConstants.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "catalog_bookmark");
            CommonUtils.reportToolbarEvent(StatConstants.UBC_EVENT_TOOLBAR_SHOW, "catalog_bookmark", "catalog_page");
            CommonUtils.reportStat("novel", "show", "reader_setting", "menu_intro", "");
            break;
         case 1:
            menuController.showSubMenu(4);
            MenuController.logEvent(menuController, StatConstants.EVENT_CLICK_MENU_ITEM,
                    new String[]{"1", menuController.getStatSource()});
            break;
         case 2:
            // The fragment's own theme and the global ThemeManager are both updated before the
            // menu hides, so the new mode shows when the menu closes.
            ReaderController.setDayNightMode(-1);
            menuController.updateTheme();
            ThemeManager.getInstance().applyTheme();
            menuController.hideMenu();
            MenuController.logEvent(menuController, StatConstants.EVENT_CLICK_MENU_ITEM,
                    new String[]{"2", menuController.getStatSource()});
            CommonUtils.reportToolbarEvent(StatConstants.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "day_night");
            break;
         case 3:
            menuController.showSubMenu(2);
            MenuController.logEvent(menuController, StatConstants.EVENT_CLICK_MENU_ITEM,
                    new String[]{"3", menuController.getStatSource()});
            CommonUtils.reportToolbarEvent(StatConstants.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "setting");
            break;
         case 4:
            menuController.showSubMenu(3);
            MenuController.logEvent(menuController, StatConstants.EVENT_CLICK_MENU_ITEM,
                    new String[]{"4", menuController.getStatSource()});
            break;
         case 5:
            menuController.showSubMenu(1);
            MenuController.logEvent(menuController, StatConstants.EVENT_CLICK_MENU_ITEM,
                    new String[]{"5", menuController.getStatSource()});
            break;
         case 6:
         default:
            break;
         case 7:
            menuController.showSubMenu(9);
            CommonUtils.reportStat("novel", "click", "reader_setting", "more", "");
            break;
         case 8:
            long currentTimeMillis = System.currentTimeMillis();
            // Debounce: a second tap within VOICE_CLICK_INTERVAL returns at once, skipping voice
            // mode, stats and ad events. The timestamp is stored only after enterVoiceMode.
            if (currentTimeMillis - menuController.lastVoiceClickTime < MenuController.VOICE_CLICK_INTERVAL) {
               return;
            }

            menuController.enterVoiceMode();
            menuController.lastVoiceClickTime = System.currentTimeMillis();
            ShiftPageViewController mShiftPageView;
            if (ShiftPageViewController.isShiftMode()) {
               mShiftPageView = ReaderUtility.getShiftPageView();
               if (mShiftPageView != null) {
                  BookReader mShiftPageManager = mShiftPageView.adapter;
                  if (mShiftPageManager != null) {
                     // Drop ad and chapter-end comment pages before switching to voice reading
                     for (ChapterInfo pageItem : mShiftPageManager.chapters) {
                        if (pageItem.status == ChapterStatus.AD || pageItem.status == ChapterStatus.CHAPTER_END_COMMENT) {
                           mShiftPageManager.chapters.remove(pageItem);
                        }
                     }

                     // The adapter is refreshed first and then the list view, so that the list
                     // redraws from the filtered chapters.
                     mShiftPageManager.refresh(true);
                  }

                  ShiftPageListView mShiftPageListView = mShiftPageView.listView;
                  if (mShiftPageListView != null) {
                     mShiftPageListView.refresh();
                  }
               }
            }

            // The speech session starts for the current book before play mode and auto-play are
            // set on the fragment's voice manager.
            SpeechSession.INSTANCE.start(menuController.getBookId());
            ReaderApplication readerFragment = menuController.fragment;
            if (readerFragment != null) {
               VoicePlayManager voicePlayManager = readerFragment.voicePlayManager;
               if (voicePlayManager != null) {
                  voicePlayManager.setPlayMode(VoicePlayManager.PlayMode.NORMAL_READER);
                  readerFragment.voicePlayManager.setAutoPlay(true);
                  ReaderUtility.dispatch(ReaderModeReceiver.instance, readerFragment.buildCommand(readerFragment.buildParams("readertype", "nomal")));
               }
            }

            menuController.hideMenu();
            MenuController.logEvent(menuController, StatConstants.EVENT_CLICK_MENU_ITEM,
                    new String[]{"8", menuController.getStatSource()});
            adManager = ReaderUtility.getAdManager();
            if (adManager != null) {
               JSONObject smartjson = new JSONObject();

               try {
                  // JSONObject.put can throw JSONException. Each block catches it, so the event is
                  // still sent with whatever fields were stored.
                  smartjson.put("isLegal", true);
               } catch (Exception e) {
                  e.printStackTrace();
               }

               adManager.sendEvent("NOTIFY_STAT_TTS_BTN_CLICK", smartjson);
               smartjson = new JSONObject();

               try {
                  smartjson.put("isLegal", true);
                  // Sends "AIrole" when the AI role is active, otherwise the display name of the
                  // current speaker.
                  smartjson.put("yinseValue", VoiceRoleManager.getInstance().aiRole ? "AIrole" : CommonUtils.getVoiceName(true, VoiceSettings.getSpeaker()));
               } catch (Exception e) {
                  e.printStackTrace();
               }

               adManager.sendEvent("NOTIFY_STAT_TTS_MULTI_ROLE_YINSE_USER_CLICK", smartjson);
               adManager.sendEvent("NOTIFY_LEGAL_STOP_VIDEO_AD", (Object)null);
            }

            CommonUtils.reportVoiceClick();
            break;
         case 9:
            BMenuView menuView = menuController.menuView;
            // When a submenu is open, the first tap only closes it; the paragraph jump and ad stop
            // happen on a later tap.
            if (menuView != null && ((MainMenuView)menuView).isSubMenuShowing()) {
               ((MainMenuView)menuView).hideSubMenu();
               break;
            }

            // The jump time is recorded before the jump request.
            ParagraphJump.lastJumpTime = System.currentTimeMillis();
            MenuController.jumpParagraph(menuController, "last_paragraph");
            adManager = ReaderUtility.getAdManager();
            if (adManager != null) {
               adManager.sendEvent("NOTIFY_LEGAL_STOP_VIDEO_AD", (Object)null);
            }
            break;
         case 10:
            menuView = menuController.menuView;
            if (menuView != null && ((MainMenuView)menuView).isSubMenuShowing()) {
               ((MainMenuView)menuView).hideSubMenu();
               break;
            }

            ParagraphJump.lastJumpTime = System.currentTimeMillis();
            MenuController.jumpParagraph(menuController, "next_paragraph");
            adManager = ReaderUtility.getAdManager();
            if (adManager != null) {
               adManager.sendEvent("NOTIFY_LEGAL_STOP_VIDEO_AD", (Object)null);
            }
         }

      }
   }
