package app.novel.shelf

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity
import com.baidu.searchbox.novel.shelf.widget.linear.NovelLinearBookShelfItemView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ralrevo.book.AppDriver
import com.ralrevo.book.BOOK_A
import com.ralrevo.book.R
import com.ralrevo.book.followToReader
import com.ralrevo.book.leaveReaders
import com.ralrevo.book.module.main.MainActivity
import com.ralrevo.book.openShelf
import com.ralrevo.book.putReadBooks
import com.ralrevo.book.row
import com.ralrevo.book.shelfRows
import org.geometerplus.android.fbreader.FBReader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ShelfGuideTest {
    @After
    fun leave() = leaveReaders()

    private fun app() = RuntimeEnvironment.getApplication()

    /** From the launcher into the reader on a shelf book. */
    private fun openReader(): FBReader {
        putReadBooks(BOOK_A)
        val main = openShelf()
        shelfRows(main).row(0).performClick()
        val reader = followToReader(main)
        // What the app started before (e.g. its permission request) is not the SDK's.
        while (shadowOf(app()).nextStartedActivity != null) Unit
        return reader
    }

    /** Sets up the main screen that was started, and says which bottom tab it shows. */
    private fun followToMainTab(): Int {
        val intent = shadowOf(app()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        AppDriver.settle()
        return main.findViewById<BottomNavigationView>(R.id.navMain)!!.selectedItemId
    }

    private fun findText(root: View, text: String): View? {
        if (root is TextView && root.text.toString() == text) return root
        if (root is android.view.ViewGroup) {
            for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
        }
        return null
    }

    /** The first add shows the one-time dialog, whose "去书架" opens the app's bookshelf tab. */
    @Test
    fun firstAddShowsOneTimeDialogThatLeadsToShelf() {
        openReader()
        BookShelfAddDialogs.showAddShelfResult(true, "novel", "reader", "v", "4000000001", "c20")
        val intent = shadowOf(app()).nextStartedActivity
        assertEquals(NovelFloatGuideActivity::class.java.name, intent.component?.className)
        assertEquals("add_to_book_shelf_success_dlg", intent.getStringExtra("guide_type"))
        val guide = Robolectric.buildActivity(NovelFloatGuideActivity::class.java, intent).setup().get()
        assertEquals("已成功加入书架", guide.findViewById<TextView>(com.example.novelaarmerge.R.id.novel_float_guide_title)!!.text.toString())
        guide.findViewById<View>(com.example.novelaarmerge.R.id.novel_float_guide_ok)!!.performClick()
        assertTrue(guide.isFinishing)
        assertEquals(R.id.main_bookshelf, followToMainTab())
    }

    /** After the dialog was shown once, the toast "已成功加入书架 / 查看" shows; its tap leaves the reader for the bookshelf tab. */
    @Test
    fun laterAddShowsToastWhoseTapOpensShelf() {
        val reader = openReader()
        BookShelfAddDialogs.showAddShelfResult(true, "novel", "reader", "v", "4000000001", "c20")
        shadowOf(app()).nextStartedActivity
        BookShelfAddDialogs.showAddShelfResult(true, "novel", "reader", "v", "4000000001", "c20")
        assertEquals(null, shadowOf(app()).nextStartedActivity)
        val root = reader.window.decorView
        assertTrue(findText(root, "已成功加入书架") != null)
        findText(root, "查看")!!.performClick()
        assertTrue(reader.isFinishing)
        assertEquals(R.id.main_bookshelf, followToMainTab())
    }

    /** A hijacked source not yet alerted gets the toast even on the first add, and the dialog stays for later. */
    @Test
    fun hijackedSourceGetsToastBeforeDialog() {
        val reader = openReader()
        BookShelfAddDialogs.showAddShelfResult(false, "", "reader", "v", "4000000001", "c20")
        assertEquals(null, shadowOf(app()).nextStartedActivity)
        assertTrue(findText(reader.window.decorView, "已成功加入书架") != null)
        BookShelfAddDialogs.showAddShelfResult(true, "novel", "reader", "v", "4000000001", "c20")
        assertEquals(NovelFloatGuideActivity::class.java.name, shadowOf(app()).nextStartedActivity.component?.className)
    }

    /** The shelf countdown tick: each 60 s; a changed start time is counted from anew. */
    @Test
    fun shelfCountdownTicksEachMinuteFromCurrentStart() {
        val main = openShelf()
        val view = NovelLinearBookShelfItemView(main)
        main.findViewById<FrameLayout>(android.R.id.content)!!.addView(view)
        val now = System.currentTimeMillis()
        view.startCountdown(now - 30_000L, 10 * 60_000L)
        assertEquals("限免剩余9分钟", view.text.toString())
        // A new start time while a tick is pending: the tick counts from it.
        view.startCountdown(now - 5 * 60_000L - 30_000L, 10 * 60_000L)
        assertEquals("限免剩余9分钟", view.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59))
        assertEquals("限免剩余9分钟", view.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val afterOne = view.text.toString()
        assertTrue(afterOne, afterOne == "限免剩余3分钟" || afterOne == "限免剩余4分钟")
    }
}
