/*
 * Redraws the manager's ad view into adBitmap via drawReaderPage; when ReaderAdManager reports the
 * ad hidden, it passes that manager's cached bitmap, adBitmap and the current chapter to
 * drawAdOverlay.
 */
package reader.ad;

import app.reader.menu2.ReaderUtility;

public class BitmapRefreshTask implements Runnable{
    public final ReaderBannerAd manager;

    public BitmapRefreshTask(ReaderBannerAd manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.adBitmap = manager.drawReaderPage(manager.adBitmap, manager.adView);
        if (ReaderAdManager.getInstance().isAdHidden()) {
            ReaderBannerAd.drawAdOverlay(ReaderAdManager.getInstance().getCachedBitmap(), manager.adBitmap, ReaderUtility.getCurrentChapter());
        }
    }
}
