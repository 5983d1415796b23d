package adfeed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads native feed ads for an activity, the way the shelf's FeedAdManager does: at once when the
 * mediation config is there, otherwise once it arrives. A loading indicator covers the activity
 * while it waits, and a timer answers with a failure when no ad comes in time; the callback gets
 * exactly one answer per load. Ads the owner keeps are handed back through addAd so release()
 * can destroy them.
 */
public class FeedAdManager2 {
    private static final String TAG = "FeedAdManager2";
    private static final long LOAD_TIMEOUT_MS = 3000;
    private static final int TIMEOUT_ERROR_CODE = -1;

    private final Activity activity;
    private final GMNativeAdLoadCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<GMNativeAd> ads = new ArrayList<>();
    private GMUnifiedNativeAd adLoader;
    private ProgressBar loadingView;
    private boolean answered;
    private String unitId;
    private int adCount;
    private int adStyleType;

    private final GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            Log.d(TAG, "config arrived, loading unit " + unitId);
            loadNativeAd();
        }
    };

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            if (answer()) {
                Log.d(TAG, "no ad in " + LOAD_TIMEOUT_MS + " ms, unit " + unitId);
                dismissLoading();
                callback.onAdLoadedFail(new AdError(TIMEOUT_ERROR_CODE, "load timed out"));
            }
        }
    };

    public FeedAdManager2(Activity activity, GMNativeAdLoadCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void loadAd(String unitId, int adCount, int adStyleType) {
        this.unitId = unitId;
        this.adCount = adCount;
        this.adStyleType = adStyleType;
        answered = false;
        showLoading();
        handler.postDelayed(timeout, LOAD_TIMEOUT_MS);
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadNativeAd();
        } else {
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    private void loadNativeAd() {
        adLoader = new GMUnifiedNativeAd(activity, unitId);
        GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                .setAdStyleType(adStyleType)
                .setImageAdSize(activity.getResources().getDisplayMetrics().widthPixels, 0)
                .setAdCount(adCount)
                .build();
        adLoader.loadAd(adSlot, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull List<GMNativeAd> list) {
                if (answer()) {
                    callback.onAdLoaded(list);
                }
            }

            @Override
            public void onAdLoadedFail(@NonNull AdError adError) {
                if (answer()) {
                    callback.onAdLoadedFail(adError);
                }
            }
        });
    }

    /** True for the first answer of a load; later ones are dropped. */
    private boolean answer() {
        if (answered) {
            return false;
        }
        answered = true;
        cancelTimer();
        dismissLoading();
        return true;
    }

    public void cancelTimer() {
        handler.removeCallbacks(timeout);
    }

    private void showLoading() {
        if (loadingView != null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        loadingView = new ProgressBar(activity);
        content.addView(loadingView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
    }

    public void dismissLoading() {
        if (loadingView != null) {
            ((ViewGroup) loadingView.getParent()).removeView(loadingView);
            loadingView = null;
        }
    }

    public void addAd(GMNativeAd ad) {
        ads.add(ad);
    }

    /**
     * Call when the owner is torn down: no answer follows, and the kept ads are destroyed.
     */
    public void release() {
        answered = true;
        cancelTimer();
        dismissLoading();
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
        for (GMNativeAd ad : ads) {
            ad.destroy();
        }
        ads.clear();
    }
}
