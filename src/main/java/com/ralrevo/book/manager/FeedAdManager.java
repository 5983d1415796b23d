/*
 * Loads one native feed ad through the mediation SDK and hands it to a FeedAdEvent listener as
 * FeedAdBean items. init stores the context and listener, reads the unit id and, when
 * AdProbabilityUtil allows, schedules loadAfterConfig 500 ms later on the main thread.
 * loadAfterConfig calls loadNativeAd at once if the SDK config is ready, and otherwise registers
 * configCallback with the SDK. release unregisters that callback and drops any pending handler
 * work, including the delayed start.
 */
package com.ralrevo.book.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;
import com.ralrevo.book.R;
import com.ralrevo.book.bean.FeedAdBean;
import com.ralrevo.book.utils.AdProbabilityUtil;

import java.util.ArrayList;
import java.util.List;

import util.ViewUtil;

public class FeedAdManager {
    public GMUnifiedNativeAd adLoader = null;
    /**
     * Bound to the main looper, so the delayed start posted in init runs on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stays empty until init reads the feed_unit_id string; context is also null until then, so
     * init has to run before loadNativeAd.
     */
    public String unitId = "";
    public Context context = null;
    public FeedAdEvent eventCallback = null;

    public GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
        }
    };

    /**
     * Static forwarder that lets the anonymous Runnable in init start loading on its enclosing
     * manager.
     */
    public static void startLoad(FeedAdManager manager) {
        manager.loadAfterConfig();
    }

    public static FeedAdEvent getEventCallback(FeedAdManager manager) {
        return manager.eventCallback;
    }

    public void init(Context context, FeedAdEvent eventCallback) {
        this.context = context;
        this.eventCallback = eventCallback;
        unitId = context.getString(R.string.feed_unit_id);
        // isShowAd is called with 2; when it returns false nothing is scheduled and the listener
        // is never called.
        if (AdProbabilityUtil.INSTANCE.isShowAd(2)) {
            // A release call before the 500 ms elapse removes this Runnable, so no load starts.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startLoad(FeedAdManager.this);
                }
            }, 500);
        }
    }

    public final void loadNativeAd() {
        // Each call builds a fresh loader, and adLoader keeps only the latest one.
        adLoader = new GMUnifiedNativeAd(context, unitId);
        //ad style
        FrameLayout.LayoutParams adLogoParams = new FrameLayout.LayoutParams(ViewUtil.dp2px(context, 40f), ViewUtil.dp2px(context, 13f), Gravity.RIGHT | Gravity.TOP);

        // The GDT option pins the ad logo top-right in a 40 by 13 dp box, converted to pixels
        // through ViewUtil.dp2px for this context.
        GMAdSlotGDTOption.Builder gdtOption = GMAdOptionUtil.getGMAdSlotGDTOption().setNativeAdLogoParams(adLogoParams);


        // Requests a single ad of style type 1, with the image width set to the screen width in
        // pixels and the height passed as 0.
        GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                //baidu ad option
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                //gdt ad option
                .setGMAdSlotGDTOption(gdtOption.build())
                //google ad option
                .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
                .setAdStyleType(1)
                .setImageAdSize((int) ViewUtil.getScreenWidth(context), 0)
                .setAdCount(1)
                .build();
        new AdSlot.Builder().setAdCount(1);
        adLoader.loadAd(adSlot, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull List<GMNativeAd> list) {
                // With no listener the loaded ads are dropped; otherwise each GMNativeAd gets its
                // own FeedAdBean in the same order, so a one-ad list yields a one-item adList.
                if (eventCallback != null) {
                    List<FeedAdBean> adList = new ArrayList<>();
                    for(int i = 0; i < list.size(); i ++) {
                        FeedAdBean adBean = new FeedAdBean();
                        adBean.setAd(list.get(i));
                        adList.add(adBean);
                    }
                    eventCallback.onAdLoaded(adList);
                }
            }

            @Override
            public void onAdLoadedFail(@NonNull AdError adError) {

            }
        });
    }

    public final void loadAfterConfig(){
        // configLoadSuccess picks the path: with config already present the ad loads now,
        // otherwise configCallback is registered and no load happens in this call.
        if(GMMediationAdSdk.configLoadSuccess()) {
            Log.e("grp_ad","load ad 当前config配置存在，直接加载广告");
            loadNativeAd();
        }else {
            Log.e("grp_ad","load ad 当前config配置不存在，正在请求config配置....");
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    /**
     * Unregisters configCallback without checking whether loadAfterConfig registered it, and the
     * null token makes removeCallbacksAndMessages clear every pending message and Runnable on this
     * handler.
     */
    public void release() {
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Receives one FeedAdBean per GMNativeAd the SDK returned, wrapped in the order the SDK listed
     * them.
     */
    public interface FeedAdEvent {
        void onAdLoaded(List<FeedAdBean> adList);
    }
}
