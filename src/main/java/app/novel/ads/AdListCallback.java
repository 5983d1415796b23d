/*
 * Receives results from the request started by AdDataLoader.loadAds and adds each non-null AdInfo
 * to the owner's list; failures do nothing.
 */
package app.novel.ads;

import novel.ad.convert.ResultCallback;
import adcore.AdInfo;

public class AdListCallback implements ResultCallback {
    public final AdDataLoader owner;

    public AdListCallback(AdDataLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onResult(Object result) {
        // The cast assumes the request delivers AdInfo; any other type throws ClassCastException.
        AdInfo ad = (AdInfo) result;
        if (ad != null) {
            if (AdDataLoader.getAdList(owner) != null) {
                AdDataLoader.getAdList(owner).add(ad);
            }
        }
    }
}
