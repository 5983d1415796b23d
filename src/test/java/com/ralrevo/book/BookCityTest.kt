/*
 * Two Robolectric tests that go from the splash screen through the consent to the main screen. The
 * first checks that Book City's novelContainer shows one child and no loading text. The second
 * opens the reader through NovelExternalApi, finishes and destroys it, and reads the trace
 * delegate's calls back from ShadowLog.
 */
package com.ralrevo.book

import com.baidu.searchbox.discovery.novel.database.NovelBookInfo
import com.baidu.searchbox.novelcoreinterface.NovelExternalApi
import com.ralrevo.book.module.book.BookCityFragment
import org.geometerplus.android.fbreader.FBReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class BookCityTest {

    /** At start Book City swaps its loading state for the CPU novel unit's feed view in novelContainer. */
    @Test
    fun bookCityShowsTheNovelFeedInPlaceOfLoading() {
        val main = AppDriver.agreeAndFollow(AppDriver.launchSplash())
        // single() fails unless exactly one BookCityFragment is attached.
        val city = main.supportFragmentManager.fragments.filterIsInstance<BookCityFragment>().single()
        val container = city.binding.novelContainer
        assertTrue(container.isShown)
        assertEquals(1, container.childCount)
        assertFalse(AppDriver.texts(city.requireView()).contains("加载中…"))
    }

    /** Entering and quitting the reader reach the trace delegate that Book City sets on NovelTraceApi. */
    @Test
    fun readerEnterAndQuitReachTheTraceDelegate() {
        val main = AppDriver.agreeAndFollow(AppDriver.launchSplash())
        NovelExternalApi.openReaderFromHistory(main, NovelBookInfo().apply { gid = 4000000001; name = "星河归途" })
        // The reader is built from the intent that main recorded as started.
        val reader = Robolectric.buildActivity(FBReader::class.java, shadowOf(main).nextStartedActivity).setup()
        reader.get().finish()
        // Finishing and then walking the lifecycle down is what makes the reader report quitting.
        reader.pause().stop().destroy()
        // Only messages containing "Reader" are kept, so other logs under this tag do not count.
        val trace = ShadowLog.getLogsForTag("NovelTraceApi").map { it.msg }.filter { it.contains("Reader") }
        assertEquals(listOf("enterReader: 星河归途", "quitReader: 0"), trace)
    }
}
