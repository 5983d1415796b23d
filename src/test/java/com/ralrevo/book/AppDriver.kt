package com.ralrevo.book

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import appserver.AppServer
import com.ralrevo.book.module.main.MainActivity
import com.ralrevo.book.module.splash.SplashActivity
import novel.db.NovelDbHelper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream

/** Drives the program as a user would, from the launcher activity, for the start command and the tests. */
object AppDriver {

    private val started: AppServer by lazy { AppServer.start(File("stubs/appserver/server-data.json")) }

    /**
     * The stand-in of the app's servers (stubs/appserver), with the app's base URL settings pointed at it.
     * Each Robolectric sandbox of the run has its own, and the settings are the JVM's: the first use
     * in a sandbox after another sandbox's points them back at this one.
     */
    val server: AppServer
        get() = started.also {
            if (System.getProperty("app.server.owner") != it.baseUrl()) {
                System.setProperty("app.server.owner", it.baseUrl())
                System.setProperty("app.base.url", it.baseUrl())
                System.setProperty("app.novel.api.url", it.baseUrl())
                System.setProperty("app.engine.url", it.baseUrl())
            }
        }

    /** Lets the main looper and the background work that posts to it run until things settle. */
    fun settle(rounds: Int = 30) {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private var sdkApp: Application? = null

    /** The SDK's database helper is a process singleton: one that an earlier test's app left is dropped. */
    fun dropStaleSdkDb() {
        val app = RuntimeEnvironment.getApplication()
        if (sdkApp !== app) {
            NovelDbHelper.instance = null
            sdkApp = app
        }
    }

    fun launchSplash(): SplashActivity {
        server
        dropStaleSdkDb()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        settle()
        return splash
    }

    /** Taps "agree" in the privacy dialog and follows the splash on to the activity it starts. */
    fun agreeAndFollow(splash: SplashActivity): MainActivity {
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_agree)!!.performClick()
        settle()
        return follow(splash, MainActivity::class.java)
    }

    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val intent: Intent = shadowOf(from).nextStartedActivity
            ?: throw AssertionError("${from.javaClass.simpleName} started no activity")
        check(intent.component?.className == type.name) { "started ${intent.component}" }
        val next = Robolectric.buildActivity(type, intent).setup().get()
        settle()
        return next
    }

    /** Taps the main screen's bottom tab of the given menu id. */
    fun selectTab(main: Activity, id: Int) {
        main.findViewById<BottomNavigationView>(R.id.navMain)!!.selectedItemId = id
        settle()
    }

    /** Lets the main looper run until done holds (2 s at most); what names it in the failure. */
    fun await(what: String, done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            Thread.sleep(20)
            settle(1)
        }
        throw AssertionError("no $what")
    }

    /** The texts of the shown text views under root, in order. */
    fun texts(root: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString().replace('\n', ' '))
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** Draws root into target/screens/<name>.png. */
    fun screenshot(root: View, name: String): File {
        if (root.width == 0 || root.height == 0) {
            val dm = root.resources.displayMetrics
            root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST))
            root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        root.draw(canvas)
        val file = File("target/screens/$name.png")
        file.parentFile.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
