/*
 * Shows a full-screen splash ad in the adsRl container and then opens MainActivity. Subclasses
 * call startLoadAd, which queues loadSplashAd on the container. The load callback shows the ad and
 * attaches a SplashMinWindowListener, while mSplashAdListener reacts to skip, dismiss and show
 * failure. Every exit path goes through jumpMain, which passes the current ad view to
 * SplashMinWindowManager before finishing. The flags onPaused, baiduSplashAdClicked,
 * isBaiduSplashAd and mForceGoMain decide whether onAdDismiss or onResume makes that jump.
 */
package com.ralrevo.book.module.splash

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback
import com.bytedance.msdk.api.v2.ad.splash.GMSplashMinWindowListener
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash
import com.ralrevo.book.R
import com.ralrevo.book.basic.BaseViewModel
import com.ralrevo.book.basic.BaseViewModelActivity
import com.ralrevo.book.databinding.ActivitySplashBinding
import com.ralrevo.book.module.main.MainActivity
import com.ralrevo.book.utils.SpUtil
import java.lang.ref.SoftReference
import util.AdConfigUtil
import util.ViewUtil

abstract class SplashAdActivity<VM : BaseViewModel> : BaseViewModelActivity<VM, ActivitySplashBinding>() {
    /**
     * Set in onStop, so when the activity later comes back to the foreground with privacy agreed,
     * onResume sends the user straight to MainActivity.
     */
    private var mForceGoMain: Boolean = false
    /**
     * Load timeout in milliseconds, passed to setTimeOut on the ad slot.
     */
    private val AD_TIME_OUT = 3000
    private val MSG_GO_MAIN = 1
    private var mHasLoaded: Boolean = false
    private var mTTSplashAd: GMSplashAd? = null
    private var onPaused: Boolean = false
    private var baiduSplashAdClicked: Boolean = false
    private var isBaiduSplashAd: Boolean = false
    private var mSplashMinWindowListener: SplashMinWindowListener? = null
    private var mAdUnitId: String? = null
    /**
     * Passed to SplashMinWindowListener and checked in jumpMain. When true, the mini window
     * animation stays in this activity. When false, the app goes to MainActivity as soon as the
     * mini window starts.
     */
    private var showInCurrent = false

    /**
     * Reads the unit id first, because loadSplashAd does nothing while mAdUnitId is null; the load
     * itself runs later from the container's message queue.
     */
    fun startLoadAd() {
        mAdUnitId = resources.getString(R.string.splash_unit_id)
        binding.adsRl.post {
            loadSplashAd()
        }
    }

