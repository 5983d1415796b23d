/*
 * UI-thread task that sets the host's root view to GONE, but only when the root exists and the
 * host is flagged illegal.
 */
package app.novel.ad;

import android.view.View;

public class AdHideTask implements Runnable {

    public final ReaderAdHost host;

    public AdHideTask(ReaderAdHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (host.rootView != null && ReaderAdHost.isIllegalHost(host)) {
            host.rootView.setVisibility(View.GONE);
        }
    }
}
