package com.ralrevo.book

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralrevo.book.module.web.NovelWebActivity
import com.tencent.smtt.sdk.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The in-app browser (NovelWebActivity) on the real X5 jar. With no X5 core on this machine, X5 hands on to the
 * system WebView, Robolectric's ShadowWebView, which records what it is asked and loads nothing: the test plays the
 * page engine (a page loaded joins the history, a tapped link asks the WebViewClient, a download asks the listener).
 */
@RunWith(RobolectricTestRunner::class)
class BrowserTest {

    @Test
    fun gameCardOpensItsPageWithHistoryExternalLinksAndClose() {
        val main = AppDriver.agreeAndFollow(AppDriver.launchSplash())
        AppDriver.selectTab(main, R.id.main_book_yqw)
        val cards = shownList(main.window.decorView)!!
        cards.getChildAt(0).findViewById<View>(R.id.cl_root)!!.performClick()
        val web = AppDriver.follow(main, NovelWebActivity::class.java)
        assertEquals("消消乐", web.findViewById<TextView>(R.id.tv_title)!!.text.toString())

        val x5 = web.findViewById<WebView>(R.id.webView)!!
        assertFalse(x5.isX5Core)
        val page = x5.view as android.webkit.WebView
        val engine = shadowOf(page)
        val base = AppDriver.server.baseUrl()
        assertEquals(base + "pages/game-xxl.html", engine.lastLoadedUrl)
        engine.pushEntryToHistory(engine.lastLoadedUrl)

        // The page's link to the gift page loads in place and shows "关闭"; "返回" goes back to the game page.
        assertTrue(engine.webViewClient.shouldOverrideUrlLoading(page, base + "pages/gift.html"))
        assertEquals(base + "pages/gift.html", engine.lastLoadedUrl)
        engine.pushEntryToHistory(engine.lastLoadedUrl)
        assertTrue(web.findViewById<View>(R.id.iv_close)!!.isShown)
        web.findViewById<View>(R.id.iv_back)!!.performClick()
        assertEquals(base + "pages/game-xxl.html", x5.url)
        assertFalse(web.isFinishing)

        // A non-http link and a download go out to other apps as VIEW intents.
        engine.webViewClient.shouldOverrideUrlLoading(page, "weixin://dl/business")
        assertView("weixin://dl/business", shadowOf(web).nextStartedActivity)
        engine.downloadListener.onDownloadStart(base + "files/haipi-1.2.0.apk", "", "", "application/vnd.android.package-archive", 0)
        assertView(base + "files/haipi-1.2.0.apk", shadowOf(web).nextStartedActivity)

        web.findViewById<View>(R.id.iv_close)!!.performClick()
        assertTrue(web.isFinishing)
    }

    private fun assertView(url: String, intent: Intent) {
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(url, intent.dataString)
    }

    private fun shownList(v: View): RecyclerView? {
        if (v is RecyclerView && v.isShown) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) shownList(v.getChildAt(i))?.let { return it }
        return null
    }
}
