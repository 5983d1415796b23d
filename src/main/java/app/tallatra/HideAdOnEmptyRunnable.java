/*
 * Posted when ad data is null or not loaded; it hides the host's ad root and does nothing if no
 * root view has been inflated.
 */
package app.tallatra;

import android.view.View;
import android.widget.RelativeLayout;

public class HideAdOnEmptyRunnable implements Runnable {

    public final AdDataCallback listener;

    public HideAdOnEmptyRunnable(AdDataCallback listener) {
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
