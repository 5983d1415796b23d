/*
 * Runnable that copies the list view's measured height into the controller's settings listHeight.
 * The value is meaningful only after the list has gone through measurement.
 */
package app.reader.view;

public class HeightMeasureRunnable implements Runnable {
    public final ShiftPageViewController view;

    public HeightMeasureRunnable(ShiftPageViewController controller) {
        this.view = controller;
    }

    @Override // java.lang.Runnable
    public void run() {
        ShiftPageViewController.getSettings(this.view).listHeight = ShiftPageViewController.getListView(this.view).getMeasuredHeight();
    }
}
