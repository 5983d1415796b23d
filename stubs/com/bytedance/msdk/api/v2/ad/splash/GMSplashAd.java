// Stand-in for the ad mediation SDK's GMSplashAd: loads no ad.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import java.util.Collections;
import java.util.List;

public class GMSplashAd {
    public GMSplashAd(Activity activity, String adUnitId) {
    }

    /** No ad loads, so no ad events follow. */
    public void setAdSplashListener(GMSplashAdListener listener) {
    }

    public void setMinWindowListener(GMSplashMinWindowListener listener) {
    }

    public void loadAd(GMAdSlotSplash adSlot, GMNetworkRequestInfo requestInfo, GMSplashAdLoadCallback callback) {
        // Fails at once on the caller's thread; the real SDK answers later, after a network
        // request.
        callback.onSplashAdLoadFail(AdError.noAd());
    }

    /** No ad network was asked. */
    public List<String> getAdLoadInfoList() {
        return Collections.emptyList();
    }

    public int getAdNetworkPlatformId() {
        return 0;
    }

    public String getAdNetworkRitId() {
        return null;
    }

    public String getPreEcpm() {
        return null;
    }

    public void showAd(ViewGroup container) {
    }

    public void splashMinWindowAnimationFinish() {
    }
}
