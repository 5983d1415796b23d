package com.ralrevo.book

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.novel.ads.NovelUtility
import app.novel.shelf.StatsLogger
import app.reader.assets.AndroidLibrary
import app.reader.menu2.ReaderUtility
import reader.ad.ReaderAdManager
import com.google.gson.JsonParser
import com.ralrevo.book.constants.AD_BANNER_OPEN_TIME
import com.ralrevo.book.constants.AD_BANNER_RESHOW_TIME
import com.ralrevo.book.module.history.ReadHistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.geometerplus.android.fbreader.FBReader
import org.geometerplus.zlibrary.core.library.ZLibrary
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import sdk.novel.core.reader.BannerAdRenderer
import android.widget.TextView
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.ServerSocket
import java.net.Socket
import com.example.novelaarmerge.R as SdkR
import java.time.Duration

/** The reader's page widget, once it shows a chapter's pages. */
internal fun pageOf(reader: Activity): ZLAndroidWidget {
    fun find(v: View): ZLAndroidWidget? = v as? ZLAndroidWidget
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    return find(reader.window.decorView)!!.also { page -> AppDriver.await("chapter text") { page.pageText.isNotBlank() } }
}

/** The first shelf book (BOOK_A) opened from the bookshelf in the reader, with its page widget. */
internal fun openShelfBookInReader(): Pair<FBReader, ZLAndroidWidget> {
    putReadBooks(BOOK_A)
    val main = openShelf()
    shelfRows(main).row(0).performClick()
    val reader = followToReader(main)
    return reader to pageOf(reader)
}

