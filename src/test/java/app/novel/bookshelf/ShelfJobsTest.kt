/*
 * Robolectric tests that run the app from its shelf into the SDK's reader, cloud shelf, free-book
 * check and offline download. Each test seeds read books with putReadBooks, drives screens through
 * AppDriver helpers and waits with AppDriver.await for background work. A stub server records each
 * request under a name such as "shelfcloudsync", "bookfree" or "story", and the tests assert on
 * the latest body. The system property "app.novel.api.url" picks the server the SDK talks to; one
 * test points it at a server of its own, and the teardown points it back.
 */
package app.novel.bookshelf

import android.app.AlertDialog
import android.app.DownloadManager
import android.content.Context
import android.content.DialogInterface
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import com.baidu.searchbox.discovery.novel.database.NovelBookInfo
import com.baidu.searchbox.novelcoreinterface.NovelExternalApi
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl
import com.baidu.searchbox.story.PayDownloadCoreStoryActivity
import com.google.gson.JsonParser
import com.ralrevo.book.AppDriver
import com.ralrevo.book.BOOK_A
import com.ralrevo.book.BOOK_B
import com.ralrevo.book.R
import com.ralrevo.book.followToReader
import com.ralrevo.book.leaveReaders
import com.ralrevo.book.module.bookshelf.BookEditActivity
import com.ralrevo.book.moreMenu
import com.ralrevo.book.openShelf
import com.ralrevo.book.putReadBooks
import com.ralrevo.book.row
import com.ralrevo.book.sdkDb
import com.ralrevo.book.shelfRows
import offline.NovelDownloader
import org.geometerplus.android.fbreader.FBReader
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ShelfJobsTest {
    @After
    fun leave() {
        leaveReaders()
        // Restored after every test, since the free-book test redirects the URL to a server it
        // stops at its end; later tests would otherwise call a stopped server.
        System.setProperty("app.novel.api.url", AppDriver.server.baseUrl())
    }

    private fun app() = RuntimeEnvironment.getApplication()

    /** From the launcher through the shelf into the reader on the shelf's first book. */
    private fun openReader(): FBReader {
        val main = openShelf()
        shelfRows(main).row(0).performClick()
        return followToReader(main)
    }

    /** A book deleted in the app's shelf edit goes through the SDK, so the cloud shelf is told too. */
    @Test
    fun shelfEditDeleteGoesThroughTheSdkToTheCloud() {
        putReadBooks(BOOK_A, BOOK_B)
        val main = openShelf()
        // The count before the delete lets the wait below finish only on a new upload, not on a
        // sync the shelf sent while opening.
        val sent = AppDriver.server.sent("shelfcloudsync").size
        val edit = moreMenu(main, R.id.llEdit, BookEditActivity::class.java)
        edit.findViewById<RecyclerView>(R.id.rvBooks)!!.row(1).performClick()
        edit.findViewById<TextView>(R.id.tvDelete)!!.performClick()
        AppDriver.await("delete upload") { AppDriver.server.sent("shelfcloudsync").size > sent }

        val info = JSONObject(AppDriver.server.sent("shelfcloudsync").last()).getJSONArray("infos").getJSONObject(0)
        // The second edit row is the book with gid 4000000002, so its upload must say "del"; the
        // shelf then shows 星河归途 first.
        assertEquals("4000000002" to "del", info.getString("gid") to info.getString("operate_status"))
        assertEquals(listOf("星河归途"), AppDriver.texts(shelfRows(main).row(0)).take(1))
    }

    /** Opening a book that the server's data holds as free for now shows the temp-free toast. */
    @Test
    fun readerOpenAsksTheBooksFreeStateAndShowsTheTempFreeToast() {
        val data = JsonParser.parseString(File("stubs/appserver/server-data.json").readText()).asJsonObject
        // An end time 2 hours and 90 seconds ahead, in seconds: 7290 s left, shown as 2 hours and
        // 1 minute with the leftover seconds dropped.
        val end = System.currentTimeMillis() / 1000 + 2 * 3600 + 90
        // The free entry is keyed by gid 4000000001, the book the reader will open.
        data.add("bookfree", JsonParser.parseString("""{"4000000001": {"bookfree": {"is_free_for_now": true, "end_time": "$end"}}}"""))
        val file = File.createTempFile("server-data", ".json").apply { writeText(data.toString()); deleteOnExit() }
        val own = AppServer.start(file)
        try {
            putReadBooks(BOOK_A)
            AppDriver.server
            // Set after seeding and before opening, so the reader's requests reach this test's
            // server.
            System.setProperty("app.novel.api.url", own.baseUrl())
            openReader()
            AppDriver.await("temp-free toast") { ShadowToast.showedToast("限时免费，剩余2小时1分钟") }
            assertEquals("4000000001", JSONObject(own.sent("bookfree").last()).getString("gid"))
            // The reader callback keeps the answer, so isBookFree is true once the toast shows.
            assertTrue(NovelCoreReaderManagerCallbackImpl.isBookFree)
        } finally {
            own.stop()
        }
    }

    /** The host's list of recent books comes from the SDK's shelf, newest read first. */
    @Test
    fun recentBooksForTheHostComeFromTheShelf() {
        // BOOK_A was last read a day ago and BOOK_B just now, which sets the newest-first order.
        putReadBooks(BOOK_A, accessTime = System.currentTimeMillis() - 86_400_000L)
        putReadBooks(BOOK_B)
        val main = openShelf()
        var books: List<NovelBookInfo>? = null
        NovelExternalApi.getBookInfoListByType(main, NovelExternalApi.TYPE_RECENT, { books = it }, 1)
        AppDriver.await("recent books") { books != null }
        // Only the newer book, 4000000002, comes back for this call.
        assertEquals(listOf(4000000002L to "长安旧事"), books!!.map { it.gid to it.name })
    }

    /** Starts the offline download of the shelf's book from the reader and follows it to its size dialog. */
    private fun offlineDialog(): Pair<PayDownloadCoreStoryActivity, AlertDialog> {
        putReadBooks(BOOK_B)
        val reader = openReader()
        NovelDownloader.getInstance().startOffline(reader, 4000000002L, "长安旧事")
        // Robolectric only records started activities, so the test builds the offline screen
        // itself from the captured intent.
        val intent = shadowOf(reader).nextStartedActivity
        assertEquals(PayDownloadCoreStoryActivity::class.java.name, intent.component?.className)
        val story = Robolectric.buildActivity(PayDownloadCoreStoryActivity::class.java, intent).setup().get()
        // The size dialog appears after the screen's request returns, so the test waits for it
        // instead of reading it at once.
        AppDriver.await("offline dialog") { ShadowDialog.getLatestDialog() is AlertDialog && ShadowDialog.getLatestDialog().isShowing }
        return story to ShadowDialog.getLatestDialog() as AlertDialog
    }

    /** The offline screen asks the book's size and offers the download; "取消" leaves it. */
    @Test
    fun offlineScreenShowsTheSizeAndCancelLeaves() {
        val (story, dialog) = offlineDialog()
        assertEquals("4000000002", JSONObject(AppDriver.server.sent("story").last()).getString("gid"))
        // 274B is the size the stub server gives for this book's package.
        assertEquals(listOf("离线后无需联网即可阅读全书", "离线全本，共274B"), AppDriver.texts(dialog.findViewById<TextView>(com.example.novelaarmerge.R.id.msg)!!.parent as android.view.View))
        assertEquals("取消" to "马上离线", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString() to dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Settling runs the pending work the cancel started before the screen is checked.
        AppDriver.settle()
        assertTrue(story.isFinishing)
    }

    /** "马上离线" asks the catalog and hands the book's package to the download manager; the shelf row keeps the download. */
    @Test
    fun offlineDownloadGoesToTheDownloadManager() {
        val (story, dialog) = offlineDialog()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.await("download") {
            // The row's download_id turns non-negative once the download manager accepted the
            // package; it is the id used to look up the request below.
            sdkDb().rawQuery("select download_id from searchboxdownload where gid = 4000000002", null).use { it.moveToFirst() && it.getLong(0) >= 0 }
        }
        assertTrue(story.isFinishing)
        val id = sdkDb().rawQuery("select download_id from searchboxdownload where gid = 4000000002", null).use { it.moveToFirst(); it.getLong(0) }
        val request = shadowOf(shadowOf(app().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).getRequest(id))
        assertEquals(AppDriver.server.baseUrl() + "files/offline/4000000002", request.uri.toString())
        // 274 bytes requested from the start give the inclusive range 0 to 273.
        assertEquals("bytes=0-273", request.requestHeaders.first { it.first == "Range" }.second)
    }
}
