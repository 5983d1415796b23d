package com.ralrevo.book

import android.widget.TextView
import org.geometerplus.android.fbreader.FBReader
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import com.example.novelaarmerge.R as SdkR

/** The SDK's requests that the reader starts, answered by the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReaderRequestsTest {
    @After
    fun leave() = leaveReaders()

    /** A chapter that failed to load (the novel API down), then "反馈该站点" with the server back: the report reaches it. */
    @Test
    fun errorPageReportSendsChapterErrorReport() {
        AppDriver.server
        val api = System.getProperty("app.novel.api.url")
        System.setProperty("app.novel.api.url", "http://127.0.0.1:9/")
        val reader: FBReader
        try {
            putReadBooks(BOOK_A)
            val main = openShelf()
            shelfRows(main).row(0).performClick()
            reader = followToReader(main)
        } finally {
            System.setProperty("app.novel.api.url", api)
        }
        val sent = AppDriver.server.sent("error").size
        reader.findViewById<TextView>(SdkR.id.bdreader_failed_site_report_button)!!.performClick()
        AppDriver.await("error report") { AppDriver.server.sent("error").size > sent }
        val report = JSONObject(AppDriver.server.sent("error").last())
        assertEquals(4000000001L, report.getLong("gid"))
        assertEquals("星河归途", report.getString("name"))
    }
}
