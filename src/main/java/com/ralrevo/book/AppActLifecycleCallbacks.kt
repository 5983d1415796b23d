/*
 * Tracks every activity's lifecycle for the app, keeping a list of open activities and the last
 * resumed one, and drives ads on two screens. When a reader activity is created, a probability
 * check may schedule a banner load and an interstitial load after start delays. Each ad manager is
 * built once and reused, and a close or failure schedules the next load after a reshow delay, so
 * ads keep cycling while the reader lives. Destroying a reader tears down and clears both
 * managers. On the main activity, the bookshelf fragment's feed ads start when its view is created
 * and are released when it is destroyed, while resume and stop events go to an optional
 * EventCallback.
 */
package com.ralrevo.book

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback
import com.ralrevo.book.constants.AD_BANNER_OPEN_TIME
import com.ralrevo.book.constants.AD_BANNER_RESHOW_TIME
import com.ralrevo.book.constants.AD_INNER_OPEN_TIME
import com.ralrevo.book.constants.AD_INNER_RESHOW_TIME
import com.ralrevo.book.manager.FeedAdManager
import com.ralrevo.book.module.bookshelf.BookShelfFragment
import com.ralrevo.book.module.main.MainActivity
import com.ralrevo.book.utils.ActivityUtils
import com.ralrevo.book.utils.AdProbabilityUtil
import ads.BannerAdManager
import ads.InterstitialAdManager
import org.geometerplus.android.fbreader.FBReader
import reader.ReaderUtils
import kotlin.properties.Delegates

class AppActLifecycleCallbacks: Application.ActivityLifecycleCallbacks {
    companion object {
        /**
         * Set on each resume, so it holds the most recently resumed activity; reading it before
         * any activity has resumed throws, since notNull has no initial value.
         */
        var topActivity by Delegates.notNull<Activity>()
            private set
    }
    var eventCallback: EventCallback? = null
    /**
     * Built only when null, so its callbacks stay bound to the reader activity and container from
     * the call that created it until onActivityDestroyed clears it.
     */
    private var mAdBannerManager: BannerAdManager? = null

    private var mAdInterstitialManager: InterstitialAdManager? = null
    /**
     * One instance for the whole app; it is initialised and released as bookshelf fragments come
     * and go, not per activity.
     */
    private var feedAdManager = FeedAdManager()

