package app.novel.util

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import com.ralrevo.book.AppDriver
import com.ralrevo.book.module.web.NovelWebActivity
import config.AppConfig
import core.common.sdk.callback.api.ResultCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class NovelUtilsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startSdkContext() = AppConfig.init(app)

    /** The SDK's device id digest (NovelUtility): 32 hex digits, upper case on request, each byte padded to two. */
    @Test
    fun md5GivesPaddedHexDigest() {
        assertEquals("900150983CD24FB0D6963F7D28E17F72", NovelUtils.md5("abc".toByteArray(), true))
    }

    /** No active network is "not connected"; a connected Wi-Fi network is both connected and Wi-Fi. */
    @Test
    fun networkStateFollowsActiveNetwork() {
        val cm = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        cm.setActiveNetworkInfo(null)
        assertFalse(NovelUtils.isNetworkConnected())
        cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        assertTrue(NovelUtils.isNetworkConnected())
        assertTrue(NovelUtils.isWifiConnected())
    }

    /** A web address dispatched from the app context opens the app's browser in a new task; an unknown scheme opens nothing. */
    @Test
    fun dispatchUriOpensWebAddressInAppBrowser() {
        assertTrue(NovelUtils.dispatchUri(null, Uri.parse("https://reader.example/boxnovel"), "inside", null))
        val started: Intent = shadowOf(app).nextStartedActivity
        assertEquals(NovelWebActivity::class.java.name, started.component?.className)
        assertEquals("https://reader.example/boxnovel", started.getStringExtra("url"))
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        assertFalse(NovelUtils.dispatchUri(app, Uri.parse("nosuchscheme://page"), "inside", null))
    }

    /** The prepay answer of the server stand-in is "not logged in": the failure side gets it and nothing goes on to pay. */
    @Test
    fun prePayWithoutLoginFails() {
        AppDriver.server
        val results = mutableListOf<String>()
        val failures = mutableListOf<String>()
        NovelUtils.prePay("book-1", "chapter 1", 1.0f, "reader",
            ResultCallback<Any> { results.add(it.toString()) }, ResultCallback<String> { failures.add(it) })
        for (i in 0 until 100) {
            if (failures.isNotEmpty()) break
            AppDriver.settle(1)
            Thread.sleep(20)
        }
        assertEquals(listOf("user no login"), failures)
        assertTrue(results.isEmpty())
    }
}
