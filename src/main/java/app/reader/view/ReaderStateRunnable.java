/*
 * Starts auto-scroll with a false flag. When built with restore set, it also pauses auto-scroll,
 * puts back the saved scroll offset, shows the main menu if a controller exists, and calls into
 * the reader if one is held.
 */
package app.reader.view;

import org.geometerplus.android.fbreader.FBReader;

import app.reader.menu2.MenuController;
import app.reader.menu2.ReaderUtility;

public final class ReaderStateRunnable implements Runnable {
   public final boolean restore;
   public final FBReader reader;

   public ReaderStateRunnable(boolean restore, FBReader reader) {
      this.restore = restore;
      this.reader = reader;
   }

   @Override
   public void run() {
      AutoScroll.start(false);
      if (this.restore) {
         AutoScroll.paused = true;
         // Where the saved offset goes depends on isAutoScrollEnabled: the AutoScroll offset field
         // when it is true, otherwise the current page layout. A null layout is left alone.
         if (ShiftPageViewController.isAutoScrollEnabled()) {
            AutoScroll.scrollOffset = AutoScroll.savedOffset;
         } else {
            app.reader.scroll.PageLayout cacheDir = AutoScroll.currentState;
            if (cacheDir != null) {
               cacheDir.setScrollOffset(AutoScroll.savedOffset);
            }
         }

         MenuController controller = ReaderUtility.getMenuController();
         if (controller != null) {
            controller.showMainMenu();
         }

         FBReader fBReader = this.reader;
         if (fBReader != null) {
            fBReader.Pa();
         }
      }

   }
}
