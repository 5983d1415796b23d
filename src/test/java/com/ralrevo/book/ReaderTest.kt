package com.ralrevo.book

import android.os.Looper
import android.view.ViewGroup
import com.ralrevo.book.constants.AD_BANNER_OPEN_TIME
import com.ralrevo.book.constants.AD_BANNER_RESHOW_TIME
import com.ralrevo.book.module.history.ReadHistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ReaderTest {
    @After
    fun leave() = leaveReaders()

    private fun logs(tag: String, start: String) = ShadowLog.getLogsForTag(tag).count { it.msg.startsWith(start) }

    /** With the ad stand-in loading nothing, the reader's banner stays empty and a failed load is retried after the reshow delay. */
    @Test
    fun readerBannerRetriesAfterDelay() {
        oldUser()
        putReadBooks(BOOK_A)
        val main = openShelf()
        shelfRows(main).row(0).performClick()
        val reader = followToReader(main)
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofSeconds(AD_BANNER_OPEN_TIME))
        assertEquals(1, logs("Novel", "load banner ad error"))
        looper.idleFor(Duration.ofSeconds(AD_BANNER_RESHOW_TIME - 1))
        assertEquals(1, logs("Novel", "load banner ad error"))
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(2, logs("Novel", "load banner ad error"))
        assertEquals(0, reader.findViewById<ViewGroup>(R.id.reader_banner_ad_gm_layout)!!.childCount)
    }

    /** The shelf's and the history's feed ads load nothing, and both lists show without ad rows. */
    @Test
    fun feedAdsLoadNothingAndListsShowWithoutAdRows() {
        oldUser()
        putReadBooks(BOOK_A)
        val main = openShelf()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        AppDriver.settle()
        assertEquals(1, logs("grp_ad", "load ad"))
        val shelf = shelfRows(main)
        assertEquals(listOf(1, 2, 3), (0 until shelf.adapter!!.itemCount).map { shelf.adapter!!.getItemViewType(it) })

        val history = moreMenu(main, R.id.llHistory, ReadHistoryActivity::class.java)
        assertEquals(1, logs("Novel", "load feed ad error"))
        assertTrue(AppDriver.texts(history.window.decorView).contains("星河归途"))
    }
}
