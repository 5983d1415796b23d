package com.ralrevo.book

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.ProgressBar
import androidx.core.content.FileProvider
import appserver.AppServer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ralrevo.book.module.main.MainActivity
import com.ralrevo.book.network.App
import com.ralrevo.book.network.AppRequestService
import com.ralrevo.book.network.AppRetrofitClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The update check on the main screen and the update's download and install (AppUpdateDialog). */
@RunWith(RobolectricTestRunner::class)
class UpdateTest {

    /** The stand-in answers status 1 (1.2.0): the dialog shows it; once closed, it stays away for the day. */
    @Test
    fun status1ShowsVersionNoteAndDescriptionOnceADay() {
        AppDriver.agreeAndFollow(AppDriver.launchSplash())
        val dialog = shownUpdateDialog()
        assertEquals(listOf("V1.2.0", "关闭", "修复已知问题", "1. 书架同步更快 2. 修复阅读页偶现的崩溃", "立即更新"),
            AppDriver.texts(dialog.window!!.decorView))
        dialog.findViewById<View>(R.id.iv_close)!!.performClick()
        AppDriver.settle()
        assertFalse(dialog.isShowing)
        relaunch()
        assertEquals(1, updateDialogs().size)
    }

    /** "立即更新" downloads the stand-in's APK with progress; once the user allows installs, the install starts. */
    @Test
    fun updateDownloadsTheApkAndStartsItsInstall() {
        val main = AppDriver.agreeAndFollow(AppDriver.launchSplash())
        val dialog = shownUpdateDialog()
        dialog.findViewById<View>(R.id.tv_update)!!.performClick()
        assertTrue(dialog.findViewById<View>(R.id.progressBar)!!.isShown)
        // Android first shows its "install unknown apps" page for the app; the user allows and comes back.
        val settings = waitFor {
            generateSequence { shadowOf(main).nextStartedActivityForResult }
                .firstOrNull { it.intent.action == Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES }
        }.intent
        assertEquals(100, dialog.findViewById<ProgressBar>(R.id.progressBar)!!.progress)
        assertFalse(dialog.isShowing)
        shadowOf(main.packageManager).setCanRequestPackageInstalls(true)
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null)
        AppDriver.settle()
        val install = generateSequence { shadowOf(main).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        assertEquals("application/vnd.android.package-archive", install.type)
        val apk = File(main.cacheDir, "apk/haipi-1.2.0.apk")
        assertEquals(FileProvider.getUriForFile(main, "com.ralrevo.book.fileprovider", apk), install.data)
        assertEquals(serverData().getAsJsonObject("files")["haipi-1.2.0.apk"].asString, apk.readText())
    }

    @Test
    fun status2ShowsOncePerVersion() {
        serveRelease { it.addProperty("status", 2) }
        AppDriver.agreeAndFollow(AppDriver.launchSplash())
        shownUpdateDialog().findViewById<View>(R.id.iv_close)!!.performClick()
        AppDriver.settle()
        relaunch()
        assertEquals(1, updateDialogs().size)
    }

    @Test
    fun status3IsForcedAndCloseFinishes() {
        serveRelease { it.addProperty("status", 3) }
        val main = AppDriver.agreeAndFollow(AppDriver.launchSplash())
        val dialog = shownUpdateDialog()
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.findViewById<View>(R.id.iv_close)!!.performClick()
        AppDriver.settle()
        assertTrue(main.isFinishing)
    }

    /** A download that fails (the server has no such file) installs nothing and leaves the dialog up, its update button back. */
    @Test
    fun failedDownloadStartsNoInstall() {
        serveRelease { it.addProperty("url", it["url"].asString.replace("haipi-1.2.0.apk", "missing.apk")) }
        val main = AppDriver.agreeAndFollow(AppDriver.launchSplash())
        val dialog = shownUpdateDialog()
        dialog.findViewById<View>(R.id.tv_update)!!.performClick()
        AppDriver.settle(100)
        assertTrue(dialog.isShowing)
        waitFor { dialog.findViewById<View>(R.id.tv_update)!!.takeIf { it.visibility == View.VISIBLE } }
        assertFalse(dialog.findViewById<View>(R.id.progressBar)!!.isShown)
        val started = generateSequence { shadowOf(main).nextStartedActivity }.map { it.action }.toList()
        assertFalse(started.contains(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES) || started.contains(Intent.ACTION_VIEW))
    }

    private fun shownUpdateDialog() = waitFor { updateDialogs().singleOrNull() }

    private fun updateDialogs(): List<Dialog> =
        ShadowDialog.getShownDialogs().filter { it.javaClass.simpleName == "AppUpdateDialog" }

    /** Starts the app again (consent already given) and waits until its version check has answered. */
    private fun relaunch() {
        val main = AppDriver.follow(AppDriver.launchSplash(), MainActivity::class.java)
        waitFor { main.viewModel.versionData.value }
        AppDriver.settle()
    }

    private fun <T> waitFor(what: () -> T?): T {
        repeat(500) {
            what()?.let { return it }
            AppDriver.settle(1)
        }
        throw AssertionError("timed out")
    }

    private fun serverData() = JsonParser.parseString(File("stubs/appserver/server-data.json").readText()).asJsonObject

    private var putBack: (() -> Unit)? = null

    /**
     * Answers the update check from a copy of the stand-in's data with its release edited. AppRetrofitClient builds
     * its service once per class loader, which Robolectric keeps across tests (a device starts a new process), so
     * the built service is swapped for one on the new server, and put back after the test.
     */
    private fun serveRelease(edit: (JsonObject) -> Unit) {
        val data = serverData()
        edit(data.getAsJsonArray("upgrade")[0].asJsonObject)
        val file = File("target/update-test-data.json").apply { parentFile.mkdirs(); writeText(data.toString()) }
        val server = AppServer.start(file)
        // The app's own service is built first (on AppDriver's server), so that there is one to put back.
        AppDriver.server
        AppRetrofitClient.api
        val lazy = AppRetrofitClient::class.java.getDeclaredField("api\$delegate").apply { isAccessible = true }.get(null)
        val value = lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }
        val saved = value.get(lazy)
        value.set(lazy, App().getService(AppRequestService::class.java, server.baseUrl()))
        putBack = { value.set(lazy, saved); server.stop() }
    }

    @After
    fun restoreServer() {
        putBack?.invoke()
    }
}
