/*
 * Reports the index and label joined as "index:label", for example "3:cover", to the controller's
 * adapter. No report is made while the adapter is null.
 */
package app.reader.view;

public class ReportPageRunnable implements Runnable {
   public final ShiftPageViewController controller;
   public final int index;
   public final String label;

   public ReportPageRunnable(ShiftPageViewController controller, int index, String label) {
      this.controller = controller;
      this.index = index;
      this.label = label;
   }

   @Override
   public void run() {
      if (ShiftPageViewController.getAdapter(this.controller) != null) {
         ShiftPageViewController.getAdapter(this.controller).report(this.index + ":" + this.label);
      }

   }
}
