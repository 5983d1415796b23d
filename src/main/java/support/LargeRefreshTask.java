package support;

import app.novel.ad.inner.layout.LargeAdView;

/** Restyles the large ad's detail button once the ad has shown for a while. */
public class LargeRefreshTask implements Runnable {
    public final LargeAdView view;

    public LargeRefreshTask(LargeAdView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.detailButton != null) {
            view.detailButton.n();
        }
    }
}
