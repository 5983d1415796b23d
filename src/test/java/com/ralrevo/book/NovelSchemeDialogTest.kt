/*
 * Robolectric tests call the novel SDK's code directly once the app's main screen is up. They
 * cover NovelUtils.dispatchUri with several scheme URIs, the personal and second web activities,
 * BdAlertDialog built from a Builder, and the read-flow banner view. Each test first goes through
 * splash and agreement to a MainActivity. It then checks the intents started on the application,
 * the WebView state Robolectric recorded, or the dialog and view properties after show() or
 * setData(). The scheme test registers its own intent filter for the detail activity in
 * Robolectric's package manager, so that the novelsdk scheme resolves.
 */
package com.ralrevo.book

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import com.baidu.searchbox.story.readflow.NovelReadActrivityView
import model.CmsBanner
import com.example.novelaarmerge.R as SdkR
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.android.ext.widget.dialog.BdAlertDialog
import app.novel.util.NovelUtils
import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity
import com.baidu.searchbox.discovery.novel.NovelHomeActivity
import com.baidu.searchbox.discovery.novel.DiscoveryNovelPersonalActivity
import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity
import com.ralrevo.book.module.main.MainActivity
import org.robolectric.Robolectric
import com.ralrevo.book.module.web.NovelWebActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The SDK's scheme handling and dialogs, outside the reader. */
@RunWith(RobolectricTestRunner::class)
class NovelSchemeDialogTest {

    /** A scheme URI opens the app's screen that takes it, its parameters as extras; stay=1 goes by the HOME intent; with no screen, its "senior" URI opens. */
    @Test
    fun schemeOpensTargetHomeOrSenior() {
        // The main screen is reached first, although the dispatch calls below are given the
        // application context.
        AppDriver.agreeAndFollow(AppDriver.launchSplash())
        val app = RuntimeEnvironment.getApplication()
        val target = ComponentName(app, DiscoveryNovelDetailActivity::class.java)
        // Robolectric's package manager resolves only what is registered in it, so the detail
        // activity is added with a VIEW filter for the novelsdk scheme.
        shadowOf(app.packageManager).addActivityIfNotPresent(target)
        shadowOf(app.packageManager).addIntentFilterForActivity(target,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("novelsdk") })

        // style is a JSON object, percent-encoded so it stays a single query value; its title key
        // is expected back as an extra of its own.
        val style = Uri.encode("{\"title\":\"星河归途\"}")
        // next carries an encoded URI and is expected back decoded, under the extra name
        // nextscheme.
        assertTrue(NovelUtils.dispatchUri(app, Uri.parse("novelsdk://detail?gid=4000000001&style=$style&next=novelsdk%3A%2F%2Fcomment"), "outside", null))
        val direct = shadowOf(app).nextStartedActivity
        // The started intent may be implicit, so when it has no component it is resolved through
        // the package manager and the activity found is compared.
        assertEquals(target, direct.component ?: app.packageManager.resolveActivity(direct, 0)!!.activityInfo.let { ComponentName(it.packageName, it.name) })
        assertEquals("4000000001", direct.getStringExtra("gid"))
        assertEquals("星河归途", direct.getStringExtra("title"))
        assertEquals("novelsdk://comment", direct.getStringExtra("nextscheme"))

        // With stay=1 the same detail URI is expected to produce an intent with the HOME action
        // for this package instead of the detail activity itself.
        NovelUtils.dispatchUri(app, Uri.parse("novelsdk://detail?gid=4000000001&stay=1"), "outside", null)
        val home = shadowOf(app).nextStartedActivity
        assertEquals("com.baidu.searchbox.action.HOME", home.action)
        assertEquals(app.packageName, home.`package`)
        val command = JSONObject(home.getStringExtra("targetCommand")!!)
        assertEquals("0", command.getString("mode"))
        // S.gid= is how Intent.toUri writes a string extra, so this checks that the command's
        // intent string keeps the gid as a String.
        assertTrue(command.getString("intent"), command.getString("intent").contains("S.gid=4000000001"))
        // The home opens the app's main screen (its bookshelf tab), then the target over it.
        val homeScreen = Robolectric.buildActivity(NovelHomeActivity::class.java, home).setup().get()
        // Two started intents are read, and the any() checks below do not depend on which of them
        // came first.
        val opened = listOf(shadowOf(homeScreen).nextStartedActivity, shadowOf(homeScreen).nextStartedActivity)
        assertTrue(opened.any { it.component?.className == MainActivity::class.java.name })
        assertTrue(opened.any { it.getStringExtra("gid") == "4000000001" && it.action == Intent.ACTION_VIEW })
        // Having started both, the home screen is expected to finish itself.
        assertTrue(homeScreen.isFinishing)

