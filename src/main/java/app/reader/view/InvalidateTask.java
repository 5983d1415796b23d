/*
 * Runnable that asks the controller's list view to redraw from any thread and tells its adapter
 * the data changed.
 */
package app.reader.view;

public class InvalidateTask implements Runnable {
    public final ShiftPageViewController host;

    public InvalidateTask(ShiftPageViewController controller) {
        host = controller;
    }

    @Override
    public void run() {
        // Without a list view the adapter is not notified either.
        if (ShiftPageViewController.getListView(host) == null)
            return;
        ShiftPageViewController.getListView(host).postInvalidate();
        if (ShiftPageViewController.getAdapter(host) != null) {
            ShiftPageViewController.getAdapter(host).notifyDataSetChanged();
        }
    }
}
