/*
 * Runnable that shows the manager's ad on the UI thread, then calls scheduleRefresh only if
 * refreshRequested is set.
 */
package reader.ad;

public class AdRefreshTask implements Runnable{
    public final ReaderBannerAd manager;

    public AdRefreshTask(ReaderBannerAd manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.showAdOnUiThread();
        if (manager.refreshRequested) {
            manager.scheduleRefresh();
        }
    }
}
