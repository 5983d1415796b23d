/*
 * Receives the outcome of an ad data request for a TallaTraAdManager and hands follow-up work to
 * StatsLogger.post as runnables. Loaded data goes to ShowAdDataRunnable, while failure, null data
 * or unloaded data hides the ad root.
 */
package app.tallatra;

import app.novel.shelf.StatsLogger;

import app.novel.ui.Logger;

import model.AdResponse;

import u141d.u141d.u37a.novel.data.callback.DataCallback;

public class AdDataCallback implements DataCallback<AdResponse> {

    public final TallaTraAdManager host;

    public AdDataCallback(TallaTraAdManager host) {
        this.host = host;
    }

    @Override
    public void onFailure() {
        Logger.log("tallaTraAd", "！！obtain ad data fail， hide ad 1");
        StatsLogger.post(new HideAdOnFailRunnable(this));
    }

    @Override
    public void onResult(AdResponse adData) {
        if (adData != null && adData.isLoaded()) {
            StatsLogger.post(new ShowAdDataRunnable(this, adData));
        } else {
            Logger.log("tallaTraAd", "！！obtain ad data fail， hide ad 2");
            StatsLogger.post(new HideAdOnEmptyRunnable(this));
        }
    }
}
