/*
 * Exercises the reader's toolbar and setting menu under Robolectric after opening a shelf book.
 * Each test opens the reader, raises the toolbar with a middle tap, then clicks items and checks
 * visibility, the page background colour, stored preferences or logged stats events. Stats are
 * counted before and after an action, so only the events that the action itself logged are
 * checked.
 */
package com.ralrevo.book

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.novel.shelf.StatsLogger
import app.reader.menu2.SettingMenuView
import com.baidu.searchbox.reader.view.MainMenuView
import org.geometerplus.android.fbreader.FBReader
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import com.example.novelaarmerge.R as SdkR

/** The reader's menus, reached from the shelf as a user goes. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReaderMenuTest {
    @After
    fun leave() = leaveReaders()

    private fun openReader() = openShelfBookInReader()

    /** A middle tap on the page: the toolbar of the widget's menu controller. */
    private fun toolbar(page: ZLAndroidWidget): MainMenuView {
        touchPage(page, page.width / 2f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return page.menuController.mainMenu as MainMenuView
    }

    /**
     * Fails with a cast error if the page background is not a plain colour.
     */
    private fun pageColor(page: ZLAndroidWidget) = (page.background as ColorDrawable).color

    /**
     * Keeps the logged events whose first entry equals id, parses the second entry as JSON and
     * returns each one's "value" field.
     */
    private fun events(id: String) = StatsLogger.getUbc().manager.events.filter { it[0] == id }.map { JSONObject(it[1]).optString("value") }

    /** A middle tap shows the toolbar over the dimmed page, logged; a tap on the dimmed page or back hides it; its items are logged. */
    @Test
    fun middleTapTogglesToolbarOverMask() {
        val (reader, page) = openReader()
        // The count taken before the tap lets the assertion demand exactly one new show event,
        // whatever earlier tests logged.
        val shows = events("NOTIFY_STAT_TTS_BTN_SHOW").size
        val menu = toolbar(page)
        assertEquals(View.VISIBLE, menu.visibility)
        // The toolbar's own background is the dimming mask, a translucent black; toInt() is needed
        // because the literal is a Long.
        assertEquals(0xA6000000.toInt(), (menu.background as ColorDrawable).color)
        assertEquals(shows + 1, events("NOTIFY_STAT_TTS_BTN_SHOW").size)
        // A click on the mask hides the toolbar; the next middle tap reuses the same view.
        menu.performClick()
        assertEquals(View.GONE, menu.visibility)
        assertSame(menu, toolbar(page))
        assertEquals(View.VISIBLE, menu.visibility)
        // Back closes only the toolbar, not the activity.
        reader.onBackPressed()
        assertEquals(View.GONE, menu.visibility)
        assertFalse(reader.isFinishing)
        toolbar(page).findViewById<View>(SdkR.id.bdreader_menu_main_setting)!!.performClick()
        // The list is passed as the failure message so a mismatch shows what was logged.
        assertTrue(events("click_menu_item").toString(), events("click_menu_item").contains("3,4"))
    }

    /** The toolbar's day/night item turns the page dark and back; the first click is kept in sp_novel. */
    @Test
    fun dayNightFlipsPageColours() {
        val (reader, page) = openReader()
        val day = pageColor(page)
        val prefs = reader.getSharedPreferences("sp_novel", Context.MODE_PRIVATE)
        assertFalse(prefs.getBoolean("KEY_NOVEL_LEGAL_DAYNIGHT_ISCLICKF", false))
        val item = toolbar(page).findViewById<TextView>(SdkR.id.bdreader_menu_main_daynight)!!
        assertEquals("夜间", item.text.toString())
        item.performClick()
        AppDriver.settle()
        assertEquals(0xFF000000.toInt(), pageColor(page))
        assertTrue(prefs.getBoolean("KEY_NOVEL_LEGAL_DAYNIGHT_ISCLICKF", false))
        // Reopening the toolbar refreshes the label of the same item view, which now reads 日间.
        toolbar(page)
        assertEquals("日间", item.text.toString())
        item.performClick()
        AppDriver.settle()
        assertEquals(day, pageColor(page))
    }

    /** The setting menu's page backgrounds change the page's colour. */
    @Test
    fun settingBackgroundsChangePage() {
        val (_, page) = openReader()
        toolbar(page).findViewById<View>(SdkR.id.bdreader_menu_main_setting)!!.performClick()
        val settings = page.menuController.settingMenu as SettingMenuView
        assertEquals(View.VISIBLE, settings.visibility)
        settings.findViewById<View>(SdkR.id.bdreader_menu_bg_eye_friendly)!!.performClick()
        AppDriver.settle()
        // Each background choice sets an exact opaque ARGB colour on the page.
        assertEquals(0xFFCCE8CF.toInt(), pageColor(page))
        settings.findViewById<View>(SdkR.id.bdreader_menu_bg_gray)!!.performClick()
        AppDriver.settle()
        assertEquals(0xFFE0E0E0.toInt(), pageColor(page))
    }
}
