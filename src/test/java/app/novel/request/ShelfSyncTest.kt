package app.novel.request

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.ralrevo.book.AppDriver
import com.ralrevo.book.BOOK_A
import com.ralrevo.book.BOOK_B
import com.ralrevo.book.R
import com.ralrevo.book.module.main.MainActivity
import com.ralrevo.book.putReadBooks
import com.ralrevo.book.row
import com.ralrevo.book.sdkDb
import com.ralrevo.book.shelfRows
import model.ShelfResult
import novel.ad.convert.ResultCallback
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import sync.TaskDispatcher
import java.net.ServerSocket

/** What a request of the SDK answered: its result, or that it failed. */
internal class Answer<T> : ResultCallback<T> {
    var done = false
    var failed = false
    var result: Any? = null
    override fun onSuccess(result: Any?) {
        this.result = result
        done = true
    }

    override fun onFailure() {
        failed = true
        done = true
    }

    fun await(what: String): Answer<T> {
        AppDriver.await(what) { done }
        return this
    }
}

/** From the launcher through the consent to the main screen on its bookshelf tab (the SDK started). */
internal fun startOnShelf(): ActivityController<MainActivity> {
    val splash = AppDriver.launchSplash()
    ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.tv_agree)!!.performClick()
    AppDriver.settle()
    val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
    AppDriver.settle()
    AppDriver.selectTab(main.get(), R.id.main_bookshelf)
    return main
}

/** The titles of the book rows of the app's bookshelf, after the user goes to Book City and back to the shelf tab. */
internal fun shelfTitles(main: ActivityController<MainActivity>): List<String> {
    AppDriver.selectTab(main.get(), R.id.main_book_city)
    AppDriver.selectTab(main.get(), R.id.main_bookshelf)
    val rows: RecyclerView = shelfRows(main.get() as Activity)
    return (0 until rows.adapter!!.itemCount).filter { rows.adapter!!.getItemViewType(it) == 1 }
        .map { AppDriver.texts(rows.row(it)).first() }
}

internal fun shelfGids(): List<Long> = sdkDb().rawQuery("select gid from searchboxdownload order by gid", null).use { c ->
    generateSequence { if (c.moveToNext()) c.getLong(0) else null }.toList()
}

/** Runs body with the SDK's API pointed at a port where nobody listens. */
internal fun <T> serverDown(body: () -> T): T {
    val closed = ServerSocket(0).use { it.localPort }
    System.setProperty("app.novel.api.url", "http://127.0.0.1:$closed/")
    try {
        return body()
    } finally {
        System.setProperty("app.novel.api.url", AppDriver.server.baseUrl())
    }
}

@RunWith(RobolectricTestRunner::class)
class ShelfSyncTest {
    @After
    fun clearPending() = TaskDispatcher.store.saveBooks("")

    /** Cloud sync (no one signed in): a book only on the cloud shelf comes onto the app's bookshelf. */
    @Test
    fun cloudSyncBringsTheCloudsBookOntoTheShelf() {
        putReadBooks(BOOK_A)
        val main = startOnShelf()
        assertEquals(listOf("星河归途"), shelfTitles(main))
        val sent = AppDriver.server.sent("shelfsync").size

        val answer = Answer<ShelfResult>()
        BookShelfSync.syncBookShelf(main.get(), answer, Answer(), true, false, "shelf")
        answer.await("shelf sync answer")

        assertFalse(answer.failed)
        assertEquals(sent + 1, AppDriver.server.sent("shelfsync").size)
        assertEquals(listOf(4000000001L, 4000000005L), (answer.result as ShelfResult).books.map { it.gid }.sorted())
        assertEquals(listOf("星河归途", "青云志"), shelfTitles(main).sorted())
    }

    /** With the server unreachable the sync fails to its caller and the shelf stays as it was. */
    @Test
    fun cloudSyncWithTheServerDownLeavesTheShelf() {
        putReadBooks(BOOK_A)
        val main = startOnShelf()
        val answer = serverDown {
            Answer<ShelfResult>().also { BookShelfSync.syncBookShelf(main.get(), it, Answer(), true, false, "shelf") }.await("failure")
        }
        assertTrue(answer.failed)
        assertEquals(listOf(4000000001L), shelfGids())
    }

    /** A book deleted through the SDK leaves the table and the app's shelf, and is sent as deleted. */
    @Test
    fun deletedBookLeavesTheShelfAndIsSentAsDeleted() {
        putReadBooks(BOOK_A, BOOK_B)
        val main = startOnShelf()
        assertEquals(listOf("星河归途", "长安旧事"), shelfTitles(main))
        val sent = AppDriver.server.sent("shelfcloudsync").size

        BookShelfSync.removeBooksByIds(listOf("4000000002", "x"))
        AppDriver.await("delete upload") { AppDriver.server.sent("shelfcloudsync").size > sent }

        assertEquals(listOf(4000000001L), shelfGids())
        assertEquals(listOf("星河归途"), shelfTitles(main))
        val info = JSONObject(AppDriver.server.sent("shelfcloudsync").last()).getJSONArray("infos").getJSONObject(0)
        assertEquals("4000000002", info.getString("gid"))
        assertEquals("del", info.getString("operate_status"))
    }

    /**
     * A delete whose upload fails is kept; the next upload of the kept books sends it, drops it
     * from the store and then fetches the cloud shelf.
     */
    @Test
    fun failedDeleteIsKeptAndSentWithTheNextUpload() {
        putReadBooks(BOOK_A, BOOK_B)
        startOnShelf()
        serverDown {
            BookShelfSync.removeBooksByIds(listOf("4000000002"))
            AppDriver.await("kept delete") { TaskDispatcher.instance.localBooks.isNotEmpty() }
        }
        val kept = TaskDispatcher.instance.localBooks
        assertEquals(listOf(4000000002L), kept.map { it.gid })
        val sent = AppDriver.server.sent("shelfcloudsync").size
        val fetched = AppDriver.server.sent("shelfsync").size

        val after = Answer<Any>()
        @Suppress("UNCHECKED_CAST")
        val upload = ShelfSyncResponseCallback(kept, after, true, "", false) as ResultCallback<String>
        assertTrue(BookShelfSync.trySyncWithServer(kept, upload, ""))
        after.await("sync after upload")

        val info = JSONObject(AppDriver.server.sent("shelfcloudsync")[sent]).getJSONArray("infos").getJSONObject(0)
        assertEquals("del", info.getString("operate_status"))
        assertTrue(TaskDispatcher.instance.localBooks.isEmpty())
        assertEquals(fetched + 1, AppDriver.server.sent("shelfsync").size)
        assertFalse(4000000002L in shelfGids())
    }
}
