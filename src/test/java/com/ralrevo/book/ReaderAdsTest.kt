package com.ralrevo.book

import android.view.View
import android.view.ViewGroup
import org.geometerplus.android.fbreader.FBReader
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import reader.ad.ReaderAdManager
import reader.ad.ReaderBannerAd
import reader.ad.TallaTraAd
import session.AdHostRegistry
import app.novel.shelf.StatsLogger

/** The SDK's ads in the reader, reached from the shelf as a user goes; their data from the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReaderAdsTest {
    @After
    fun leave() = leaveReaders()

    /** From the shelf (main), the book of that name opened in the reader. */
    private fun openReader(main: android.app.Activity, name: String): Pair<FBReader, ZLAndroidWidget> {
        val rows = shelfRows(main)
        (0 until rows.adapter!!.itemCount).first { AppDriver.texts(rows.row(it)).contains(name) }.let { rows.row(it).performClick() }
        val reader = followToReader(main)
        return reader to pageOf(reader)
    }

    /** Taps the page's right third until the chapter's last page is passed and the next chapter shows. */
    private fun pastChapterEnd(reader: FBReader, page: ZLAndroidWidget) {
        val title = chapterTitle()
        repeat(30) {
            if (chapterTitle() != title) return
            touchPage(page, page.width * 0.9f)
        }
    }

    /** The texts in a view's tree, shown on screen or not. */
    private fun viewTexts(v: View): List<String> = when (v) {
        is android.widget.TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { viewTexts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The title of the chapter the reader shows, as its session holds it. */
    private fun chapterTitle() = session.ReaderSessions.current.chapterInfo?.title

    /**
     * The page ad (with the pre-chapter ad): its host asks the SDK's repository for the book's
     * ad ("readerad") and shows it (title, sign) in its view; a forward turn into the next chapter
     * shows that view over the chapter's first page for 3 s. A book the server holds no ad for gets none.
     */
    @Test
    fun pageAdShowsServersAdBeforeNextChapter() {
        putReadBooks(BOOK_A, BOOK_B)
        val main = openShelf()
        val (reader, page) = openReader(main, "星河归途")
        AppDriver.await("page ad data") { AdHostRegistry.getInstance().readerAdHost?.adData != null }
        val host = AdHostRegistry.getInstance().readerAdHost!!
        assertTrue(viewTexts(host.rootView).toString(), viewTexts(host.rootView).containsAll(listOf("山野茶园 春茶上新", "山野茶园")))
        val chapter = chapterTitle()
        pastChapterEnd(reader, page)
        assertNotEquals(chapter, chapterTitle())
        assertEquals(0, page.pageIndex)
        assertEquals(View.VISIBLE, reader.y0().visibility)
        assertSame(host.rootView, reader.y0().getChildAt(0))
        assertTrue(AppDriver.texts(reader.window.decorView).contains("山野茶园 春茶上新"))
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        assertNotEquals(View.VISIBLE, reader.y0().visibility)
        leaveReaders()

        val (other, otherPage) = openReader(main, "长安旧事")
        AppDriver.await("page ad request") { AppDriver.server.sent("readerad").any { it.contains("4000000002") } }
        AppDriver.settle()
        assertEquals(null, AdHostRegistry.getInstance().readerAdHost!!.adData)
        val otherChapter = chapterTitle()
        pastChapterEnd(other, otherPage)
        assertNotEquals(otherChapter, chapterTitle())
        assertFalse(other.y0().visibility == View.VISIBLE && (other.y0() as ViewGroup).childCount > 0)
    }

    /**
     * The page ad between pages: with a page-turn drawer (slide), at every tenth page turned (the SDK's
     * interval, ReaderUtility.checkChapterAdInterval) the reader asks the host for the chapter ad, for the
     * chapter's cid, and the page ad shows over the page turned to; at no other turn within a chapter.
     */
    @Test
    fun pageAdShowsBetweenPagesAtInterval() {
        putReadBooks(BOOK_A)
        val (reader, page) = openReader(openShelf(), "星河归途")
        AppDriver.await("page ad data") { AdHostRegistry.getInstance().readerAdHost?.adData != null }
        app.reader.menu2.ReaderUtility.getReaderInstance().pageState.turnOption.setValue(2)
        val manager = ReaderAdManager.getInstance()
        // The book's chapters are short: every second page here.
        manager.setInterval(2)
        val shownAt = mutableListOf<Int>()
        try {
            // Two turns within the first chapter (of three pages).
            repeat(2) {
                touchPage(page, page.width * 0.9f)
                if (manager.isShown) shownAt += manager.refCount
            }
        } finally {
            manager.setInterval(10)
        }
        assertEquals("第二十章 启程", chapterTitle())
        assertTrue(shownAt.toString(), shownAt.size == 1 && shownAt[0] % 2 == 0)
        assertSame(AdHostRegistry.getInstance().readerAdHost!!.rootView, reader.y0().getChildAt(0))
    }

    /**
     * The bottom banner's config comes from the server ("bannerad"), is parsed (its append-download
     * limits kept in NOVEL_SP_AD) and its first ad shows in the reader's banner bar, drawn on the page
     * too; after bar_time seconds it loads again and shows the next answer.
     * With key_can_show_legal_banner_ad false no banner shows.
     */
    @Test
    fun bottomBannerShowsAndRefreshes() {
        putReadBooks(BOOK_A)
        val main = openShelf()
        val (reader, page) = openReader(main, "星河归途")
        val bar = reader.A0()
        AppDriver.await("banner") { (bar.getChildAt(0) as? ViewGroup)?.childCount ?: 0 > 0 }
        assertEquals(View.VISIBLE, bar.visibility)
        val ads = reader.getSharedPreferences("NOVEL_SP_AD", android.content.Context.MODE_PRIVATE)
        assertEquals(2, ads.getInt("key_legal_banner_append_download_ad_max_num", 0))
        assertEquals(3, ads.getInt("key_legal_banner_append_download_ad_max_days", 0))
        // The banner's bitmap is drawn at the foot of the page's bitmap.
        val banner = ReaderBannerAd.getInstance().adBitmap!!
        val shot = android.graphics.Bitmap.createBitmap(page.width, page.height, android.graphics.Bitmap.Config.ARGB_8888)
        page.draw(android.graphics.Canvas(shot))
        val y = banner.height / 2
        assertEquals((0 until banner.width step 5).map { banner.getPixel(it, y) }, (0 until banner.width step 5).map { shot.getPixel(it, page.height - banner.height + y) })
        // The server's answers take turns: a picture with text, a picture.
        val shown = viewTexts(bar)
        val asked = AppDriver.server.sent("bannerad").size
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(30))
        AppDriver.await("banner refreshed") { AppDriver.server.sent("bannerad").size > asked && viewTexts(bar) != shown }
        assertTrue(findImage(bar))
        assertTrue(listOf(shown, viewTexts(bar)).contains(listOf("山野茶园 春茶上新 点击了解")))
        leaveReaders()

        reader.getSharedPreferences("NOVEL_SP_READER", android.content.Context.MODE_PRIVATE).edit().putBoolean("key_can_show_legal_banner_ad", false).commit()
        val again = AppDriver.server.sent("bannerad").size
        val (other, _) = openReader(main, "星河归途")
        AppDriver.await("banner request") { AppDriver.server.sent("bannerad").size > again }
        AppDriver.settle()
        assertEquals(0, other.A0().childCount)
    }

    private fun findImage(v: View): Boolean = v is android.widget.ImageView && v.visibility == View.VISIBLE ||
        v is ViewGroup && (0 until v.childCount).any { findImage(v.getChildAt(it)) }

    /**
     * On the chapter's last page the chapter-tail ad (TallaTraAd, its view made by the SDK's
     * TallaTraAdManager from the repository's ad of the book) shows below the text, drawn on the page;
     * a page back it is hidden.
     */
    @Test
    fun chapterTailAdShowsOnLastPage() {
        putReadBooks(BOOK_A)
        val main = openShelf()
        val (_, page) = openReader(main, "星河归途")
        AppDriver.await("page ad data") { AdHostRegistry.getInstance().readerAdHost?.adData != null }
        while (page.pageIndex < page.pageCount - 1) touchPage(page, page.width * 0.9f)
        val tail = TallaTraAd.getInstance()
        AppDriver.await("tail ad") { tail.isShown && viewTexts(tail.adView).contains("书香阅读 每日免费读好书") }
        assertSame(AdHostRegistry.getInstance().tallaTraManager!!.rootView, tail.adView)
        val ad = tail.adBitmap!!
        val shot = android.graphics.Bitmap.createBitmap(page.width, page.height, android.graphics.Bitmap.Config.ARGB_8888)
        page.draw(android.graphics.Canvas(shot))
        val top = tail.applyTopPadding(tail.getOffset(session.ReaderSessions.current.chapterInfo))
        val y = minOf(ad.height, page.height - top) / 2
        assertEquals((0 until ad.width step 5).map { ad.getPixel(it, y) }, (0 until ad.width step 5).map { shot.getPixel(it, top + y) })
        touchPage(page, page.width * 0.1f)
        assertFalse(tail.isShown)
    }

    /** In landscape a tap on the page ad shows "横屏暂不支持，请切换竖屏" and opens nothing; in portrait it opens the ad's page. */
    @Test
    fun landscapeGuardStopsAdTap() {
        putReadBooks(BOOK_A)
        val main = openShelf()
        val (reader, page) = openReader(main, "星河归途")
        AppDriver.await("page ad data") { AdHostRegistry.getInstance().readerAdHost?.adData != null }
        pastChapterEnd(reader, page)
        fun title() = findText(reader.y0(), "山野茶园 春茶上新")!!
        reader.requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        val app = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1))
        title().performClick()
        assertEquals("横屏暂不支持，请切换竖屏", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertEquals(null, app.nextStartedActivity)
        reader.requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1))
        title().performClick()
        val opened = app.nextStartedActivity
        assertTrue(opened.toString(), opened.extras!!.keySet().any { opened.extras!!.get(it).toString().endsWith("pages/ad-tea.html") })
    }


    /**
     * The page ad's reward text (the "reward" of the server's "readerad" answer) shows the reward
     * offer dialog, whose "看视频" asks for the reward video ("rewardad"); closed before its end, the
     * unfinished video is reported; played to its end (5 s, the answer gives no length), the reward is
     * saved ("time" 1800 s as ms) and the success guide opens. A chapter reward keeps the pre-chapter
     * ad away while chapters are left, each chapter opened using one.
     */
    @Test
    fun rewardTextVideoGrantsReward() {
        putReadBooks(BOOK_A)
        val main = openShelf()
        val (reader, page) = openReader(main, "星河归途")
        AppDriver.await("page ad data") { AdHostRegistry.getInstance().readerAdHost?.adData != null }
        val host = AdHostRegistry.getInstance().readerAdHost!!
        pastChapterEnd(reader, page)
        assertSame(host.rootView, reader.y0().getChildAt(0))
        assertEquals("看视频 免30分钟广告", host.jiliTextView.text.toString())
        val app = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit
        fun video(): org.robolectric.android.controller.ActivityController<com.baidu.searchbox.novel.view.activity.NovelAdJiliVideoActivity> {
            val asked = AppDriver.server.sent("rewardad").size
            host.jiliTextView.performClick()
            val offer = org.robolectric.shadows.ShadowDialog.getLatestDialog() as novel.authdialog.NovelAlertDialog
            assertEquals("观看一段视频，即可免费阅读30分钟，期间没有广告", offer.message)
            assertEquals(asked, AppDriver.server.sent("rewardad").size)
            offer.findViewById<View>(com.example.novelaarmerge.R.id.negative_button)!!.performClick()
            assertFalse(offer.isShowing)
            AppDriver.await("reward video") { app.peekNextStartedActivity()?.component?.className?.endsWith("NovelAdJiliVideoActivity") == true }
            assertEquals(asked + 1, AppDriver.server.sent("rewardad").size)
            return org.robolectric.Robolectric.buildActivity(com.baidu.searchbox.novel.view.activity.NovelAdJiliVideoActivity::class.java, app.nextStartedActivity).setup()
        }
        fun rewards() = StatsLogger.getUbc().manager.events.filter { it[0] == "novel_reward" }.map { org.json.JSONObject(it[1]).optString("value") }
        video().pause().stop().destroy()
        AppDriver.settle()
        assertTrue(rewards().toString(), rewards().contains("reward_not_complete"))
        val ads = reader.getSharedPreferences("NOVEL_SP_AD", android.content.Context.MODE_PRIVATE)
        assertEquals("", ads.getString("key_reward_type", ""))
        val watched = video()
        assertTrue(AppDriver.texts(watched.get().window.decorView).contains("山野茶园 看视频领福利"))
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5))
        AppDriver.settle()
        assertEquals("time", ads.getString("key_reward_type", ""))
        assertEquals(1800000.0, (ads.getLong("key_reward_until", 0) - System.currentTimeMillis()).toDouble(), 1000.0)
        val guide = app.nextStartedActivity
        assertEquals("reward_ad_success_dialog", guide.getStringExtra("guide_type"))
        assertTrue(rewards().toString(), rewards().contains("unclick"))
        ads.edit().putString("key_reward_type", "chapter").putLong("key_reward_chapters", 2).commit()
        val next = chapterTitle()
        pastChapterEnd(reader, page)
        assertNotEquals(View.VISIBLE, reader.y0().visibility)
        assertEquals(1L, ads.getLong("key_reward_chapters", 0))
        repeat(30) { if (chapterTitle() != next) touchPage(page, page.width * 0.1f) }
        assertEquals(0L, ads.getLong("key_reward_chapters", 0))
        pastChapterEnd(reader, page)
        assertEquals(View.VISIBLE, reader.y0().visibility)
    }

    private fun findText(v: View, text: String): View? = if (v is android.widget.TextView && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findText(g.getChildAt(it), text) } }
}
