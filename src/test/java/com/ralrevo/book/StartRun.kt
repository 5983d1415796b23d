package com.ralrevo.book

import android.view.View
import app.lifecycle.ActivityTracker
import config.AppConfig
import com.ralrevo.book.module.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The start command (README): starts the server stand-in, then runs the program in its host,
 * Robolectric, from the launcher through the privacy consent to the main screen and each of its
 * four tabs, then into the reader on a shelf book and a page on, printing what each screen shows and saving a PNG of it under target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
class StartRun {

    private fun show(name: String, root: View) {
        val png = AppDriver.screenshot(root, name)
        println("== $name ($png)")
        AppDriver.texts(root).forEach { println("   $it") }
    }

    @Test
    fun start() {
        // The run's input: two books the user has read, put into the SDK's book table by its own helper.
        putReadBooks(BOOK_A, BOOK_B)
        val splash = AppDriver.launchSplash()
        show("1-splash", splash.window.decorView)
        show("2-privacy-dialog", ShadowDialog.getLatestDialog().window!!.decorView)
        val main: MainActivity = AppDriver.agreeAndFollow(splash)
        show("3-main-book-city", main.window.decorView)
        println("== the novel SDK, started after the consent")
        println("   context: ${AppConfig.getAppContext()?.packageName}, top activity: ${ActivityTracker.getTopActivity()?.javaClass?.simpleName}")
        sdkDb().rawQuery("select type, name from sqlite_master where name not like 'sqlite%' and name != 'android_metadata'", null).use {
            while (it.moveToNext()) println("   ${it.getString(0)} ${it.getString(1)}")
        }
        // The update check's dialog, when the server offers a newer version: shown, then closed.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
            show("3-update-dialog", it.window!!.decorView)
            it.findViewById<View>(R.id.iv_close)!!.performClick()
            AppDriver.settle()
        }
        listOf(R.id.main_bookshelf to "4-bookshelf", R.id.main_book_yqw to "5-yqw", R.id.main_mine to "6-mine",
            R.id.main_book_city to "7-book-city").forEach { (id, name) ->
            AppDriver.selectTab(main, id)
            show(name, main.window.decorView)
        }
        // Into the reader: the first shelf book, its chapter's text from the server in pages; then a page turned.
        AppDriver.selectTab(main, R.id.main_bookshelf)
        shelfRows(main).row(0).performClick()
        val reader = followToReader(main)
        val page = pageOf(reader)
        for (name in listOf("8-reader", "9-reader-page-turned")) {
            show(name, reader.window.decorView)
            println("   page ${page.pageIndex + 1} of ${page.pageCount}: ${page.pageText.replace('\n', ' ')}")
            if (name == "8-reader") touchPage(page, page.width * 0.9f)
        }
        // Into the next chapter the SDK's page ad shows for 3 s (its ad from the server); the banner stands at the page's foot.
        repeat(30) { if (reader.y0().childCount == 0 || reader.y0().visibility != View.VISIBLE) touchPage(page, page.width * 0.9f) }
        show("10-reader-page-ad", reader.window.decorView)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        // A tap in the page's middle opens the reader's toolbar over the dimmed page.
        touchPage(page, page.width / 2f)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        show("11-reader-toolbar", reader.window.decorView)
        leaveReaders()
        println("== tracking URLs the server stand-in received")
        AppDriver.server.tracked().forEach { println("   $it") }
    }
}