/** A finger put down on the page at x and lifted at toX (a tap where both are the same). */
internal fun touchPage(page: View, x: Float, toX: Float = x) {
    page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, page.height / 2f, 0))
    page.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, toX, page.height / 2f, 0))
    AppDriver.settle()
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReaderTest {
    @After
    fun leave() = leaveReaders()

    private fun logs(tag: String, start: String) = ShadowLog.getLogsForTag(tag).count { it.msg.startsWith(start) }

    /** With the ad stand-in loading nothing, the reader's banner stays empty and a failed load is retried after the reshow delay. */
    @Test
    fun readerBannerRetriesAfterDelay() {
        oldUser()
        putReadBooks(BOOK_A)
        val main = openShelf()
        shelfRows(main).row(0).performClick()
        val reader = followToReader(main)
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofSeconds(AD_BANNER_OPEN_TIME))
        assertEquals(1, logs("Novel", "load banner ad error"))
        looper.idleFor(Duration.ofSeconds(AD_BANNER_RESHOW_TIME - 1))
        assertEquals(1, logs("Novel", "load banner ad error"))
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(2, logs("Novel", "load banner ad error"))
        assertEquals(0, reader.findViewById<ViewGroup>(R.id.reader_banner_ad_gm_layout)!!.childCount)
    }

    /** The shelf's and the history's feed ads load nothing, and both lists show without ad rows. */
    @Test
    fun feedAdsLoadNothingAndListsShowWithoutAdRows() {
        oldUser()
        putReadBooks(BOOK_A)
        val main = openShelf()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        AppDriver.settle()
        assertEquals(1, logs("grp_ad", "load ad"))
        val shelf = shelfRows(main)
        assertEquals(listOf(1, 2, 3), (0 until shelf.adapter!!.itemCount).map { shelf.adapter!!.getItemViewType(it) })

        val history = moreMenu(main, R.id.llHistory, ReadHistoryActivity::class.java)
        assertEquals(1, logs("Novel", "load feed ad error"))
        assertTrue(AppDriver.texts(history.window.decorView).contains("星河归途"))
    }

    /** The server's chapters of BOOK_A: title and text. */
    private val chapters = JsonParser.parseString(File("stubs/appserver/server-data.json").readText()).asJsonObject
        .getAsJsonObject("chapters").getAsJsonArray("4000000001").map { it.asJsonObject["title"].asString to it.asJsonObject["text"].asString }

    private fun openFromShelf(main: Activity): Pair<FBReader, ZLAndroidWidget> {
        shelfRows(main).row(0).performClick()
        val reader = followToReader(main)
        return reader to pageOf(reader)
    }

    private fun shows(reader: Activity, page: ZLAndroidWidget, chapter: Int) {
        assertTrue(AppDriver.texts(reader.window.decorView).contains(chapters[chapter].first))
        assertTrue(page.pageText, page.pageText.isNotBlank() && chapters[chapter].second.contains(page.pageText))
    }

    /**
     * A shelf book opens on the server's chapter text in pages; taps and drags turn them, on into
     * the next chapter and back to the previous one's end; the chapter read shows in the history.
     */
    @Test
    fun readerShowsChapterPagesAndTurnsThroughChapters() {
        putReadBooks(BOOK_A)
        val main = openShelf()
        val (reader, page) = openFromShelf(main)
        shows(reader, page, 0)
        assertTrue(chapters[0].second.startsWith(page.pageText))
        assertTrue(page.pageCount > 1)
        touchPage(page, page.width / 2f)
        assertEquals(0, page.pageIndex)
        touchPage(page, page.width * 0.9f)
        assertEquals(1, page.pageIndex)
        repeat(page.pageCount - 1) { touchPage(page, page.width * 0.9f) }
        shows(reader, page, 1)
        assertTrue(chapters[1].second.startsWith(page.pageText))
        touchPage(page, page.width * 0.2f, page.width * 0.8f)
        shows(reader, page, 0)
        assertTrue(chapters[0].second.endsWith(page.pageText))
        touchPage(page, page.width * 0.8f, page.width * 0.2f)
        shows(reader, page, 1)

        reader.finish()
        AppDriver.await("stored progress") {
            sdkDb().rawQuery("select currentcid from searchboxdownload where gid = ?", arrayOf("4000000001")).use { it.moveToFirst() && it.getString(0) == "c21" }
        }
        val history = moreMenu(main, R.id.llHistory, ReadHistoryActivity::class.java)
        assertEquals(listOf("星河归途", chapters[1].first), AppDriver.texts(history.binding.rvHistory.row(0)))
        // Opened again from the shelf, the book goes on at the chapter and page last read.
        val (again, againPage) = openFromShelf(main)
        shows(again, againPage, 1)
    }

    /** What the reader fetched is stored through the SDK's NovelUtility and read back when the server can't be reached. */
    @Test
    fun storedChapterIsReadOffline() {
        putReadBooks(BOOK_A)
        val main = openShelf()
        openFromShelf(main)
        leaveReaders()
        assertTrue(NovelUtility.getCatalogFile("4000000001").exists())
        val api = System.getProperty("app.novel.api.url")
        System.setProperty("app.novel.api.url", "http://127.0.0.1:9/")
        try {
            val (reader, page) = openFromShelf(main)
            shows(reader, page, 0)
            assertTrue(chapters[0].second.startsWith(page.pageText))
        } finally {
            System.setProperty("app.novel.api.url", api)
        }
    }

    /** The SDK's commands to the reader reach its handlers: "7daysfree" redraws the page, "finish_fbreader" closes the reader. */
    @Test
    fun sdkCommandsReachReader() {
        putReadBooks(BOOK_A)
        val (reader, page) = openFromShelf(openShelf())
        shadowOf(page).clearWasInvalidated()
        BannerAdRenderer.getInstance(reader).showBanner("7daysfree", null)
        AppDriver.settle()
        assertTrue(shadowOf(page).wasInvalidated())
        BannerAdRenderer.getInstance(reader).showBanner("finish_fbreader", null)
        assertTrue(reader.isFinishing)
    }

    /** The reader's window takes the SDK library's day brightness; back leaves with the slide-out animation and the quit report. */
    @Test
    fun readerTakesLibraryBrightnessAndBackSlidesOut() {
        putReadBooks(BOOK_A)
        val main = openShelf()
        val library = ZLibrary.Instance() as AndroidLibrary
        library.brightnessOption.setValue(40)
        try {
            val (reader, _) = openFromShelf(main)
            assertEquals(0.4f, reader.window.attributes.screenBrightness, 0.001f)
            reader.onBackPressed()
            assertTrue(reader.isFinishing)
            assertEquals(com.example.novelaarmerge.R.anim.slide_out_to_right, shadowOf(reader).pendingTransitionExitAnimationResourceId)
            assertTrue(ShadowLog.getLogsForTag("NovelTraceApi").any { it.msg.startsWith("quitReader") })
        } finally {
            library.brightnessOption.setValue(100)
        }
    }

    /** A forward turn past the book's last page asks the SDK's last-page helper, which reports it to the analytics service. */
    @Test
    fun turnPastBookEndAsksLastPage() {
        putReadBooks(BOOK_A)
        val (reader, page) = openFromShelf(openShelf())
        // With a page-turn drawer, which counts the pages turned for the page ad.
        ReaderUtility.getReaderInstance().pageState.turnOption.setValue(2)
        fun atEnd() = AppDriver.texts(reader.window.decorView).contains(chapters.last().first) && page.pageIndex == page.pageCount - 1
        // The analytics stand-in keeps the events of earlier tests of the run: only new ones count.
        fun asked() = StatsLogger.getUbc().manager.events.count { it[0] == "beforelastpage" }
        val before = asked()
        repeat(20) { if (!atEnd()) touchPage(page, page.width * 0.9f) }
        assertTrue(atEnd())
        assertEquals(before, asked())
        val turned = ReaderAdManager.getInstance().refCount
        touchPage(page, page.width * 0.9f)
        assertTrue(asked() > before)
        touchPage(page, page.width * 0.9f)
        assertEquals(turned, ReaderAdManager.getInstance().refCount)
    }

    // Loading and errors: the SDK's loading view, error page and load toasts, reached by making the server stand-in fail or answer so.

    private fun openBook(book: List<Any?> = BOOK_A): FBReader {
        putReadBooks(book)
        val main = openShelf()
        shelfRows(main).row(0).performClick()
        return followToReader(main)
    }

    /** Runs with the novel API at url (null: a port where nothing listens), then puts the stand-in back. */
    private fun <T> withApi(url: String?, run: () -> T): T {
        AppDriver.server
        val api = System.getProperty("app.novel.api.url")
        System.setProperty("app.novel.api.url", url ?: "http://127.0.0.1:9/")
        try {
            return run()
        } finally {
            System.setProperty("app.novel.api.url", api)
        }
    }

    private fun FBReader.shown(id: Int) = findViewById<View>(id)?.isShown == true
    private fun FBReader.texts() = AppDriver.texts(window.decorView)

    /** While the server does not answer the SDK's loading view shows; its timeout, or a tap on it, cancels the load and the error page shows. */
    @Test
    fun loadingViewShowsThenTimesOutToErrorPage() {
        ServerSocket(0).use { silent ->
            val held = ArrayList<Socket>()
            Thread { runCatching { while (true) held.add(silent.accept()) } }.apply { isDaemon = true }.start()
            withApi("http://127.0.0.1:${silent.localPort}/") {
                val reader = openBook()
                assertTrue(reader.texts().contains("正在加载…"))
                assertFalse(reader.shown(SdkR.id.bdreader_failed_site_retry_button))
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
                assertFalse(reader.texts().contains("正在加载…"))
                assertTrue(reader.shown(SdkR.id.bdreader_failed_site_retry_button))
                // Retry loads again; a tap on the loading panel cancels it at once.
                reader.findViewById<View>(SdkR.id.bdreader_failed_site_retry_button)!!.performClick()
                AppDriver.settle()
                assertTrue(reader.texts().contains("正在加载…"))
                (reader.findViewById<View>(SdkR.id.message)!!.parent as View).performClick()
                assertFalse(reader.texts().contains("正在加载…"))
                assertTrue(reader.shown(SdkR.id.bdreader_failed_site_retry_button))
            }
        }
    }

    /**
     * Server down and no stored copy: the error page shows retry, change site and report site; a report
     * marks the site reported and disables the button; retry with the server back shows the chapter.
     */
    @Test
    fun failedLoadShowsErrorPageWhoseRetryReloads() {
        val reader = withApi(null) {
            openBook().also { reader ->
                assertFalse(reader.texts().contains("正在加载…"))
                assertTrue(reader.shown(SdkR.id.bdreader_failed_site_retry_button))
                assertTrue(reader.shown(SdkR.id.bdreader_failed_site_change_button))
                val report = reader.findViewById<TextView>(SdkR.id.bdreader_failed_site_report_button)!!
                assertEquals("反馈该站点", report.text.toString())
                report.performClick()
                assertEquals("已反馈", report.text.toString())
                assertFalse(report.isEnabled)
                // Change site opens the source list, though no chapter showed yet.
                reader.findViewById<View>(SdkR.id.bdreader_failed_site_change_button)!!.performClick()
                AppDriver.settle()
                assertEquals(View.VISIBLE, reader.I0().menuController.sourceMenu.visibility)
            }
        }
        reader.findViewById<View>(SdkR.id.bdreader_failed_site_retry_button)!!.performClick()
        AppDriver.await("reloaded chapter") { reader.texts().contains("第二十章 启程") }
        assertFalse(reader.shown(SdkR.id.bdreader_failed_site_retry_button))
        assertTrue(pageOf(reader).pageText.isNotBlank())
    }

    /** A chapter whose text can't be stored: the SDK's storage-error toast shows, and the chapter is read. */
    @Test
    fun storageErrorShowsToast() {
        putReadBooks(BOOK_A)
        val main = openShelf()
        File(NovelUtility.getChapterCacheDir("4000000001"), "c20.txt").mkdirs()
        shelfRows(main).row(0).performClick()
        val reader = followToReader(main)
        assertTrue(pageOf(reader).pageText.isNotBlank())
        assertTrue(ShadowToast.showedToast(reader.getString(SdkR.string.sdcardError)))
    }

    /** A chapter read back from storage when the server is down gets the offline read-type toast. */
    @Test
    fun offlineChapterShowsReadTypeToast() {
        putReadBooks(BOOK_A)
        val main = openShelf()
        shelfRows(main).row(0).performClick()
        pageOf(followToReader(main))
        assertFalse(ShadowToast.showedToast(main.getString(SdkR.string.dialog_readType_offline)))
        leaveReaders()
        withApi(null) {
            shelfRows(main).row(0).performClick()
            pageOf(followToReader(main))
        }
        assertTrue(ShadowToast.showedToast(main.getString(SdkR.string.dialog_readType_offline)))
    }

    /** A chapter opened sends the host its interactive-ad ranges (app/hudong), one per page of its text. */
    @Test
    fun chapterLoadSendsHudongRanges() {
        val sent = java.util.concurrent.CopyOnWriteArrayList<org.json.JSONObject>()
        BannerAdRenderer.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).adManager
            .register("NOTIFY_PRELOAD_HUDONG_DATA", app.reader.AdManager.Handler { sent.add(it as org.json.JSONObject); null })
        openBook()
        AppDriver.await("the chapter's ranges") { sent.any { it.optString("cid") == "c20" } }
        val ranges = sent.first { it.optString("cid") == "c20" }.getJSONArray("array")
        assertTrue(ranges.length() > 0)
        assertEquals(0, ranges.getJSONObject(0).getInt("si"))
    }
}
