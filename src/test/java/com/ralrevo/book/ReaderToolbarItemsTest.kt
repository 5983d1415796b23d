package com.ralrevo.book

import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import app.novel.shelf.StatsLogger
import app.reader.menu2.ReaderUtility
import com.baidu.searchbox.reader.view.MainMenuView
import org.geometerplus.android.fbreader.FBReader
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import com.example.novelaarmerge.R as SdkR

/** The toolbar's other items: the "more" panel, change source, the top panel's items. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReaderToolbarItemsTest {
    @After
    fun leave() = leaveReaders()

    private fun openReader() = openShelfBookInReader()

    /** A middle tap, then a tap on the toolbar's item id (the items drop taps closer than 500 ms together). */
    private fun toolbarItem(page: ZLAndroidWidget, id: Int) {
        touchPage(page, page.width / 2f)
        // Runs a second of main-looper time after the middle tap, so the menu's posted work is
        // done before its item is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Zeroing lastCheckTime lets this click through however recently the test clicked another
        // item.
        ReaderUtility.lastCheckTime = 0
        (page.menuController.mainMenu as MainMenuView).findViewById<View>(id)!!.performClick()
        AppDriver.settle()
    }

    /**
     * Picks the recorded events whose first element is id, parses the second element as JSON and
     * takes its "value" (empty when absent). Events pile up across tests, so callers check last()
     * or containsAll rather than exact lists.
     */
    private fun events(id: String) = StatsLogger.getUbc().manager.events.filter { it[0] == id }.map { JSONObject(it[1]).optString("value") }

    /** 更多 opens the panel with the book's name; 简介 and 评论 are logged and close it; 弹幕 toggles the danmu with its toast. */
    @Test
    fun morePanelOpensAndTogglesDanmu() {
        val (_, page) = openReader()
        // Opens the more panel again for each item, because every item click is expected to leave
        // the panel GONE.
        fun panelItem(id: Int) {
            toolbarItem(page, SdkR.id.bdreader_menu_main_more)
            val panel = page.menuController.markMoreView
            assertEquals(View.VISIBLE, panel.visibility)
            assertEquals("星河归途", panel.findViewById<TextView>(SdkR.id.bdreader_menu_mark_more_title)!!.text.toString())
            ReaderUtility.lastCheckTime = 0
            panel.findViewById<View>(id)!!.performClick()
            AppDriver.settle()
            assertEquals(View.GONE, panel.visibility)
        }
        panelItem(SdkR.id.bdreader_menu_mark_more_intro)
        panelItem(SdkR.id.bdreader_menu_mark_more_comment)
        assertTrue(events("toolbar_menu_click").containsAll(listOf("brief_introduction", "comment")))
        // The danmu state may carry over from earlier runs, so the expected toasts follow from it.
        // For example, if it starts closed, the first toggle toasts 弹幕已开启 and the second 弹幕已关闭.
        val wasOpen = ReaderUtility.isDanmuUserOpen()
        panelItem(SdkR.id.bdreader_menu_mark_more_barrage)
        assertEquals(if (wasOpen) "弹幕已关闭" else "弹幕已开启", ShadowToast.getTextOfLatestToast())
        panelItem(SdkR.id.bdreader_menu_mark_more_barrage)
        assertEquals(if (wasOpen) "弹幕已开启" else "弹幕已关闭", ShadowToast.getTextOfLatestToast())
    }

    /** 换源 lists the server's sources of the chapter read; picking one reads the chapter again from it. */
    @Test
    fun changeSourceReloadsChapterFromPicked() {
        val (_, page) = openReader()
        toolbarItem(page, SdkR.id.bdreader_menu_main_source)
        val menu = page.menuController.sourceMenu
        assertEquals(View.VISIBLE, menu.visibility)
        assertEquals("第二十章 启程", menu.findViewById<TextView>(SdkR.id.bdreader_menu_source_title)!!.text.toString())
        val list = menu.findViewById<ListView>(SdkR.id.bdreader_menu_source_list)!!
        AppDriver.await("the sources") { list.adapter.count == 2 }
        assertEquals("备用书源", (list.adapter.getView(1, null, list) as TextView).text.toString())
        assertTrue(AppDriver.server.sent("chaptersource").last().contains("\"cid\":\"c20\""))
        // Position 1 is the second source, 备用书源, whose text for chapter twenty is checked below.
        list.performItemClick(list.adapter.getView(1, null, list), 1, 1)
        AppDriver.settle()
        assertEquals(View.GONE, menu.visibility)
        AppDriver.await("the other source's text") { page.pageText.startsWith("备用书源的第二十章") }
    }

    /** The paragraph jumps turn to the next paragraph's page and back; reward and VIP reach their handlers; 退出 leaves; 小说首页 opens the bookshelf tab and leaves. */
    @Test
    fun topPanelItemsReachTheirHandlers() {
        putReadBooks(BOOK_A)
        val main = openShelf()
        shelfRows(main).row(0).performClick()
        val reader = followToReader(main)
        val page = pageOf(reader)
        // A single-page chapter would leave the paragraph jumps no page to move to.
        assertTrue(page.pageCount > 1)
        toolbarItem(page, SdkR.id.bdreader_menu_main_next_paragraph)
        assertEquals(1, page.pageIndex)
        toolbarItem(page, SdkR.id.bdreader_menu_main_last_paragraph)
        assertEquals(0, page.pageIndex)
        toolbarItem(page, SdkR.id.bdreader_menu_main_reward)
        assertEquals("reward", events("753").last())
        toolbarItem(page, SdkR.id.bdreader_menu_main_vip)
        assertEquals("vip_purchase", events("toolbar_menu_click").last())
        toolbarItem(page, SdkR.id.bdreader_menu_main_exit)
        assertTrue(reader.isFinishing)
        // Exit finished the first reader, so the book is opened again to reach the home item.
        shelfRows(main).row(0).performClick()
        val again = followToReader(main)
        val againPage = pageOf(again)
        val app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
        // Drains the activities already started, so the next nextStartedActivity is the one the
        // home item starts.
        while (app.nextStartedActivity != null) Unit
        toolbarItem(againPage, SdkR.id.bdreader_menu_main_home)
        assertEquals("gofeedtab", events("novel").last())
        assertEquals(View.GONE, againPage.menuController.mainMenu.visibility)
        assertEquals(com.ralrevo.book.module.main.MainActivity::class.java.name, app.nextStartedActivity.component?.className)
        assertTrue(again.isFinishing)
    }

    /** The catalog's night row: its icon is made a square as tall as the row, and a tap turns the page dark (and back). */
    @Test
    fun catalogNightIconIsSquareAndSwitchesNight() {
        val (_, page) = openReader()
        toolbarItem(page, SdkR.id.bdreader_menu_main_catalog)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val menu = page.menuController.chapterMenu
        val row = menu.findViewById<View>(SdkR.id.bdreader_menu_catalog_night)!!
        val icon = menu.findViewById<View>(SdkR.id.bdreader_menu_catalog_night_icon)!!
        assertTrue(row.height > 0)
        // The icon must be square, with each side equal to the row's height.
        assertEquals(row.height, icon.width)
        assertEquals(row.height, icon.height)
        // The day background is kept so that the second tap can be checked against it.
        val day = (page.background as android.graphics.drawable.ColorDrawable).color
        row.performClick()
        AppDriver.settle()
        // Night mode paints the page opaque black.
        assertEquals(0xFF000000.toInt(), (page.background as android.graphics.drawable.ColorDrawable).color)
        row.performClick()
        AppDriver.settle()
        assertEquals(day, (page.background as android.graphics.drawable.ColorDrawable).color)
    }
}
