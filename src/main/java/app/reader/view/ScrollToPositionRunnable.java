/*
 * Smoothly scrolls the controller's list view to the stored position and then hides the menu,
 * using the controller's static accessors for both.
 */
package app.reader.view;

public class ScrollToPositionRunnable implements Runnable {
   public final ShiftPageViewController controller;
   public final int position;

   public ScrollToPositionRunnable(final ShiftPageViewController controller, final int position) {
      this.controller = controller;
      this.position = position;
   }

   @Override
   public void run() {
      ShiftPageViewController.getListView(this.controller).smoothScrollToPosition(this.position);
      ShiftPageViewController.hideMenu(this.controller);
   }
}
