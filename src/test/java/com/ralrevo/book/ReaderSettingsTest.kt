package com.ralrevo.book

import android.content.pm.ActivityInfo
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import app.reader.assets.AndroidLibrary
import app.reader.menu2.ReaderUtility
import app.reader.menu2.SettingMenuView
import app.reader.view.PageCurlRenderer
import app.reader.view.ShiftPageAnimation
import com.ralrevo.book.module.setting.PrivacySettingActivity
import org.geometerplus.android.fbreader.FBReader
import org.geometerplus.zlibrary.core.library.ZLibrary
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
import reader.config.FontSizeConfig
import java.time.Duration
import com.example.novelaarmerge.R as SdkR

/** The reader's setting menu, reached from the shelf as a user goes. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReaderSettingsTest {
    @After
    fun leave() {
        leaveReaders()
        FontSizeConfig.getInstance().fontSizeOption.setValue(2)
        FontSizeConfig.getInstance().lineSpacingOption.setValue(1.3f)
        (ZLibrary.Instance() as? AndroidLibrary)?.apply { brightnessOption.setValue(100); nightBrightnessOption.setValue(50) }
    }

    private fun openReader() = openShelfBookInReader()

    /** A middle tap, then the toolbar's item (setting by default). */
    private fun toolbarItem(page: ZLAndroidWidget, id: Int = SdkR.id.bdreader_menu_main_setting) {
        touchPage(page, page.width / 2f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        page.menuController.mainMenu.findViewById<View>(id)!!.performClick()
        AppDriver.settle()
    }

    private fun settings(page: ZLAndroidWidget): SettingMenuView {
        toolbarItem(page)
        return (page.menuController.settingMenu as SettingMenuView).also { assertEquals(View.VISIBLE, it.visibility) }
    }

    private fun click(menu: View, id: Int) {
        menu.findViewById<View>(id)!!.performClick()
        AppDriver.settle()
    }

    /** A finger drags the seek bar to the fraction of its width. */
    private fun drag(bar: SeekBar, fraction: Float) {
        val now = SystemClock.uptimeMillis()
        val x = bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * fraction
        for ((i, action) in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).withIndex()) {
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 10L * i, action, x, bar.height / 2f, 0))
        }
        AppDriver.settle()
    }

    private fun brightness(reader: FBReader) = reader.window.attributes.screenBrightness

    /** Font size by its buttons and seek bar lays the page out again and the row shows the size; line spacing too. */
    @Test
    fun fontSizeAndLineSpacingRelayPage() {
        val (_, page) = openReader()
        val menu = settings(page)
        val bar = menu.textSizeMenu.progressBar
        assertEquals(3, bar.progress)
        // The page's text: fewer characters fit a page in a bigger font or looser lines.
        val chars = page.pageText.length
        click(menu, SdkR.id.bdreader_menu_font_bigger)
        assertEquals(4, bar.progress)
        assertTrue(page.pageText.length < chars)
        click(menu, SdkR.id.bdreader_menu_font_smaller)
        assertEquals(3, bar.progress)
        assertEquals(chars, page.pageText.length)
        // Each move of the finger past the size shown is one step bigger; the row follows the size.
        drag(bar, 1f)
        assertTrue(bar.progress > 3)
        assertEquals(FontSizeConfig.getInstance().fontSizeOption.value + 1, bar.progress)
        val bigger = page.pageText.length
        assertTrue(bigger < chars)
        click(menu, SdkR.id.bdreader_menu_line_loose)
        assertTrue(page.pageText.length < bigger)
        click(menu, SdkR.id.bdreader_menu_line_close)
        assertTrue(page.pageText.length > bigger)
    }

    /** The brightness bar and buttons set the window's brightness; day and night keep their own levels. */
    @Test
    fun brightnessFollowsBarAndButtonsPerTheme() {
        val (reader, page) = openReader()
        val library = ZLibrary.Instance() as AndroidLibrary
        val menu = settings(page)
        drag(menu.brightSeekBar, 0.7f)
        assertEquals(0.7f, brightness(reader), 0.02f)
        click(menu, SdkR.id.bdreader_menu_bright_down)
        val day = library.brightnessOption.value
        assertEquals(day / 100f, brightness(reader), 0.001f)
        reader.onBackPressed()
        toolbarItem(page, SdkR.id.bdreader_menu_main_daynight)
        assertEquals(0.5f, brightness(reader), 0.001f)
        click(settings(page), SdkR.id.bdreader_menu_bright_up)
        assertEquals(0.6f, brightness(reader), 0.001f)
        assertEquals(day, library.brightnessOption.value)
        reader.onBackPressed()
        toolbarItem(page, SdkR.id.bdreader_menu_main_daynight)
        assertEquals(day / 100f, brightness(reader), 0.001f)
        assertEquals(60, library.nightBrightnessOption.value)
    }

    /** Landscape and portrait turn the reader's requested orientation and close the menu. */
    @Test
    fun orientationItemsTurnScreen() {
        val (reader, page) = openReader()
        val menu = settings(page)
        click(menu, SdkR.id.bdreader_menu_landscape)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, reader.requestedOrientation)
        assertEquals(View.GONE, menu.visibility)
        click(settings(page), SdkR.id.bdreader_menu_portrait)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, reader.requestedOrientation)
    }

    /** More settings closes the menu and the reader's preferences action opens the app's settings screen. */
    @Test
    fun moreSettingsOpensPreferences() {
        val (reader, page) = openReader()
        val menu = settings(page)
        click(menu, SdkR.id.bdreader_menu_more_setting)
        assertEquals(View.GONE, menu.visibility)
        assertEquals(PrivacySettingActivity::class.java.name, shadowOf(reader).nextStartedActivity.component?.className)
    }

    /** The page-turn chooser sets the reader core's setting; the next turn uses that mode's drawer. */
    @Test
    fun pageTurnChooserSwitchesDrawer() {
        val (reader, page) = openReader()
        for ((word, mode, drawer) in listOf(Triple("仿真", 1, PageCurlRenderer::class), Triple("平移", 4, ShiftPageAnimation::class))) {
            val chooser = settings(page).changePageMenu
            val found = ArrayList<View>().also { chooser.findViewsWithText(it, word, View.FIND_VIEWS_WITH_TEXT) }
            found.single().performClick()
            AppDriver.settle()
            assertEquals(mode, ReaderUtility.getReaderInstance().pageState.turnOption.value)
            reader.onBackPressed()
            assertFalse(drawer.isInstance(page.scroller))
            touchPage(page, page.width * 0.9f)
            assertTrue(drawer.isInstance(page.scroller))
        }
    }
}
