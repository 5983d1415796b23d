package com.ralrevo.book

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
import com.ralrevo.book.module.main.MainActivity
import com.ralrevo.book.module.splash.SplashActivity
import com.ralrevo.book.module.splash.SplashMinWindowManager
import com.ralrevo.book.module.web.H5NormalActivity
import com.ralrevo.book.utils.SpUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The privacy consent and the splash ad in front of the main screen. */
@RunWith(RobolectricTestRunner::class)
class SplashTest {

    private fun agreed() = SpUtil.getInstance().getBooleanValue("key_app_privacy_agree_state", false)

    private fun privacyDialogs() = ShadowDialog.getShownDialogs().filterIsInstance<SplashActivity.AppPrivacyDialog>()

    /** Agree stores the flag, sets up the ad SDK and goes on; the next launch goes on without the dialog. */
    @Test
    fun agreeGoesOnAndTheNextLaunchSkipsTheDialog() {
        val splash = AppDriver.launchSplash()
        val dialog = privacyDialogs().single()
        assertTrue(dialog.isShowing)
        AppDriver.agreeAndFollow(splash)
        assertFalse(dialog.isShowing)
        assertTrue(agreed())
        assertTrue(GMMediationAdSdk.configLoadSuccess())

        val again = AppDriver.launchSplash()
        assertEquals(1, privacyDialogs().size)
        AppDriver.follow(again, MainActivity::class.java)
        assertTrue(again.isFinishing)
    }

    /** Refuse and close both end the splash with the dialog gone and nothing stored or started. */
    @Test
    fun refuseOrCloseFinishes() {
        for (button in listOf(R.id.tv_refuse, R.id.iv_close)) {
            val splash = AppDriver.launchSplash()
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<View>(button)!!.performClick()
            AppDriver.settle()
            assertTrue(splash.isFinishing)
            assertFalse(dialog.isShowing)
            assertNull(shadowOf(splash).nextStartedActivity)
        }
        assertFalse(agreed())
    }

    /** The dialog's two links open the agreement and privacy pages under their titles. */
    @Test
    fun linksOpenTheAgreementAndPrivacyPages() {
        val splash = AppDriver.launchSplash()
        val content = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_content)!!
        val text = content.text as Spanned
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        listOf("使用协议" to "pages/agreement.html", "隐私政策" to "pages/privacy.html").forEachIndexed { i, (title, page) ->
            links[i].onClick(content)
            val h5 = AppDriver.follow(splash, H5NormalActivity::class.java)
            assertTrue(AppDriver.texts(h5.window.decorView).contains(title))
            assertEquals(AppDriver.server.baseUrl() + page, shadowOf(webView(h5.window.decorView)).lastLoadedUrl)
        }
    }

    /**
     * The ad stand-in loads no ad, so the splash goes on to Main at once. Had an ad drawn its view
     * (adsRl's child, handed to SplashMinWindowListener), the min window's start would hand it over
     * and go on to Main, or, in place, shrink it over the content and go on when it finishes.
     */
    @Test
    fun splashGoesOnAndTheMinWindowTakesTheHandedView() {
        val splash = AppDriver.launchSplash()
        AppDriver.agreeAndFollow(splash)
        assertTrue(splash.isFinishing)

        val adView = View(splash)
        splash.binding.adsRl.addView(adView)
        splash.SplashMinWindowListener(splash, GMSplashAd(splash, "unit"), adView, false).onMinWindowStart()
        assertTrue(SplashMinWindowManager.getInstance().isSplashMinWindowActive())
        AppDriver.follow(splash, MainActivity::class.java)

        splash.binding.adsRl.addView(adView)
        AppDriver.settle()
        val inPlace = splash.SplashMinWindowListener(splash, GMSplashAd(splash, "unit"), adView, true)
        inPlace.onMinWindowStart()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertSame(splash.findViewById<View>(android.R.id.content), adView.parent)
        assertEquals(0.3f, adView.scaleX, 0.01f)
        inPlace.onMinWindowPlayFinish()
        AppDriver.follow(splash, MainActivity::class.java)
    }

    private fun webView(v: View): WebView? {
        if (v is WebView) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) webView(v.getChildAt(i))?.let { return it }
        return null
    }
}
