/*
 * Receives the result of loading ad data. A non-null, valid AdResponse is handed to a
 * BannerUpdateTask on the UI thread. An invalid result or a load error records the failure on
 * AdPendingEvents and reports ad state 3.
 */
package app.novel.ad;

import novel.ads.NovelAdHelper;
import app.novel.shelf.StatsLogger;
import app.novel.ui.Logger;
import model.AdResponse;
import novel.ad.convert.ResultCallback;

public class AdDataCallback implements ResultCallback {

    public final ReaderAdHost host;

    public AdDataCallback(ReaderAdHost host) {
        this.host = host;
    }

    @Override
    public void onResult(Object result) {
        AdResponse adResponse = (AdResponse) result;
        if (adResponse != null && adResponse.isValid()) {
            StatsLogger.runOnUiThread(new BannerUpdateTask(this, adResponse));
        } else {
            AdPendingEvents.onAdDataFail();
            Logger.debug("adinside", "！！parse ad data fail， hide ad");
            NovelAdHelper.reportAdState(3);
        }
    }

    @Override
    public void onError() {
        AdPendingEvents.onAdDataFail();
        Logger.debug("adinside", "！！obtain ad data fail， hide ad");
        NovelAdHelper.reportAdState(3);
        // Only the error path posts HideBannerTask; a delivered but invalid response records the
        // failure without posting it.
        StatsLogger.runOnUiThread(new HideBannerTask(this));
    }
}
