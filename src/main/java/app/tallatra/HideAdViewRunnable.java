/*
 * Posted by handleAdDataReady when no ad view could be built for type 1 data; it hides the ad root
 * if one exists.
 */
package app.tallatra;

import android.view.View;
import android.widget.RelativeLayout;

public class HideAdViewRunnable implements Runnable {

    public final TallaTraAdManager host;

    public HideAdViewRunnable(TallaTraAdManager host) {
        this.host = host;
    }

    @Override
    public void run() {
        RelativeLayout rootView = host.rootView;
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }
}
