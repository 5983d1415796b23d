/*
 * When run, calls the held controller's ad-visibility update; the runnable holds nothing but that
 * controller.
 */
package app.reader.view;

public class RefreshPanelRunnable implements Runnable {
   public final ShiftPageViewController controller;

   public RefreshPanelRunnable(ShiftPageViewController controller) {
      this.controller = controller;
   }

   @Override
   public void run() {
      this.controller.updateAdVisibility();
   }
}
