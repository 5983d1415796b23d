/*
 * Drives the reader's auto-scroll through Robolectric as a user would: open a shelf book, tap the
 * page for the toolbar, start auto-scroll, then step the main looper and draw frames to watch the
 * scroll offset and page index move. AutoScroll and PageCurlRenderer are read as static state
 * between steps, so the teardown resets AutoScroll and leaves the readers to keep one test from
 * leaking into the next. The second test pages forward by taps to the book's last page, steps back
 * one page, and waits for auto-scroll to stop by itself.
 */
package com.ralrevo.book

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.preference.PreferenceManager
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import app.reader.view.AutoScroll
import app.reader.view.PageCurlRenderer
import com.baidu.searchbox.reader.view.AutoScrollMenuView
import org.geometerplus.android.fbreader.FBReader
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget
import com.google.gson.JsonParser
import org.junit.After
import reader.core.view.ChapterPosition
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import com.example.novelaarmerge.R as SdkR

/** Auto-scroll, started from the reader's toolbar as a user goes. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AutoScrollTest {
    @After
    fun leave() {
        // AutoScroll's flags are global, so a test that ends mid-scroll would otherwise start the
        // next test already scrolling.
        AutoScroll.reset()
        // Pauses, stops and destroys every reader registered through followToReader, then empties
        // that list.
        leaveReaders()
    }

    private fun openReader() = openShelfBookInReader()

    /**
     * Moves the paused main looper's clock ahead and runs whatever falls due, such as menus shown
     * after posted work.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Frames of the page, at most one each auto-scroll tick (30 ms of the clock), until done. */
    private fun frames(page: ZLAndroidWidget, max: Int, done: () -> Boolean = { false }) {
        // One bitmap-backed canvas the size of the widget is reused for every frame; page.draw is
        // what runs the renderer.
        val canvas = Canvas(Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888))
        repeat(max) {
            // Checked before each frame, so the loop ends as soon as the condition holds; max
            // bounds the wait, e.g. 300 frames is about 9.3 s of looper time.
            if (done()) return
            Thread.sleep(31)
            // Sleeping and idling 31 ms moves both real time and the looper's clock just past one
            // 30 ms tick before the draw.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(31))
            page.draw(canvas)
        }
    }

    private fun string(id: Int) = org.robolectric.RuntimeEnvironment.getApplication().getString(id)

    /**
     * The toolbar's 自动翻页 starts it (first-start tip, screen kept on); the next page is revealed
     * and turned to by itself; a tap pauses it under the auto-scroll menu (volume-key tip once);
     * the volume keys set the speed (level in a toast); the menu's exit ends it.
     */
    @Test
    fun autoScrollFromToolbar() {
        val (reader, page) = openReader()
        // A tap in the middle of the page opens the toolbar.
        touchPage(page, page.width / 2f)
        idle(1)
        val controller = page.menuController
        controller.mainMenu.findViewById<View>(SdkR.id.bdreader_menu_main_autoscroll)!!.performClick()
        assertTrue(AutoScroll.scrolling)
        assertEquals(string(SdkR.string.bdreader_auto_scroll_start_first), ShadowToast.getTextOfLatestToast())
        assertFalse(PreferenceManager.getDefaultSharedPreferences(reader).getBoolean("key_auto_scroll_menu_edu", true))
        assertTrue(reader.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        assertEquals(View.GONE, controller.mainMenu.visibility)

        // Scrolling reveals the next page, so both the current and the next page must be cached
        // before frames are drawn.
        AppDriver.await("cached pages") { page.pageCache.isReady(ChapterPosition.current) && page.pageCache.isReady(ChapterPosition.next) }
        frames(page, 10)
        val offset = PageCurlRenderer.scrollOffset
        assertTrue("offset $offset", offset > 0)
        // Up to 300 more frames, stopping as soon as the page index leaves 0.
        frames(page, 300) { page.pageIndex > 0 }
        val turned = page.pageIndex
        assertEquals(1, turned)

        // A second middle tap, now while scrolling, pauses auto-scroll and shows its menu.
        touchPage(page, page.width / 2f)
        idle(1)
        val menu = controller.currentMenu as AutoScrollMenuView
        assertEquals(View.VISIBLE, menu.visibility)
        assertEquals(string(SdkR.string.bdreader_auto_scroll_volume), ShadowToast.getTextOfLatestToast())
        val paused = PageCurlRenderer.scrollOffset
        frames(page, 20)
        assertTrue(AutoScroll.paused)
        // An offset unchanged after 20 frames shows the pause holds.
        assertEquals(paused, PageCurlRenderer.scrollOffset)
        assertEquals(turned, page.pageIndex)

        // A true return means the reader consumed the volume key.
        assertTrue(reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)))
        assertEquals(string(SdkR.string.bdreader_speed_tip).format("6"), ShadowToast.getTextOfLatestToast())
        menu.findViewById<View>(SdkR.id.bdreader_menu_auto_scroll_faster)!!.performClick()
        // The stored speed is read with 4 as the fallback when no value is saved.
        assertEquals(6, AutoScroll.readSpeedPref("auto_scroll_speed", 4))

        menu.findViewById<View>(SdkR.id.bdreader_menu_auto_scroll_exit)!!.performClick()
        idle(1)
        assertFalse(AutoScroll.scrolling)
        assertEquals(View.GONE, menu.visibility)
        assertEquals(string(SdkR.string.bdreader_auto_scroll_exit), ShadowToast.getTextOfLatestToast())
    }

    /** At the book's last page auto-scroll stops by itself, with its toast, through the SDK's last-page helper. */
    @Test
    fun autoScrollStopsAtBookEnd() {
        val (reader, page) = openReader()
        // The last chapter title of book 4000000001 is taken from the stub server's data file.
        val last = JsonParser.parseString(File("stubs/appserver/server-data.json").readText()).asJsonObject
            .getAsJsonObject("chapters").getAsJsonArray("4000000001").last().asJsonObject.get("title").asString
        // Both the last chapter's title on screen and the last page index are required.
        fun atEnd() = AppDriver.texts(reader.window.decorView).contains(last) && page.pageIndex == page.pageCount - 1
        // Taps at 90% of the width turn forward; at most 20 taps, none once the end is reached.
        repeat(20) { if (!atEnd()) touchPage(page, page.width * 0.9f) }
        assertTrue(atEnd())
        // On the book's last page itself auto-scroll does not start (the SDK's AutoScroll.start): from the page before.
        touchPage(page, page.width * 0.1f)
        touchPage(page, page.width / 2f)
        idle(1)
        page.menuController.mainMenu.findViewById<View>(SdkR.id.bdreader_menu_main_autoscroll)!!.performClick()
        assertTrue(AutoScroll.scrolling)
        // Frames run until auto-scroll clears its own flag, with no tap involved.
        frames(page, 300) { !AutoScroll.scrolling }
        assertFalse(AutoScroll.scrolling)
        assertEquals(string(SdkR.string.bdreader_auto_scroll_stop), ShadowToast.getTextOfLatestToast())
        assertTrue(atEnd())
    }
}
