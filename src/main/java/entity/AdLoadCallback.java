/*
 * Puts the banner answer into the BannerAdManager and tells the listener whether an ad came:
 * onAdLoaded with the first parsed ad, or onNoAd.
 */
package entity;

import org.json.JSONObject;

import app.banner.ad.BannerAdListener;
import app.banner.ad.BannerAdManager;
import novel.ad.convert.ResultCallback;

/** Answer of the banner request: the config is parsed into the manager, and its first ad handed on. */
public class AdLoadCallback implements ResultCallback {
    public final BannerAdManager manager;
    public final BannerAdListener listener;
    public final boolean isLegalAd;

    public AdLoadCallback(BannerAdManager manager, BannerAdListener listener, boolean isLegalAd) {
        this.manager = manager;
        this.listener = listener;
        this.isLegalAd = isLegalAd;
    }

    @Override
    public void onSuccess(Object result) {
        // Old ads are cleared first, so an answer that is not JSON or holds no ads leads to onNoAd
        // instead of a stale ad.
        manager.clearAds();
        if (result instanceof JSONObject) {
            manager.parseAdConfig((JSONObject) result, isLegalAd);
        }
        if (manager.ads != null && !manager.ads.isEmpty()) {
            if (listener != null) {
                listener.onAdLoaded(manager.ads.get(0));
            }
        } else if (listener != null) {
            listener.onNoAd();
        }
    }

    @Override
    public void onFailure() {
        // On failure only onNoAd is sent; the manager's ads are not cleared here. A null listener
        // is allowed on both paths.
        if (listener != null) {
            listener.onNoAd();
        }
    }
}
