package ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

/**
 * Loads one banner ad at a time for an activity. The owner gets the load result through its
 * load callback, then takes the ad's view from getBannerAd(); the ad's own events go to the
 * listener. A new load drops the ad loaded before.
 */
public class BannerAdManager {
    private static final String TAG = "BannerAdManager";

    private final Activity activity;
    private final GMBannerAdLoadCallback loadCallback;
    private final GMBannerAdListener adListener;
    private GMBannerAd bannerAd;
    private String unitId;

    public BannerAdManager(Activity activity, GMBannerAdLoadCallback loadCallback,
                           GMBannerAdListener adListener) {
        this.activity = activity;
        this.loadCallback = loadCallback;
        this.adListener = adListener;
    }

    /**
     * Requests a banner as wide as the screen, in the usual 640x100 shape.
     */
    public void loadAd(String unitId) {
        destroy();
        this.unitId = unitId;
        bannerAd = new GMBannerAd(activity, unitId);
        bannerAd.setAdBannerListener(adListener);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        GMAdSlotBanner adSlot = new GMAdSlotBanner.Builder()
                .setImageAdSize(width, width * 100 / 640)
                .build();
        bannerAd.loadAd(adSlot, loadCallback);
    }

    public GMBannerAd getBannerAd() {
        return bannerAd;
    }

    public void onLoadFailed() {
        Log.d(TAG, "banner load failed, unit " + unitId);
    }

    public void onLoadSucceeded() {
        Log.d(TAG, "banner loaded, unit " + unitId);
    }

    /**
     * Call before adding the banner view to a container: a view still attached to an earlier
     * container is taken out of it first.
     */
    public void prepareShow() {
        if (bannerAd == null) {
            return;
        }
        View view = bannerAd.getBannerView();
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void destroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
    }
}
