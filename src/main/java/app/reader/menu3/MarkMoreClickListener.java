/*
 * Handles a tap on the comment entry of the mark-more popup. The item and the popup's context go
 * to the main menu's item handler, then a toolbar stat is reported and the popup is dismissed.
 * Taps for which ReaderUtility.isWithinInterval(500L) is true are ignored, and nothing happens
 * when the popup has no main menu.
 */
package app.reader.menu3;

import android.view.View;

import com.baidu.searchbox.reader.view.ReaderMarkMoreView;

import menu.MenuItemHandler;
import app.reader.menu2.ReaderUtility;
import novel.reader.sdk.core.stat.StatConstants;
import novel.reader.ReaderApplication;
import common.CommonUtils;

public class MarkMoreClickListener implements View.OnClickListener {
      public final ReaderMarkMoreView markView;
      /**
       * Used only when the comment item is first created.
       */
      public final String noteText;

      public MarkMoreClickListener(ReaderMarkMoreView markView, String noteText) {
         this.markView = markView;
         this.noteText = noteText;
      }

      @Override
      public void onClick(View v) {
         if (!ReaderUtility.isWithinInterval(500L)) {
            if (this.markView.mainMenu == null) {
               return;
            }

            MenuItemHandler itemHandler = this.markView.mainMenu.getMenu().getMenuItemHandler();
            if (itemHandler != null) {
               ReaderApplication readerFragment = ReaderUtility.getReaderInstance();
               if (readerFragment != null) {
                  readerFragment.commentClicked = true;
               }

               if (this.markView.commentItem == null) {
                  // The item is made once and cached on the popup, so noteText from a later
                  // listener does not replace text that is already set.
                  this.markView.commentItem = new HintMenuItem(this.markView.getContext(), 4, null);
                  this.markView.commentItem.text = this.noteText;
               }

               itemHandler.onMenuItemClick(this.markView.commentItem, this.markView.getContext(), this.markView.getMenuListener());
            }

            // Runs even when no item handler exists, so the stat and dismiss still happen.
            CommonUtils.reportToolbarEvent(StatConstants.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "comment");
            this.markView.dismiss(true);
         }

      }
   }
