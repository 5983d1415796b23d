/*
 * Runnable that hides the owner controller's loading view when run, and does nothing if that view
 * is absent.
 */
package app.reader.view;

import android.view.View;

public class HideViewRunnable implements Runnable {

    public final ShiftPageViewController owner;
    public HideViewRunnable(ShiftPageViewController shiftPageViewController) {
        this.owner = shiftPageViewController;
    }
    @Override
    public void run() {
        if (ShiftPageViewController.getLoadingView(this.owner) != null) {
            ShiftPageViewController.getLoadingView(this.owner).setVisibility(View.GONE);
        }
    }
}
