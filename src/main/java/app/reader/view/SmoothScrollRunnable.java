/*
 * When the list view exists, smoothly scrolls the controller's list by dx and dy. If checkPreload
 * is set and the list then reports being at the bottom, it preloads the next chapter.
 */
package app.reader.view;

public class SmoothScrollRunnable implements Runnable {
   public final ShiftPageViewController controller;
   public final int dx;
   public final int dy;
   public final boolean checkPreload;

   public SmoothScrollRunnable(ShiftPageViewController controller, int dx, int dy, boolean checkPreload) {
      this.controller = controller;
      this.dx = dx;
      this.dy = dy;
      this.checkPreload = checkPreload;
   }

   @Override
   public void run() {
      // A null list view skips both the scroll and the preload check.
      if (ShiftPageViewController.getListView(this.controller) != null) {
         ShiftPageViewController.getListView(this.controller).smoothScrollBy(this.dx, this.dy);
         if (this.checkPreload && this.controller.isAtBottom(ShiftPageViewController.getListView(this.controller))) {
            this.controller.preloadNextChapter();
         }

      }
   }
}
