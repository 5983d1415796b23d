/*
 * Posted when the ad data request fails; it sets the host's ad root to GONE and does nothing if no
 * root view has been inflated.
 */
package app.tallatra;

import android.view.View;
import android.widget.RelativeLayout;

public class HideAdOnFailRunnable implements Runnable {

    public final AdDataCallback listener;

    public HideAdOnFailRunnable(AdDataCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        RelativeLayout rootView = this.listener.host.rootView;
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }
}