    override fun getViewBinding(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    override fun initView() {

    }


    override fun initData() {
    }

    /**
     * Registers the listener only after showAd has put a view into the container. Child 0 is the
     * ad view the listener animates. With no ad, no container or an empty container, nothing is
     * registered.
     */
    private fun initSplashMinWindowData(splashAd: GMSplashAd?, splashContainer: ViewGroup?) {
        if (splashAd == null || splashContainer == null) {
            return
        }
        if (splashContainer.childCount <= 0) {
            return
        }
        mSplashMinWindowListener = SplashMinWindowListener(
            this,
            splashAd,
            splashContainer.getChildAt(0),
            showInCurrent
        )
        splashAd.setMinWindowListener(mSplashMinWindowListener)

    }

    val mSplashAdListener: GMSplashAdListener = object : GMSplashAdListener {
        override fun onAdShow() {
            Log.d("Novel", "onAdShow")
        }

        override fun onAdShowFail(adError: AdError) {
            Log.d("Novel", "onAdShowFail")
            // Each show failure starts a fresh load, replacing mTTSplashAd with a new GMSplashAd.
            loadSplashAd()
        }

        override fun onAdClicked() {
            // Remembered so that a dismiss arriving while paused leaves the jump to onResume.
            baiduSplashAdClicked = true
            Log.d("Novel", "onAdClicked")
        }

        override fun onAdDismiss() {
            Log.d("Novel", "onAdDismiss")
            // All three must hold to defer. For example, if the platform id is not 6,
            // isBaiduSplashAd is false and the jump happens here.
            if (isBaiduSplashAd
                && onPaused
                && baiduSplashAdClicked){
                //百度开屏被点击并暂停后，由onResume跳转主页
                return
            }
            jumpMain()
        }

        override fun onAdSkip() {
            Log.d("Novel", "onAdSkip")
            jumpMain()
        }
    }

    private fun jumpMain() {
        Log.e("Novel", "jumpMain()")

        // In the in-current mini window mode, the listener's onMinWindowPlayFinish finishes the
        // activity itself, so this path stops here.
        if (showInCurrent && SplashMinWindowManager.getInstance().isSplashMinWindowActive()) {
            return
        }

        // The ad view must be handed over before removeAllViews below detaches it from adsRl.
        mTTSplashAd?.let {
            if (binding.adsRl.childCount > 0) {
                SplashMinWindowManager.getInstance()
                    .setSplashInfo(it, binding.adsRl.getChildAt(0), window.decorView)
            }
        }
        binding.adsRl.removeAllViews()
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    private fun loadSplashAd() {
        // Resets the active flag so that a previous mini window state does not block jumpMain for
        // the new ad.
        SplashMinWindowManager.getInstance().setSplashMinWindowActive(false)
        mAdUnitId?.let {
            mTTSplashAd = GMSplashAd(this, it)
            //初始化广告监听器
            mTTSplashAd!!.setAdSplashListener(mSplashAdListener)
            //设置广告的请求参数
            val adSlot = GMAdSlotSplash.Builder()
                .setImageAdSize(
                    ViewUtil.getScreenWidth(this),
                    ViewUtil.getScreenHeight(this)
                )
                .setSplashPreLoad(true)
                .setMuted(false) //设置开屏视频播放时是否静音
                .setVolume(1.0f)
                .setTimeOut(AD_TIME_OUT) //加载广告的超时时间
                .setSplashButtonType(1)
                .setDownloadType(1) //下载弹窗的样式
                .build()
            val info = AdConfigUtil.getGMNetworkRequestInfo()
            //加载广告
            mTTSplashAd?.loadAd(adSlot, info, object : GMSplashAdLoadCallback {
                override fun onAdLoadTimeout() {
                }

                // A load failure falls back to MainActivity. The load info list is logged only
                // afterwards, for diagnosis.
                override fun onSplashAdLoadFail(adError: AdError) {
                    Log.d("Novel", adError.message)
                    mHasLoaded = true
                    Log.e(
                        "Novel",
                        "load splash ad error : " + adError.code + ", " + adError.message
                    )
                    jumpMain()
                    if (mTTSplashAd != null) {
                        val infoList = mTTSplashAd!!.adLoadInfoList
                        Log.d("Novel", "ad load infos: $infoList")
                    }
                }

                override fun onSplashAdLoadSuccess() {
                    // Hides the placeholder splash view so the ad shown in adsRl is visible.
                    binding.viewSplash.visibility = View.GONE
                    if (mTTSplashAd != null) {
                        val eventId = mTTSplashAd!!.adNetworkPlatformId
                        mTTSplashAd!!.showAd(binding.adsRl)
                        // Must follow showAd, since initSplashMinWindowData needs the ad view to
                        // already be child 0 of adsRl.
                        initSplashMinWindowData(mTTSplashAd, binding.adsRl)
                        // A platform id of 6 turns on the deferred jump handling in onAdDismiss
                        // and onResume.
                        isBaiduSplashAd = mTTSplashAd!!.adNetworkPlatformId == 6

                        val adNetworkPlatformId: Int = mTTSplashAd!!.adNetworkPlatformId
                        val adNetworkRitId: String? = mTTSplashAd!!.adNetworkRitId
                        val preEcpm: String? = mTTSplashAd!!.preEcpm

                        Log.e(
                            "Novel",
                            "adNetworkPlatformId: " + adNetworkPlatformId + "   adNetworkRitId：" + adNetworkRitId + "   preEcpm: " + preEcpm
                        )
                        Log.d("Novel", "ad load infos: " + mTTSplashAd!!.adLoadInfoList)
                    }
                    Log.e("Novel", "load splash ad success ")
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.adsRl.removeAllViews()
    }

    override fun onPause() {
        super.onPause()
        onPaused = true
    }

    override fun onResume() {
        // Both jumps require the stored privacy agreement flag. They run before super.onResume.
        if (SpUtil.getInstance().getBooleanValue("key_app_privacy_agree_state", false)) {
            if (mForceGoMain) {
                jumpMain()
            } else if (isBaiduSplashAd
                && onPaused
                && baiduSplashAdClicked){
                //百度开屏被点击并暂停后，回到页面时跳转主页
                jumpMain()
            }
        }
        super.onResume()
    }

    /**
     * Once the activity leaves the foreground (for example after an ad click opens another
     * screen), returning to it goes straight to MainActivity.
     */
    override fun onStop() {
        super.onStop()
        mForceGoMain = true
    }

    /**
     * Holds the activity through a SoftReference, so every use checks get() for null first.
     */
    inner class SplashMinWindowListener(
        activity: Activity?,
        splashAd: GMSplashAd?,
        splashView: View?,
        showInCurrent: Boolean
    ) :
        GMSplashMinWindowListener {
        private val mActivity: SoftReference<Activity?> = SoftReference<Activity?>(activity)
        private var mSplashAd: GMSplashAd? = null
        private var mSplashView: View? = null
        private var mShowInCurrent = false

        init {
            mSplashAd = splashAd
            mSplashView = splashView
            mShowInCurrent = showInCurrent
        }

        override fun onMinWindowStart() {
            Log.d("Novel", "onMinWindowStart")
            // Marks the mini window active, which makes jumpMain return early while showInCurrent
            // is true.
            SplashMinWindowManager.getInstance().setSplashMinWindowActive(true)
            if (mShowInCurrent) {
                Log.d("Novel", "onMinWindowStart mShowInCurrent true")
                startSplashAnimationStart()
            } else {
                Log.d("Novel", "onMinWindowStart mShowInCurrent false")
                jumpMain()
            }
        }

        override fun onMinWindowPlayFinish() {
            Log.d("Novel", "onMinWindowPlayFinish")
            // Only the in-current mode finishes here. In the other mode, jumpMain already left
            // this activity in onMinWindowStart.
            if (mShowInCurrent) {
                SplashMinWindowManager.getInstance().clearSplashData()
                finishActivity()
            }

        }

        private fun startSplashAnimationStart() {
            if (mActivity.get() == null || mSplashAd == null || mSplashView == null) {
                return
            }
            //开始最小化动画
            val content = mActivity.get()!!.findViewById<View>(android.R.id.content) as ViewGroup
            SplashMinWindowManager.getInstance().startSplashAnimation(
                mSplashAd, mSplashView,
                content,
                content,
                object : SplashMinWindowManager.AnimationCallBack {
                    override fun animationStart(animationTime: Int) {
                    }

                    override fun animationEnd() {
                        // Tells the ad that the minimize animation has ended.
                        mSplashAd?.splashMinWindowAnimationFinish()
                    }

                })
        }

        private fun finishActivity() {
            if (mActivity.get() == null) {
                return
            }
            val intent =
                Intent(mActivity.get()?.applicationContext, MainActivity::class.java)
            mActivity.get()?.startActivity(intent)
            mActivity.get()?.finish()
        }
    }

}