    private fun loadGMBannerAd(activity: FBReader) {
        // A delayed first load or retry that comes after the reader has gone loads nothing.
        if (activity.isFinishing || activity.isDestroyed) return

        // The banner slot in the reader layout, which also serves as the handler for delayed
        // reloads; if it is absent, no retry or reshow is scheduled.
        val mContainer = activity.findViewById<FrameLayout>(R.id.reader_banner_ad_gm_layout)
        val slotId = activity.resources.getString(R.string.banner_unit_id)
        var isAdLoaded = false // 添加变量来追踪广告是否成功加载

        if (mAdBannerManager == null) {
            mAdBannerManager = BannerAdManager(
                activity,
                object : GMBannerAdLoadCallback {
                    override fun onAdFailedToLoad(adError: AdError) {
                        isAdLoaded = false
                        Log.e("Novel", "load banner ad error : " + adError.code + ", " + adError.message)
                        mContainer?.removeAllViews()
                        mAdBannerManager?.onLoadFailed()
                        // Retried after the reshow delay, with the same manager and callbacks.
                        mContainer?.postDelayed({
                            loadGMBannerAd(activity) // 广告加载失败时重试
                        }, AD_BANNER_RESHOW_TIME * 1000)
                    }

                    override fun onAdLoaded() {
                        isAdLoaded = true
                        Log.i("Novel", "banner load success ")
                        mAdBannerManager?.onLoadSucceeded()
                        // The field is read once into a local, so the null check and the calls
                        // below use the same instance; it is null if the reader was destroyed
                        // before the ad arrived.
                        val bannerManager = mAdBannerManager
                        if (isAdLoaded && bannerManager != null) {
                            mContainer?.removeAllViews()
                            val bannerAd =
                                bannerManager.getBannerAd()?.bannerView
                            if (bannerAd != null) {
                                // Old views are cleared first, so the slot holds at most one
                                // banner.
                                bannerManager.prepareShow()
                                mContainer?.addView(bannerAd)
                            }
                        }

                    }
                },
                object : GMBannerAdListener {
                    override fun onAdClicked() {
                        Log.i("Novel", "banner onAdClicked")
                    }

                    override fun onAdClosed() {
                        Log.i("Novel", "banner onAdClosed")
                        // A closed banner leaves the slot empty until the next load, which runs
                        // after AD_BANNER_RESHOW_TIME seconds, times 1000 for milliseconds; a
                        // value of 30 would give 30000 ms.
                        mContainer?.postDelayed({
                            loadGMBannerAd(activity) // 广告重复重试
                        }, AD_BANNER_RESHOW_TIME * 1000)
                    }

                    override fun onAdLeftApplication() {
                        Log.i("Novel", "banner onAdLeftApplication")
                    }

                    override fun onAdOpened() {
                        Log.i("Novel", "banner onAdOpened")
                    }

                    override fun onAdShow() {
                        Log.i("Novel", "banner onAdShow")
                    }

                    override fun onAdShowFail(adError: AdError) {
                        Log.i("Novel", "banner onAdShowFail :"+adError.code+"_"+adError.message)
                    }
                }
            )
        }
        isAdLoaded = false
        // The previous banner is removed before each new request, so nothing old shows while the
        // next ad loads.
        mContainer?.removeAllViews()
        mAdBannerManager?.loadAd(slotId)
    }

    /**
     * Loads an interstitial and shows it as soon as it is loaded and ready, giving the cycle load,
     * show, close, wait AD_INNER_RESHOW_TIME seconds, load again; a load failure also waits that
     * long before retrying.
     */
    private fun loadGMInnerAd(activity: FBReader) {
        if (activity.isFinishing || activity.isDestroyed) return
        val slotId = activity.resources.getString(R.string.interstitial_unit_id)
        // Only used to post delayed reloads; it is the banner container, so the interstitial cycle
        // stops if the reader layout lacks it.
        val mContainer = activity.findViewById<FrameLayout>(R.id.reader_banner_ad_gm_layout)
        if (mAdInterstitialManager == null) {
            mAdInterstitialManager = InterstitialAdManager(activity, object : GMInterstitialAdLoadCallback {
                override fun onInterstitialLoadFail(adError: AdError) {
                    // 加载失败时重试加载广告
                    mContainer?.postDelayed({
                        loadGMInnerAd(activity)
                    }, AD_INNER_RESHOW_TIME * 1000)
                    Log.e("Novel", "load interaction ad error : " + adError.code + ", " + adError.message)
                    mAdInterstitialManager?.onLoadFailed()
                }
                override fun onInterstitialLoad() {
                    Log.e("Novel", "load interaction ad success ! ")
                    if (mAdInterstitialManager != null) {
                        mAdInterstitialManager?.onLoadSucceeded()
                        val ad = mAdInterstitialManager?.getInterstitialAd()
                        // An ad that reports loaded but not ready is not shown, and no reload is
                        // scheduled for it, because the listener that would schedule one is never
                        // attached.
                        if (ad != null && ad.isReady) {
                            ad.setAdInterstitialListener(object : GMInterstitialAdListener {
                                override fun onAdLeftApplication() {
                                    Log.d("Novel", "onAdLeftApplication")
                                }

                                override fun onAdOpened() {
                                    Log.d("Novel", "onAdOpened")
                                }

                                override fun onInterstitialAdClick() {
                                    Log.d("Novel", "onInterstitialAdClick")
                                }

                                override fun onInterstitialClosed() {
                                    Log.d("Novel", "onInterstitialClosed")
                                    // 广告关闭后重试
                                    if (mContainer != null) {
                                        mContainer.postDelayed({
                                            loadGMInnerAd(activity) // 广告重复重试
                                        }, AD_INNER_RESHOW_TIME * 1000)
                                    }

                                }

                                override fun onInterstitialShow() {
                                    Log.d("Novel", "onInterstitialShow")
                                }

                                override fun onInterstitialShowFail(adError: AdError) {
                                    Log.d("Novel", "onInterstitialShowFail")
                                }

                            })
                            ad.showAd(activity)
                            // Reported after showAd has been called, so the manager counts the
                            // show even if it later fails to display.
                            mAdInterstitialManager?.onAdShown()
                        }
                    }
                }
            })
        }
        mAdInterstitialManager?.loadAd(slotId)
    }

