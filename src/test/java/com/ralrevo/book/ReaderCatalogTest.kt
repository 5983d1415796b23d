/*
 * Drives the reader's catalog through its UI under Robolectric, starting from the shelf as a user
 * would. The test opens a book, taps the page's middle for the toolbar and opens 目录. It then
 * checks, in order, the row texts and their reversal, an offline tap, the progress bar with the
 * A/B flag on and off, and a jump by row. The menu, list and toolbar item found early are reused
 * throughout, so each later step depends on the state that the earlier ones left.
 */
package com.ralrevo.book

import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ListView
import android.widget.SeekBar
import android.widget.TextView
import abtest.ReaderAbConfig
import com.baidu.searchbox.reader.view.MainMenuView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import com.example.novelaarmerge.R as SdkR

/** The reader's catalog, from the toolbar as a user goes. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReaderCatalogTest {
    @After
    fun leave() = leaveReaders()

    /**
     * The toolbar's 目录 shows the server's catalog of the book, a removed chapter marked 已下架,
     * and reversed; offline a tap toasts the network error; the progress bar is blocked with its
     * toast on the unpaid catalog under the A/B flag, else it opens the chapter sought; a tap on a
     * (reversed) row opens its chapter.
     */
    @Test
    fun toolbarCatalogListsReversesAndJumps() {
        putReadBooks(BOOK_B)
        val main = openShelf()
        shelfRows(main).row(0).performClick()
        val reader = followToReader(main)
        val page = pageOf(reader)
        // A tap at the page's horizontal middle raises the toolbar; idling the main looper for a
        // second lets its delayed work run before the menu is read.
        touchPage(page, page.width / 2f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val item = (page.menuController.mainMenu as MainMenuView).findViewById<TextView>(SdkR.id.bdreader_menu_main_catalog)!!
        assertEquals("目录", item.text.toString())
        item.performClick()
        AppDriver.settle()
        val menu = page.menuController.chapterMenu
        assertEquals(View.VISIBLE, menu.visibility)
        val list = menu.findViewById<ListView>(SdkR.id.bdreader_menu_catalog_list)!!
        // Each call builds a fresh row view from the adapter, so it always reflects the adapter's
        // current order rather than a cached view.
        fun row(i: Int) = list.adapter.getView(i, null, list)
        // Joins each row's title and postfix with "|", so a row with no postfix ends in a bare
        // "|", as in "第三章 夜雨|".
        fun rows() = (0 until list.adapter.count).map { i ->
            row(i).let { it.findViewById<TextView>(SdkR.id.na_novel_chapter_list_item_text)!!.text.toString() + "|" +
                it.findViewById<TextView>(SdkR.id.na_novel_chapter_list_item_text_postfix)!!.text }
        }
        assertEquals(listOf("第三章 夜雨|", "第四章 晴川|已下架"), rows())
        // The order control flips the adapter in place; the same list then yields the reversed
        // rows.
        menu.findViewById<TextView>(SdkR.id.bdreader_menu_catalog_order)!!.performClick()
        assertEquals(listOf("第四章 晴川|已下架", "第三章 夜雨|"), rows())

        // The active network is saved so it can be restored after the offline check; without
        // restoring it, the later chapter loads would fail.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val online = connectivity.activeNetworkInfo
        val net = shadowOf(connectivity)
        net.setActiveNetworkInfo(null)
        // After the reversal, row 0 is 第四章; with no network, the tap only toasts and the menu
        // stays open.
        list.performItemClick(row(0), 0, 0)
        assertEquals(reader.getString(SdkR.string.wifiDataError), ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, menu.visibility)
        net.setActiveNetworkInfo(online)

        val seek = menu.findViewById<SeekBar>(SdkR.id.bdreader_menu_catalog_progress)!!
        // ACTION_DOWN and ACTION_UP land at width - 1, just inside the bar's right edge, 50 ms
        // apart, so the drag asks for the last chapter.
        fun dragToEnd() {
            val now = SystemClock.uptimeMillis()
            seek.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, seek.width - 1f, 1f, 0))
            seek.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, seek.width - 1f, 1f, 0))
            AppDriver.settle()
        }
        ReaderAbConfig.getInstance().config.piratedWebsiteReadExp = true
        // The flag lives in a shared singleton, so finally turns it off even if an assertion
        // fails; otherwise it would leak into later steps and tests.
        try {
            dragToEnd()
            // Progress staying at 0 shows the drag was refused rather than applied.
            assertEquals(0, seek.progress)
            assertEquals(reader.getString(SdkR.string.novel_seekbar_invalid), ShadowToast.getTextOfLatestToast())
        } finally {
            ReaderAbConfig.getInstance().config.piratedWebsiteReadExp = false
        }
        dragToEnd()
        AppDriver.await("the chapter sought") { page.pageText.contains("晴川阁") }
        // The chapter's removed-mark text must not reach any visible view.
        assertFalse(AppDriver.texts(reader.window.decorView).any { it.contains("##已下架##") })

        // The toolbar item and the catalog views are the same instances found earlier, so they are
        // clicked again without another lookup.
        touchPage(page, page.width / 2f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        item.performClick()
        AppDriver.settle()
        assertEquals(View.VISIBLE, menu.visibility)
        // Row 1 is taken in the list's current order; picking a row hides the menu before the
        // chapter loads.
        list.performItemClick(row(1), 1, 0)
        AppDriver.settle()
        assertEquals(View.GONE, menu.visibility)
        AppDriver.await("the picked chapter") { page.pageText.contains("长安的雨") }
    }
}
