package com.ralrevo.book

import android.app.Dialog
import android.view.View
import com.ralrevo.book.module.about.AboutUsActivity
import com.ralrevo.book.module.web.H5NormalActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** About (AboutUsActivity), opened from the Mine tab. */
@RunWith(RobolectricTestRunner::class)
class AboutTest {

    @Test
    fun aboutShowsVersionNewVersionHintAndItsRows() {
        val about = openAbout()
        assertEquals(listOf("返回", "版本信息：1.1.1", "发现新版本", "官方QQ群：123456789", "使用协议", "隐私政策"),
            AppDriver.texts(about.window.decorView))
        // The check in About is silent: the new version shows as the hint, and a tap on the row opens its dialog.
        assertEquals(1, updateDialogs().size)
        about.findViewById<View>(R.id.il_version)!!.performClick()
        AppDriver.settle()
        assertEquals("V1.2.0", AppDriver.texts(updateDialogs().last().window!!.decorView).first())
        updateDialogs().last().findViewById<View>(R.id.iv_close)!!.performClick()

        listOf(R.id.il_agreement to "使用协议", R.id.il_privacy to "隐私政策").forEach { (row, title) ->
            about.findViewById<View>(row)!!.performClick()
            val page = shadowOf(about).nextStartedActivity
            assertEquals(H5NormalActivity::class.java.name, page.component!!.className)
            assertEquals(title, page.getStringExtra("title"))
        }
        about.findViewById<View>(R.id.il_qq_group)!!.performClick()
        val qq = shadowOf(about).nextStartedActivity.dataString!!
        assertTrue(qq, qq.startsWith("mqqopensdkapi://bizAgent/qm/qr?url=") && qq.endsWith("k%3Dlocal-group-key"))

        about.findViewById<View>(R.id.iv_back)!!.performClick()
        assertTrue(about.isFinishing)
    }

    @Test
    fun joiningTheQqGroupWithoutQqToasts() {
        val about = openAbout()
        shadowOf(about.application).checkActivities(true)
        about.findViewById<View>(R.id.il_qq_group)!!.performClick()
        assertEquals("未安装手Q或安装的版本不支持", ShadowToast.getTextOfLatestToast())
    }

    /** From the start to Mine's "关于我们"; the main screen's update dialog is dismissed with back (nothing stored). */
    private fun openAbout(): AboutUsActivity {
        val main = AppDriver.agreeAndFollow(AppDriver.launchSplash())
        waitFor { updateDialogs().singleOrNull() }.onBackPressed()
        AppDriver.selectTab(main, R.id.main_mine)
        main.findViewById<View>(R.id.il_about)!!.performClick()
        val about = AppDriver.follow(main, AboutUsActivity::class.java)
        waitFor { about.viewModel.versionData.value }
        AppDriver.settle()
        return about
    }

    private fun updateDialogs(): List<Dialog> =
        ShadowDialog.getShownDialogs().filter { it.javaClass.simpleName == "AppUpdateDialog" }

    private fun <T> waitFor(what: () -> T?): T {
        repeat(500) {
            what()?.let { return it }
            AppDriver.settle(1)
        }
        throw AssertionError("timed out")
    }
}
