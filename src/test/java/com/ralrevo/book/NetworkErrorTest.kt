package com.ralrevo.book

import android.view.View
import appserver.AppServer
import com.ralrevo.book.basic.BaseRepository
import com.ralrevo.book.bean.ApiResultBean
import com.ralrevo.book.module.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.ServerSocket

/**
 * Failed requests end in the code's own error path (BaseViewModel -> BaseViewModelActivity ->
 * reqError's toast), and the app goes on. Runs in a Robolectric sandbox of its own (the
 * instrumentedPackages entry names no classes; it only sets this class's sandbox apart), because
 * AppRetrofitClient builds each service once, on first use, from the base URL setting of that moment.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.ralrevo.book.networkerrortest"])
class NetworkErrorTest {

    /** The latest toast's text, once the request on the IO thread has ended (10 s at most). */
    private fun toast(): String? {
        val end = System.currentTimeMillis() + 10_000
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) AppDriver.settle(5)
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun failedStatusDroppedConnectionAndTokenErrorEndInReqError() {
        AppDriver.server
        val data = File.createTempFile("no-config", ".json").apply { writeText("""{"kv": {}}"""); deleteOnExit() }
        val failing = AppServer.start(data)
        val closedPort = ServerSocket(0).use { it.localPort }
        try {
            // The config request gets the server's failure answer ("no such key").
            System.setProperty("app.base.url", failing.baseUrl())
            val splash = AppDriver.launchSplash()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_agree)!!.performClick()
            assertEquals("no such key", toast())

            // Main's update check finds nobody listening.
            System.setProperty("app.base.url", "http://127.0.0.1:$closedPort/")
            ShadowToast.reset()
            val main = AppDriver.follow(splash, MainActivity::class.java)
            assertEquals("网络请求失败", toast())
            assertFalse(main.isFinishing)

            // A token error, which the server's data can't express, handed to request as its answer.
            for (code in listOf(100, 401)) {
                ShadowToast.reset()
                main.viewModel.launch {
                    BaseRepository().request { ApiResultBean<Any?>(code, "refused", null, false, "1", 1, null) }
                }
                assertEquals("token invalid", toast())
            }
        } finally {
            System.setProperty("app.base.url", AppDriver.server.baseUrl())
            failing.stop()
        }
    }
}
