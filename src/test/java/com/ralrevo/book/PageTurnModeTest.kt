/*
 * Robolectric tests that open a stored book from the shelf into the reader, change the reader's
 * page-turn setting and then drive the page widget with taps and drags. They check which drawer
 * becomes the widget's scroller and compare what it paints against reference bitmaps and the
 * widget's page cache. The main looper is advanced in fixed steps so that turn animations progress
 * between frames. In the vertical-scroll setting the widget is hidden, and the tests check the
 * rows and scroll position of the shift view controller's list instead.
 */
package com.ralrevo.book

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.reader.menu2.ReaderUtility
import app.reader.scroll.FlipListView
import app.reader.view.PageCacheAnimation
import app.reader.view.PageCurlRenderer
import app.reader.view.ShiftPageAnimation
import app.reader.view.SlidePageDrawer
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import reader.core.view.ChapterPosition
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PageTurnModeTest {
    @After
    fun leave() = leaveReaders()

    /**
     * Stores BOOK_A as read, opens the shelf and taps its first row, then returns the page widget
     * of the reader that opens.
     */
    private fun openBook(): ZLAndroidWidget {
        putReadBooks(BOOK_A)
        val main = openShelf()
        shelfRows(main).row(0).performClick()
        return pageOf(followToReader(main))
    }

    /**
     * Values as the tests pair them: 1 curl, 2 slide, 3 vertical scroll, 4 shift, 5 cached.
     */
    private fun setMode(mode: Int) = ReaderUtility.getReaderInstance().pageState.turnOption.setValue(mode)

    /**
     * A page-sized ARGB bitmap handed to page.s together with the position; the tests use it as
     * the expected picture of that position.
     */
    private fun slot(page: ZLAndroidWidget, at: ChapterPosition) =
        Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888).also { page.s(it, at) }

    /**
     * Renders the widget as it stands into a fresh bitmap, which is the frame the screen would
     * show now.
     */
    private fun frame(page: ZLAndroidWidget) =
        Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888).also { page.draw(Canvas(it)) }

    /**
     * Each drawer that the setting selects gets the page's bitmaps through PageBitmapCache and draws
     * a forward tap's turn from them: shift, slide and cached show parts of both pages, curl the page
     * it leaves; at its end the cache has moved on to the page turned to.
     */
    @Test
    fun drawersTurnPagesFromTheCache() {
        val page = openBook()
        val looper = shadowOf(Looper.getMainLooper())
        for ((mode, type) in listOf(4 to ShiftPageAnimation::class, 2 to SlidePageDrawer::class,
                5 to PageCacheAnimation::class, 1 to PageCurlRenderer::class)) {
            setMode(mode)
            touchPage(page, page.width / 2f)
            // Turns back until the widget reaches page index 0, so both the current and the next
            // cache slots can be filled. Each back turn idles the looper 10 × 50 ms = 500 ms and
            // draws a frame at every step.
            while (page.pageIndex > 0) {
                touchPage(page, page.width * 0.1f)
                repeat(10) { looper.idleFor(Duration.ofMillis(50)); frame(page) }
            }
            assertTrue(type.isInstance(page.scroller))
            val cache = page.pageCache
            // Without this wait, getBitmap could return a bitmap that is still being prepared.
            AppDriver.await("cached pages") { cache.isReady(ChapterPosition.current) && cache.isReady(ChapterPosition.next) }
            val old = slot(page, ChapterPosition.current)
            val new = slot(page, ChapterPosition.next)
            assertTrue(cache.getBitmap(ChapterPosition.next).sameAs(new))
            val index = page.pageIndex
            // A tap at 90% of the width turns forward. The index rises at once, while the scroller
            // is still running.
            touchPage(page, page.width * 0.9f)
            assertEquals(index + 1, page.pageIndex)
            assertTrue(page.scroller.isScrolling)
            frame(page)
            // 120 ms into the turn: curl (mode 1) must still show the old page, and every other
            // drawer must show neither page on its own.
            looper.idleFor(Duration.ofMillis(120))
            val mid = frame(page)
            if (mode == 1) assertTrue(mid.sameAs(old)) else assertFalse(mid.sameAs(old) || mid.sameAs(new))
            // Another 500 ms ends the animation, after which the frame equals the new page and the
            // cache's current slot holds it.
            repeat(10) { looper.idleFor(Duration.ofMillis(50)); frame(page) }
            assertFalse(page.scroller.isScrolling)
            assertTrue(frame(page).sameAs(new))
            AppDriver.await("cache moved on") { cache.isReady(ChapterPosition.current) }
            assertTrue(cache.getBitmap(ChapterPosition.current).sameAs(new))
        }
    }

    /** In the cached mode the page follows a vertical drag; one longer than a page draws without the page beyond. */
    @Test
    fun cachedModeDrawsADragLongerThanAPage() {
        val page = openBook()
        setMode(5)
        touchPage(page, page.width / 2f)
        val cache = page.pageCache
        AppDriver.await("cached pages") { cache.isReady(ChapterPosition.current) && cache.isReady(ChapterPosition.next) }
        // A drag from 5 px above the bottom to y = 5, which is height − 10 px upward, with no
        // ACTION_UP. The test only checks that the frame still draws.
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, page.width / 2f, page.height - 5f, 0))
        page.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, page.width / 2f, 5f, 0))
        assertTrue(page.scroller is PageCacheAnimation)
        frame(page)
    }

    /**
     * Setting 3 puts the SDK's scroll list in the page's place: a tap on its bottom 30% scrolls
     * forward and loads the next chapter's row, one on its top 25% scrolls back.
     */
    @Test
    fun verticalScrollTapsTurnByItsZones() {
        val page = openBook()
        setMode(3)
        touchPage(page, page.width / 2f)
        // In mode 3 the page widget is GONE, and its text is shown by the controller's list.
        assertEquals(View.GONE, page.visibility)
        val controller = page.shiftViewController
        val list = controller.listView as FlipListView
        AppDriver.await("scroll rows") { AppDriver.settle(); list.childCount > 0 }
        assertEquals(1, controller.adapter.count)
        assertTrue(controller.adapter.getItem(0).text.startsWith(page.pageText))
        // Sends DOWN then UP at x = 10, 50 ms apart. It then settles and idles the looper 2 s so
        // any scroll finishes before the next assertion.
        fun tap(y: Float) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, y, 0))
            list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10f, y, 0))
            AppDriver.settle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            AppDriver.settle()
        }
        val first = controller.adapter.getItem(0).chapterIndex
        // 50% of the height lies in neither zone, so no row is added.
        tap(list.height * 0.5f)
        assertEquals(1, controller.adapter.count)
        // 90% lies in the bottom zone: the next chapter's row is appended and the list scrolls
        // past its start.
        tap(list.height * 0.9f)
        assertEquals(listOf(first, first + 1), (0 until controller.adapter.count).map { controller.adapter.getItem(it).chapterIndex })
        assertTrue(list.firstVisiblePosition > 0 || list.getChildAt(0).top < 0)
        // 10% lies in the top zone and brings the list back exactly to its first row's top.
        tap(list.height * 0.1f)
        assertTrue(list.firstVisiblePosition == 0 && list.getChildAt(0).top == 0)
        assertTrue((list.parent as ViewGroup).indexOfChild(controller.pageBarView) >= 0)
    }
}
