package com.ralrevo.book

import app.lifecycle.ActivityTracker
import app.novel.shelf.StatsLogger
import com.baidu.searchbox.novelcoreinterface.NovelExternalApi
import com.baidu.ubc.UBCManager
import config.AppConfig
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SdkStartTest {
    @After
    fun leave() = leaveReaders()

    /** The SDK starts only after the consent, with the app's context; its tracker follows the activity on top to the reader. */
    @Test
    fun sdkStartsAfterConsentAndTracksTopActivity() {
        putReadBooks(BOOK_A)
        val app = RuntimeEnvironment.getApplication()
        val splash = AppDriver.launchSplash()
        assertNotSame(app, AppConfig.getAppContext())
        val main = AppDriver.agreeAndFollow(splash)
        assertSame(app, AppConfig.getAppContext())
        assertSame(main, ActivityTracker.getTopActivity())
        AppDriver.selectTab(main, R.id.main_bookshelf)
        shelfRows(main).row(0).performClick()
        assertSame(followToReader(main), StatsLogger.getTopActivity())
    }

    /** A first start creates the SDK's shelf, tip and group tables, and the tip trigger, in the file the app reads. */
    @Test
    fun firstStartCreatesSdkTablesInAppsFile() {
        AppDriver.agreeAndFollow(AppDriver.launchSplash())
        val db = RuntimeEnvironment.getApplication().openOrCreateDatabase(NovelExternalApi.DB_NAME, 0, null)
        val names = db.rawQuery("select name from sqlite_master where type in ('table', 'trigger') order by name", null).use {
            generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList()
        }
        assertEquals(listOf("android_metadata", "new_tip_alert", "new_tip_alert_insert", "novelshelfgroup", "searchboxdownload"), names)
    }

    /** Events and flows reach the host's analytics service stamped with the union_ fields; text that is no JSON is wrapped. */
    @Test
    fun statsReachServiceWithUnionFields() {
        AppDriver.agreeAndFollow(AppDriver.launchSplash())
        val ubc = StatsLogger.getUbc()
        val service: UBCManager = ubc.manager
        val events = service.events.size
        ubc.onEvent("1086", JSONObject("""{"type":"show","ext":{"page":"readpage"}}"""))
        val event = service.events[events]
        assertEquals("1086", event[0])
        val ext = JSONObject(event[1]).getJSONObject("ext")
        assertEquals(listOf("readpage", "com.ralrevo.book", "YOUR_APP_ID"),
            listOf(ext.getString("page"), ext.getString("union_pakagename"), ext.getString("union_appsid")))

        val flow = ubc.beginFlow("13")
        flow.setFlowValue(hashMapOf("union_appsid" to "own"))
        assertEquals(mapOf("union_appsid" to "own", "union_pakagename" to "com.ralrevo.book", "union_sdkver" to ""), flow.flow.value)
        flow.setDurationValue("read")
        val timed = JSONObject(flow.flow.value as String)
        assertEquals("read" to "YOUR_APP_ID", timed.getString("content") to timed.getString("union_appsid"))
        flow.endFlow()
        assertEquals(true, flow.flow.endTime >= flow.flow.startTime && flow.flow.withDuration)
    }
}
