package support;

import app.novel.ad.inner.layout.ThreeDownloadAdView;

/** Restyles the three-image download ad's button once the ad has shown for a while. */
public class ThreeRefreshTask implements Runnable {
    public final ThreeDownloadAdView view;

    public ThreeRefreshTask(ThreeDownloadAdView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.downloadButton != null) {
            view.downloadButton.m();
        }
    }
}
