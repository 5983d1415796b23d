package com.ralrevo.book

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.MotionEvent
import android.widget.TextView
import app.reader.AdManager
import app.reader.menu2.ReaderUtility
import app.reader.scroll.FlipListView
import app.reader.view.NextChapterClickListener
import app.reader.view.NoWifiRetryListener
import app.reader.view.ShiftPageViewController
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import reader.core.book.ChapterStatus
import java.time.Duration
import com.example.novelaarmerge.R as SdkR

/** The scroll mode's rows (setting 3): the SDK's chapter-end rows and the retry panels of a failed row. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScrollRowsTest {
    @After
    fun leave() = leaveReaders()

    /** The shelf's book in the scroll mode, its first row shown. */
    private fun openScroll(): ShiftPageViewController {
        putReadBooks(BOOK_A)
        val main = openShelf()
        shelfRows(main).row(0).performClick()
        val page: ZLAndroidWidget = pageOf(followToReader(main))
        ReaderUtility.getReaderInstance().pageState.turnOption.setValue(3)
        touchPage(page, page.width / 2f)
        val list = page.shiftViewController.listView
        AppDriver.await("scroll rows") { AppDriver.settle(); list.childCount > 0 }
        return page.shiftViewController
    }

    private fun idle(ms: Long) {
        AppDriver.settle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        AppDriver.settle()
    }

    /** Taps the list's forward zone until the book's last chapter (catalog index 2) has its row. */
    private fun toLastChapter(controller: ShiftPageViewController) {
        val list = controller.listView as FlipListView
        repeat(6) {
            if ((0 until controller.adapter.count).any { controller.adapter.getItem(it).chapterIndex == 2 }) return
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, list.height * 0.9f, 0))
            list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10f, list.height * 0.9f, 0))
            idle(2000)
        }
    }

    private fun statuses(controller: ShiftPageViewController) =
        (0 until controller.adapter.count).map { controller.adapter.getItem(it).run { chapterIndex to status } }

    /**
     * The list goes through the SDK's ChapterListUpdater, so with the host's thanks text set a
     * thanks row follows the book's last chapter, and a chapter with a chapter-end comment gets its row.
     */
    @Test
    fun chapterListGetsThanksAndCommentRows() {
        val controller = openScroll()
        ReaderUtility.getAdManager().register("thanks_text", AdManager.Handler { "感谢阅读本书" })
        // Nothing in the tree reads a chapter's comment end from its data; the flag is set as such data would.
        controller.adapter.getItem(0).commentEnd = true
        toLastChapter(controller)
        assertEquals(listOf(0 to ChapterStatus.Ready, 0 to ChapterStatus.CHAPTER_END_COMMENT, 1 to ChapterStatus.Ready,
            2 to ChapterStatus.Ready, 2 to ChapterStatus.BOOK_TAIL_THANKS), statuses(controller))
        val thanks = controller.adapter.getItem(controller.adapter.count - 1)
        assertEquals("感谢阅读本书", thanks.text)
        AppDriver.await("thanks row drawn") { controller.adapter.bitmapCache[thanks.pageKey] != null }
        ReaderUtility.getAdManager().register("thanks_text", AdManager.Handler { null })
    }

    /**
     * A row whose chapter can't be loaded shows the SDK's retry panel; ReloadHandler counts down
     * in its button and reloads by itself; offline it is the no-wifi panel, whose retry loads the chapter
     * once the server answers.
     */
    @Test
    fun failedRowShowsRetryPanelCountingDownToReload() {
        val controller = openScroll()
        val list = controller.listView
        val autoReloads = ArrayList<Any?>()
        ReaderUtility.getAdManager().register("onAutoReload", AdManager.Handler { autoReloads.add(it) })
        fun lastRow() = (0 until controller.adapter.count).map { controller.adapter.getItem(it) }.last { it.chapterIndex == 2 && it.status != ChapterStatus.BOOK_TAIL_THANKS }
        fun panel(): TextView? = list.findViewById(SdkR.id.empty_btn_reload)
        fun button() = panel()!!
        val api = System.getProperty("app.novel.api.url")
        val cm = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val network = (RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        System.setProperty("app.novel.api.url", "http://127.0.0.1:9/")
        try {
            toLastChapter(controller)
            AppDriver.await("retry panel") { idle(100); panel() != null }
            assertEquals(ChapterStatus.Failed_Data, lastRow().status)
            assertTrue(shadowOf(button()).onClickListener is NextChapterClickListener)
            assertTrue(button().text.toString(), Regex("加载失败，[1-5]秒后重试").matches(button().text))
            idle(6000)
            assertEquals(1, autoReloads.size)
            cm.setActiveNetworkInfo(null)
            controller.adapter.notifyDataSetChanged()
            idle(100)
            assertTrue(shadowOf(button()).onClickListener is NoWifiRetryListener)
        } finally {
            System.setProperty("app.novel.api.url", api)
            cm.setActiveNetworkInfo(network)
        }
        // The network and the server are back: the no-wifi panel's retry loads the chapter.
        button().performClick()
        AppDriver.await("chapter loaded") { idle(100); lastRow().status == ChapterStatus.Ready }
        assertEquals(null, panel())
        assertTrue(lastRow().text.startsWith("三天以后"))
    }
}
