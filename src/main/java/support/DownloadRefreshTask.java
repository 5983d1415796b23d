package support;

import app.novel.ad.inner.layout.LargeDownloadAdView;

/** Restyles the large download ad's button once the ad has shown for a while. */
public class DownloadRefreshTask implements Runnable {
    public final LargeDownloadAdView view;

    public DownloadRefreshTask(LargeDownloadAdView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.downloadButton != null) {
            view.downloadButton.m();
        }
    }
}
