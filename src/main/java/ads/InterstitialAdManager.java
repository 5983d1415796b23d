package ads;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

/**
 * Loads one interstitial ad at a time for an activity. The owner gets the load result through its
 * load callback, then takes the ad from getInterstitialAd() to show it. A new load drops the ad
 * loaded before.
 */
public class InterstitialAdManager {
    private static final String TAG = "InterstitialAdManager";

    private final Activity activity;
    private final GMInterstitialAdLoadCallback loadCallback;
    private GMInterstitialAd interstitialAd;
    private String unitId;

    public InterstitialAdManager(Activity activity, GMInterstitialAdLoadCallback loadCallback) {
        this.activity = activity;
        this.loadCallback = loadCallback;
    }

    /**
     * Requests a square ad two thirds of the screen wide.
     */
    public void loadAd(String unitId) {
        destroy();
        this.unitId = unitId;
        interstitialAd = new GMInterstitialAd(activity, unitId);
        int size = activity.getResources().getDisplayMetrics().widthPixels * 2 / 3;
        GMAdSlotInterstitial adSlot = new GMAdSlotInterstitial.Builder()
                .setImageAdSize(size, size)
                .build();
        interstitialAd.loadAd(adSlot, loadCallback);
    }

    public GMInterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public void onLoadFailed() {
        Log.d(TAG, "interstitial load failed, unit " + unitId);
    }

    public void onLoadSucceeded() {
        Log.d(TAG, "interstitial loaded, unit " + unitId);
    }

    public void onAdShown() {
        Log.d(TAG, "interstitial shown, unit " + unitId);
    }

    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }
}
