package com.ralrevo.book

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.view.ViewGroup
import app.novel.ad.inner.layout.LargeAdView
import app.novel.adplayer.AdVideoManager
import app.novel.shelf.StatsLogger
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowSystemClock
import session.AdHostRegistry

/** The SDK's in-text ad views and their clicks in the reader, reached from the shelf as a user goes. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReaderAdViewsTest {
    @After
    fun leave() {
        leaveReaders()
        clicksForgotten()
    }

    /** The ad gate's last click time (static, on a clock that starts again with each test) is let go. */
    @org.junit.Before
    fun clicksForgotten() = common.PlayerHelper::class.java.getDeclaredField("lastClickTime").run {
        isAccessible = true
        setLong(null, 0L)
    }

    /** The shelf's book "星河归途" opened in the reader; the in-text view of its page ad once the server's ad came. */
    private fun pageAdView(): LargeAdView {
        putReadBooks(BOOK_A)
        val main = openShelf()
        val rows = shelfRows(main)
        (0 until rows.adapter!!.itemCount).first { AppDriver.texts(rows.row(it)).contains("星河归途") }.let { rows.row(it).performClick() }
        val page = pageOf(followToReader(main))
        AppDriver.await("page ad data") { AdHostRegistry.getInstance().readerAdHost?.adData != null }
        // Turned past the chapter's end: the page ad shows before the next chapter.
        val title = session.ReaderSessions.current.chapterInfo?.title
        repeat(30) { if (session.ReaderSessions.current.chapterInfo?.title == title) touchPage(page, page.width * 0.9f) }
        fun find(v: View): LargeAdView? = v as? LargeAdView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(AdHostRegistry.getInstance().readerAdHost!!.rootView)!!
    }

    /**
     * The page ad's in-text template (large) shows the server's title, picture, brand sign and
     * the "查看详情" button; a tap on the button reaches the ad's event listener, which opens the ad's page.
     */
    @Test
    fun inTextAdShowsTemplateAndDetailOpensAd() {
        val ad = pageAdView()
        assertEquals(listOf("山野茶园 春茶上新", "山野茶园", "查看详情"),
            listOf(ad.titleView.text.toString(), ad.signView.text.toString(), ad.detailButton.text.toString()))
        AppDriver.await("ad picture") { ad.imageView.drawable != null }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit
        ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1))
        ad.detailButton.performClick()
        val opened = app.nextStartedActivity
        assertTrue(opened.toString(), opened.extras!!.keySet().any { opened.extras!!.get(it).toString().endsWith("pages/ad-tea.html") })
    }

    /** A tap on the page ad's picture is recorded by the analytics service as the reader's ad click. */
    @Test
    fun adClickReachesAnalytics() {
        val ad = pageAdView()
        val service = StatsLogger.getUbc().manager
        val before = service.events.size
        ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1))
        ad.imageView.performClick()
        val clicks = service.events.drop(before).filter { it[0] == "novel_ad" }.map { JSONObject(it[1]) }
        assertEquals(listOf("click" to "reader"), clicks.map { it.getString("type") to it.getString("page") })
    }

    /**
     * A book whose page ad is an operation banner (template "banner"): the page ad's host shows
     * its picture; a tap opens its scheme and is reported as the chapter banner's click. Its scheme is a
     * non-web URI that no screen takes: the SDK's navigator opens its "senior" page in the app's browser;
     * one with no "senior" opens nothing.
     */
    @Test
    fun operationBannerShowsAndOpensScheme() {
        putReadBooks(listOf(4000000003L, "山海行记", "第三十章 渡口", "c30", null))
        val main = openShelf()
        shelfRows(main).row(0).performClick()
        pageOf(followToReader(main))
        AppDriver.await("page ad data") { AdHostRegistry.getInstance().readerAdHost?.adData != null }
        val host = AdHostRegistry.getInstance().readerAdHost!!
        AppDriver.await("banner") { host.bannerImage != null }
        assertTrue(host.bannerUrl!!.endsWith("files/promo-card.bmp"))
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit
        val service = StatsLogger.getUbc().manager
        val before = service.events.size
        host.bannerImage.performClick()
        val opened = app.nextStartedActivity
        assertEquals(com.ralrevo.book.module.web.NovelWebActivity::class.java.name, opened.component?.className)
        assertEquals(AppDriver.server.baseUrl() + "pages/ad-tea.html", opened.getStringExtra("url"))
        assertTrue(service.events.drop(before).any { it[1].contains("yunyingencodechapter") && it[1].contains("click") })
        (shadowOf(host.bannerImage).onClickListener as app.novel.ad.BannerClickListener).card.json.put("cmd", "promo://card")
        host.bannerImage.performClick()
        assertEquals(null, app.nextStartedActivity)
    }

    /**
     * A book whose page ad is a download-app video ad: its app panel shows the app's version,
     * rating and the privacy and permission links; a tap on the privacy link opens its page. The app being
     * installed, the ad's button offers to open it.
     */
    @Test
    fun downloadAdShowsAppPanel() {
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(
            android.content.pm.PackageInfo().apply { packageName = "com.example.shuxiang" })
        putReadBooks(listOf(4000000004L, "雪落江南", "第六十章 团圆", "c60", null))
        val main = openShelf()
        shelfRows(main).row(0).performClick()
        pageOf(followToReader(main))
        AppDriver.await("page ad data") { AdHostRegistry.getInstance().readerAdHost?.adData != null }
        fun find(v: View): com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvDownloadAppInfoView? =
            v as? com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvDownloadAppInfoView
                ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val panel = find(AdHostRegistry.getInstance().readerAdHost!!.rootView)!!
        assertEquals(listOf("版本 2.1.0", "隐私政策", "权限详情"),
            listOf(panel.versionView.text.toString(), panel.privacyView.text.toString(), panel.permissionView.text.toString()))
        assertEquals(View.VISIBLE, panel.ratingView.visibility)
        fun bar(v: View): com.baidu.searchbox.novel.ad.video.vv.widget.small.NovelAdVvBottomViewSmall? =
            v as? com.baidu.searchbox.novel.ad.video.vv.widget.small.NovelAdVvBottomViewSmall
                ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { bar(g.getChildAt(it)) } }
        assertEquals("打开", bar(AdHostRegistry.getInstance().readerAdHost!!.rootView)!!.buttonView.text.toString())
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit
        panel.privacyView.performClick()
        val opened = app.nextStartedActivity
        assertTrue(opened.toString(), opened.extras!!.keySet().any { opened.extras!!.get(it).toString().endsWith("pages/ad-privacy.html") })
    }

    /**
     * The vertical video ad (雪落江南) shown before the next chapter plays only on wifi: on mobile
     * data its player waits in the page; shown again on wifi it starts; a tap on its cover opens the ad's page.
     */
    @Test
    fun verticalVideoAdPlaysOnWifiAndCoverOpensAd() {
        putReadBooks(listOf(4000000004L, "雪落江南", "第五十九章 归舟", "c59", null))
        val main = openShelf()
        shelfRows(main).row(0).performClick()
        val page = pageOf(followToReader(main))
        AppDriver.await("page ad data") { AdHostRegistry.getInstance().readerAdHost?.adData != null }
        fun turnTo(title: String, x: Float) =
            repeat(30) { if (session.ReaderSessions.current.chapterInfo?.title != title) touchPage(page, x) }
        turnTo("第六十章 团圆", page.width * 0.9f)
        AppDriver.await("video in the page") { AdVideoManager.player?.B()?.parent != null }
        assertFalse(AdVideoManager.player!!.F())
        // Its 3 s over, the ad gives way; back to the chapter before, then forward on wifi.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4))
        turnTo("第五十九章 归舟", page.width * 0.1f)
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        turnTo("第六十章 团圆", page.width * 0.9f)
        AppDriver.await("video playing") { AdVideoManager.player?.F() == true }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit
        AdHostRegistry.getInstance().readerAdHost!!.rootView.findViewById<View>(com.example.novelaarmerge.R.id.cover_view)!!.performClick()
        val opened = app.nextStartedActivity
        assertTrue(opened.toString(), opened.extras!!.keySet().any { opened.extras!!.get(it).toString().endsWith("pages/ad-shuxiang.html") })
    }
}
