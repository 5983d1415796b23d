// Stand-in for the ad mediation SDK's GMBannerAd: loads no ad.
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

public class GMBannerAd {
    public GMBannerAd(Activity activity, String adUnitId) {
    }

    /** No ad loads, so no ad events follow. */
    public void setAdBannerListener(GMBannerAdListener listener) {
    }

    public void loadAd(GMAdSlotBanner adSlot, GMBannerAdLoadCallback callback) {
        callback.onAdFailedToLoad(AdError.noAd());
    }

    public View getBannerView() {
        return null;
    }

    public void destroy() {
    }
}
