package tracking;

import app.novel.ad.inner.AdBaseView;

/** Re-binds an in-text ad view when the reader's theme changes. */
public class TrackingCallback implements Runnable {
    public final AdBaseView view;

    public TrackingCallback(AdBaseView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.bindViews();
    }
}