        // This page is never fetched; it is only compared with the url extra of the web activity
        // that opens.
        val page = "http://127.0.0.1:1/pages/gift.html"
        // No activity is registered for the unknownapp scheme, so success here means the call fell
        // back to the encoded senior URI.
        assertTrue(NovelUtils.dispatchUri(app, Uri.parse("unknownapp://open?senior=" + Uri.encode(page)), "outside", null))
        val web = shadowOf(app).nextStartedActivity
        assertEquals(NovelWebActivity::class.java.name, web.component?.className)
        assertEquals(page, web.getStringExtra("url"))
    }

    /** The personal page loads in its web container, back goes back in its history then closes; the second page's JS hears {hasWatched}. */
    @Test
    fun personalAndSecondWebPages() {
        val main = AppDriver.agreeAndFollow(AppDriver.launchSplash())
        val base = AppDriver.server.baseUrl()
        DiscoveryNovelPersonalActivity.launch(main, base + "pages/personal.html")
        val personal = AppDriver.follow(main, DiscoveryNovelPersonalActivity::class.java)
        // The shadow of the current page's WebView records what was loaded and keeps the history
        // used below.
        val page = personal.webContainer.currentPage.webView
        val engine = shadowOf(page)
        assertEquals(base + "pages/personal.html", engine.lastLoadedUrl)
        // The test pushes each loaded URL onto the shadow's history itself, so that the back step
        // below has an earlier page to return to.
        engine.pushEntryToHistory(engine.lastLoadedUrl)
        // The page's long-click listener must consume the event by returning true.
        assertTrue(engine.onLongClickListener.onLongClick(page))
        personal.webContainer.loadUrl(base + "pages/second.html")
        engine.pushEntryToHistory(engine.lastLoadedUrl)
        // With two history entries, the title bar's back zone is expected to go back to
        // personal.html in the WebView and leave the activity open.
        personal.titleBar.leftZone.performClick()
        assertEquals(base + "pages/personal.html", page.url)
        assertFalse(personal.isFinishing)
        // After that step back, a back press is expected to close the activity instead.
        personal.onBackPressed()
        assertTrue(personal.isFinishing)

        DiscoveryNovelSecondActivity.launch(main, base + "pages/second.html")
        val second = AppDriver.follow(main, DiscoveryNovelSecondActivity::class.java)
        val secondPage = shadowOf(second.webContainer.currentPage.webView)
        assertEquals(base + "pages/second.html", secondPage.lastLoadedUrl)
        (secondPage.getJavascriptInterface("novel") as DiscoveryNovelSecondActivity.JsInterface).watchRewardVideo("onWatched")
        AppDriver.settle()
        // The result comes back as a javascript: URL that calls onWatched with a JSON object whose
        // status is "0" and whose data says hasWatched is false.
        assertEquals("javascript:onWatched({\"status\":\"0\",\"message\":\"success\",\"data\":{\"hasWatched\":false}})", secondPage.lastLoadedUrl)
    }

    /** BdAlertDialog: title, icon, message and two buttons side by side at 80 % width, dimmed; a custom view without buttons takes the whole width. */
    @Test
    fun alertDialogShowsBuilderContent() {
        val main = AppDriver.agreeAndFollow(AppDriver.launchSplash())
        var tapped = false
        val dialog = BdAlertDialog(main)
        dialog.builder = BdAlertDialog.Builder(main).apply {
            title = "提示"
            message = "确定移出书架吗？"
            icon = ColorDrawable(Color.RED)
            buttons.add(object : BdAlertDialog.ButtonData() {}.apply { text = "取消" })
            buttons.add(object : BdAlertDialog.ButtonData() {}.apply { text = "确定"; listener = View.OnClickListener { tapped = true } })
        }
        dialog.show()
        AppDriver.settle()
        // texts() is expected to list the title, the message and then both button labels, in that
        // order.
        assertEquals(listOf("提示", "确定移出书架吗？", "取消", "确定"), AppDriver.texts(dialog.window!!.decorView))
        assertEquals(View.VISIBLE, dialog.iconView.visibility)
        val row = dialog.buttonContent.getChildAt(0) as LinearLayout
        assertEquals(LinearLayout.HORIZONTAL, row.orientation)
        assertEquals(3, row.childCount) // two buttons and the divider between them
        // The width is 80 % of the screen width truncated to an Int, so for example 1080 px gives
        // 864.
        assertEquals((main.resources.displayMetrics.widthPixels * 0.8f).toInt(), dialog.window!!.attributes.width)
        // A delta of 0f makes this an exact comparison.
        assertEquals(0.5f, dialog.window!!.attributes.dimAmount, 0f)
        AppDriver.screenshot(dialog.window!!.decorView, "bd-alert-dialog")
        // Index 2 is the second button, after the first button at 0 and the divider at 1; the tap
        // must run its listener and dismiss the dialog.
        row.getChildAt(2).performClick()
        assertTrue(tapped)
        assertFalse(dialog.isShowing)

        val custom = BdAlertDialog(main)
        // This second dialog has a title and a custom view but no message or buttons.
        custom.builder = BdAlertDialog.Builder(main).apply { title = "书籍详情"; customView = TextView(main).apply { text = "星河归途" } }
        custom.show()
        assertEquals(View.GONE, custom.messageContent.visibility)
        assertEquals("星河归途", (custom.customContent.getChildAt(0) as TextView).text)
        // With a custom view and no buttons, the dialog window is expected to span the full width
        // instead of 80 %.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, custom.window!!.attributes.width)
    }

    /** The read-flow banner: day colours on a rounded background with icon, title and text; a tap anywhere calls back. */
    @Test
    fun readFlowBannerShowsDataAndCallsBack() {
        val main = AppDriver.agreeAndFollow(AppDriver.launchSplash())
        val banner = NovelReadActrivityView(main)
        var taps = 0
        banner.setOnAreaClickListener { taps++ }
        banner.setData(CmsBanner().apply {
            title = "限时领券"; content = "今日阅读满30分钟可领"
            titleDayColor = "#FF3C76FF"; contentDayColor = "#FF666666"; backDayColor = "#FFFFF3E0"
            titleNightColor = "#FFFFFFFF"; backNightColor = "#FF222222"
            // Night colours are supplied too, but the assertions below read only the day values.
            dayPic = AppDriver.server.baseUrl() + "files/cover1.png"
        })
        assertEquals(listOf("限时领券", "今日阅读满30分钟可领"), listOf(banner.titleView.text, banner.contentView.text).map { it.toString() })
        // 0xFF3C76FF does not fit in an Int, so Kotlin types it as a Long; toInt() keeps its 32
        // bits, giving the negative ARGB Int that currentTextColor returns.
        assertEquals(0xFF3C76FF.toInt(), banner.titleView.currentTextColor)
        val background = banner.backgroundView.background as GradientDrawable
        assertEquals(0xFFFFF3E0.toInt(), background.color!!.defaultColor)
        // The expected radius is the SDK's 70dp dimension in pixels times the font scale, within
        // half a pixel; at density 1 and font scale 1.0 that is 70.
        assertEquals(main.resources.getDimension(SdkR.dimen.novel_dimens_70dp) * main.resources.configuration.fontScale, background.cornerRadius, 0.5f)
        // A click on the banner view itself must reach the area listener exactly once.
        banner.performClick()
        assertEquals(1, taps)
    }
}
