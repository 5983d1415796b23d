/*
 * Scrolls the controller's list by its measured height less twice the inset, then updates the
 * current chapter and records the list's measured height in the settings.
 */
package app.reader.view;

public class ScrollEndRunnable implements Runnable {
   public final ShiftPageViewController controller;
   public final int inset;
   public final boolean animate;

   public ScrollEndRunnable(ShiftPageViewController controller, int inset, boolean animate) {
      this.controller = controller;
      this.inset = inset;
      this.animate = animate;
   }

   @Override
   public void run() {
      // inset << 1 doubles the inset; for example, a 1600-pixel list with inset 40 scrolls by
      // 1520.
      this.controller.smoothScrollBy(ShiftPageViewController.getListView(this.controller).getMeasuredHeight() - (this.inset << 1), 1000, this.animate, 300);
      this.controller.updateCurrentChapter();
      ShiftPageViewController.getSettings(this.controller).listHeight = ShiftPageViewController.getListView(this.controller).getMeasuredHeight();
   }
}
