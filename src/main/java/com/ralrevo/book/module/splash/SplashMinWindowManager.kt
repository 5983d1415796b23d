package com.ralrevo.book.module.splash

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
import util.ViewUtil
import viewext.removeSelf

/**
 * Keeps the state of a splash ad that goes on playing in a small window after the full-screen
 * splash, and runs the animation that shrinks the splash view into that window.
 */
class SplashMinWindowManager private constructor() {

    companion object {
        private const val ANIMATION_TIME = 300
        private const val MIN_WINDOW_WIDTH_RATIO = 0.3f
        private const val MARGIN_DP = 16f
        private const val BOTTOM_MARGIN_DP = 100f

        private val sharedInstance: SplashMinWindowManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SplashMinWindowManager()
        }

        @JvmStatic
        fun getInstance(): SplashMinWindowManager = sharedInstance
    }

    interface AnimationCallBack {
        /** animationTime is the duration of the shrink, in ms. */
        fun animationStart(animationTime: Int)

        fun animationEnd()
    }

    private var splashMinWindowActive = false
    private var splashAd: GMSplashAd? = null
    private var splashView: View? = null
    private var decorView: View? = null

    fun isSplashMinWindowActive(): Boolean = splashMinWindowActive

    fun setSplashMinWindowActive(active: Boolean) {
        splashMinWindowActive = active
    }

    /**
     * Keeps the ad, its view and the splash screen's decor view when the splash screen hands over
     * to the next one.
     */
    fun setSplashInfo(splashAd: GMSplashAd, splashView: View, decorView: View) {
        this.splashAd = splashAd
        this.splashView = splashView
        this.decorView = decorView
    }

    fun clearSplashData() {
        splashAd = null
        splashView = null
        decorView = null
    }

    /**
     * Moves splashView into splashViewContainer at the place it had on screen, then shrinks it
     * into a small window at the bottom right of decorView, where the ad goes on playing.
     */
    fun startSplashAnimation(
        splashAd: GMSplashAd?,
        splashView: View?,
        decorView: ViewGroup,
        splashViewContainer: ViewGroup,
        callBack: AnimationCallBack?
    ) {
        if (splashView == null) return
        this.splashAd = splashAd
        this.splashView = splashView
        this.decorView = decorView
        val context = splashView.context

        val fromWidth = if (splashView.width > 0) splashView.width else decorView.width
        val fromHeight = if (splashView.height > 0) splashView.height else decorView.height
        val viewLocation = IntArray(2)
        splashView.getLocationOnScreen(viewLocation)
        val containerLocation = IntArray(2)
        splashViewContainer.getLocationOnScreen(containerLocation)
        val fromX = (viewLocation[0] - containerLocation[0]).toFloat()
        val fromY = (viewLocation[1] - containerLocation[1]).toFloat()

        // The window keeps the aspect ratio of the splash view.
        val scale = decorView.width * MIN_WINDOW_WIDTH_RATIO / fromWidth
        val toWidth = fromWidth * scale
        val toHeight = fromHeight * scale
        val decorLocation = IntArray(2)
        decorView.getLocationOnScreen(decorLocation)
        val toX = decorLocation[0] - containerLocation[0] +
                decorView.width - ViewUtil.dp2px(context, MARGIN_DP) - toWidth
        val toY = decorLocation[1] - containerLocation[1] +
                decorView.height - ViewUtil.dp2px(context, BOTTOM_MARGIN_DP) - toHeight

        splashView.removeSelf()
        splashViewContainer.addView(splashView, ViewGroup.LayoutParams(fromWidth, fromHeight))
        splashView.pivotX = 0f
        splashView.pivotY = 0f
        splashView.translationX = fromX
        splashView.translationY = fromY

        val animator = AnimatorSet()
        animator.duration = ANIMATION_TIME.toLong()
        animator.playTogether(
            ObjectAnimator.ofFloat(splashView, View.SCALE_X, 1f, scale),
            ObjectAnimator.ofFloat(splashView, View.SCALE_Y, 1f, scale),
            ObjectAnimator.ofFloat(splashView, View.TRANSLATION_X, fromX, toX),
            ObjectAnimator.ofFloat(splashView, View.TRANSLATION_Y, fromY, toY)
        )
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                callBack?.animationStart(ANIMATION_TIME)
            }

            override fun onAnimationEnd(animation: Animator) {
                callBack?.animationEnd()
            }
        })
        animator.start()
    }
}
