package com.ralrevo.book

import android.app.Dialog
import android.content.ContextWrapper
import android.view.View
import com.baidu.searchbox.discovery.novel.database.NovelBookInfo
import com.baidu.searchbox.novelcoreinterface.NovelExternalApi
import com.google.gson.JsonParser
import com.ralrevo.book.module.book.BookCityFragment
import com.ralrevo.book.widget.PlayGameTipCenterPopup
import org.geometerplus.android.fbreader.FBReader
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The rest reminder over the reader, with the server's alert_rest config. Each tick of Book City's
 * reading timer (one per second read) is delivered through its handler's task, readerTask.
 */
@RunWith(RobolectricTestRunner::class)
class RestReminderTest {
    private val rest = JsonParser.parseString(File("stubs/appserver/server-data.json").readText()).asJsonObject
        .getAsJsonObject("kv").getAsJsonObject("config").getAsJsonObject("ad").getAsJsonObject("alert_rest")
    private val interval = rest["interval"].asInt
    private val num = rest["num"].asInt
    private lateinit var city: BookCityFragment
    private var reader: ActivityController<FBReader>? = null

    /** From the start to a book in the reader, where Book City's timer runs. */
    private fun startReading(): FBReader {
        val main = AppDriver.agreeAndFollow(AppDriver.launchSplash())
        city = main.supportFragmentManager.fragments.filterIsInstance<BookCityFragment>().single()
        NovelExternalApi.openReaderFromHistory(main, NovelBookInfo().apply { gid = 4000000001; name = "星河归途" })
        reader = Robolectric.buildActivity(FBReader::class.java, shadowOf(main).nextStartedActivity).setup()
        AppDriver.settle()
        return reader!!.get()
    }

    /** Leaving the reader stops the timer's thread. */
    @After
    fun leaveReader() {
        reader?.pause()?.stop()?.destroy()
    }

    private fun popup(): Dialog? =
        ShadowDialog.getLatestDialog()?.takeIf { it is PlayGameTipCenterPopup && it.isShowing }

    /** Reads up to max seconds; the seconds read when the reminder showed, or null. */
    private fun readUntilPopup(max: Int): Int? {
        for (second in 1..max) {
            city.readerTask()
            if (popup() != null) return second
        }
        return null
    }

    private fun tap(id: Int) {
        popup()!!.findViewById<View>(id)!!.performClick()
        AppDriver.settle()
    }

    @Test
    fun reminderShowsOverTheReaderAfterTheIntervalOfReading() {
        val reader = startReading()
        // The timer's own first tick may already have run.
        val seconds = readUntilPopup(2 * interval)
        assertTrue("after $seconds s", seconds != null && seconds in interval - 5..interval + 1)
        assertSame(reader, (popup()!!.context as ContextWrapper).baseContext)
    }

    @Test
    fun reminderShowsAtMostNumTimesADay() {
        startReading()
        repeat(num) {
            assertTrue(readUntilPopup(interval + 1) != null)
            tap(R.id.ivClose)
        }
        assertNull(readUntilPopup(2 * interval))
    }

    @Test
    fun doNotDisturbStopsTheReminderForTheDay() {
        startReading()
        assertTrue(readUntilPopup(interval + 1) != null)
        tap(R.id.tvDoNotDisturb)
        assertNull(readUntilPopup(2 * interval))
    }
}