    /**
     * Same effect as assigning eventCallback directly.
     */
    fun setCallback(cb: EventCallback) {
        eventCallback = cb
    }
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Every activity is recorded, whatever its type; onActivityDestroyed removes it again.
        ActivityUtils.addActivity(activity)
        Log.e("lifecycle", activity.javaClass.name)
        if (activity is FBReader) {
            // Book and chapter ids are read before any ad is scheduled.
            ReaderUtils.readBookId(activity)
            ReaderUtils.readChapterId(activity)
            if (AdProbabilityUtil.isShowAd(3)) {
                // Runs on the main thread after AD_BANNER_OPEN_TIME seconds; if the reader is
                // finishing or gone by then, loadGMBannerAd returns at once.
                Handler(Looper.getMainLooper()).postDelayed({
                    loadGMBannerAd(activity)
                }, AD_BANNER_OPEN_TIME *1000)
            }
            if (AdProbabilityUtil.isShowAd(4)) {
                Handler(Looper.getMainLooper()).postDelayed({
                    loadGMInnerAd(activity)
                }, AD_INNER_OPEN_TIME *1000)
            }

        }else if (activity is MainActivity) {

            // Passing false means only fragments directly in this manager are seen, not nested
            // child fragments.
            activity.supportFragmentManager
                .registerFragmentLifecycleCallbacks(object :
                    FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                        super.onFragmentDestroyed(fm, f)
                        if (f is BookShelfFragment) {
                            // Release is tied to the fragment's destruction, so the shared feed
                            // manager stops with the bookshelf.
                            feedAdManager.release()
                        }

                    }
                    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View,
                                                       savedInstanceState: Bundle?) {
                        super.onFragmentViewCreated(fm, f, v, savedInstanceState)

                        if (f is BookShelfFragment) {
                            // Feed ads start once the bookshelf view exists, and each result is
                            // handed to that fragment's adapter.
                            feedAdManager.init(activity, {
                                f.adapter.setAdInfo(it)
                            })
                        }
                    }
                }, false)

        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        ActivityUtils.removeActivity(activity)
        if (activity is FBReader) {
            // Both managers are destroyed and nulled so the next reader builds fresh ones bound to
            // its own activity and container, as creation only happens when a field is null.
            mAdBannerManager?.destroy()
            mAdInterstitialManager?.destroy()
            mAdBannerManager = null
            mAdInterstitialManager = null
        }
    }



    override fun onActivityResumed(activity: Activity) {

        eventCallback?.onActivityResumed(activity)

        // Updated after the callback, so code called from onActivityResumed still sees the
        // previous top activity.
        topActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
        eventCallback?.onActivityStopped(activity)
    }

    /**
     * The callback interface requires this method, and nothing is done on pause.
     */
    override fun onActivityPaused(activity: Activity) {
    }

    /**
     * Lets another component react to activity resume and stop events without registering its own
     * lifecycle listener.
     */
    interface EventCallback {
        fun onActivityResumed(activity: Activity)
        fun onActivityStopped(activity: Activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityStarted(activity: Activity) {
    }

}
