/*
 * Robolectric tests in native graphics mode open a shelf book in the reader and bring up its
 * "more" panel. From there they follow the SDK's book detail and comment screens, and they also
 * page to the book's end to load its last page. The shelf and reader helpers put a book on the
 * shelf and reach the reader's page view. After every test, leaveReaders runs. `started` takes the
 * next activity the application started, checks its class and builds it, so each step must start
 * exactly the screen it expects. Server requests are checked through the stub server's recorded
 * bodies, parsed as JSON.
 */
package com.ralrevo.book

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import app.novel.ads.NovelUtility
import app.reader.menu2.ReaderUtility
import app.reader.menu3.MarkMoreClickListener
import app.reader.menu3.MoreIntroClickListener
import ui.lastpage.LastPageHelper
import com.baidu.searchbox.discovery.novel.DiscoveryNovelCommentActivity
import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity
import com.baidu.searchbox.discovery.novel.DiscoveryNovelWriteCommentActivity
import com.baidu.searchbox.novelcoreinterface.NovelExternalApi
import com.baidu.searchbox.reader.view.ReaderMarkMoreView
import com.baidu.searchbox.story.ReaderLoginActivity
import org.geometerplus.android.fbreader.FBReader
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import com.example.novelaarmerge.R as SdkR

/** The SDK's other screens, reached from the reader's "more" panel as a user goes. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NovelScreensTest {
    /**
     * JUnit runs this after every test, including failed ones.
     */
    @After
    fun leave() = leaveReaders()

    /** The reader on the shelf's first book, with its "more" panel open over the toolbar. */
    private fun morePanel(): ReaderMarkMoreView {
        AppDriver.server
        putReadBooks(BOOK_A)
        val main = openShelf()
        shelfRows(main).row(0).performClick()
        val page = pageOf(followToReader(main))
        // The page is touched at half its width, and the main looper is advanced one second before
        // the menu is switched to the more panel.
        touchPage(page, page.width / 2f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        page.menuController.showMenuByType(9)
        val more = page.menuController.markMoreView
        // The reader instance is set as the data source only when the panel has none, so a source
        // it already holds is kept.
        if (more.dataSource == null) more.dataSource = ReaderUtility.getReaderInstance()
        return more
    }

    /**
     * This reads the application's shadow, so an activity started from any context in the app is
     * found.
     */
    private fun <T : Activity> started(type: Class<T>): T {
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The intent's text is the failure message; an implicit intent fails here, because its
        // component is null.
        assertEquals(intent.toString(), type.name, intent.component?.className)
        val next = Robolectric.buildActivity(type, intent).setup().get()
        AppDriver.settle()
        return next
    }

    /**
     * The texts are joined with |, so each contains() check below matches within or across whole
     * view texts.
     */
    private fun Activity.text() = AppDriver.texts(window.decorView).joinToString("|")

    /** "More" → introduction: the book's detail from the server; the chapter menu slides in; a chapter opens the reader at it. */
    @Test
    fun introductionShowsDetailAndOpensChapter() {
        val more = morePanel()
        // The listener is called directly, with the panel standing in as the clicked view.
        MoreIntroClickListener(more).onClick(more)
        val detail = started(DiscoveryNovelDetailActivity::class.java)
        // The author's name appearing shows that the detail data from the server has been bound.
        AppDriver.await("detail") { detail.text().contains("林远舟") }
        assertTrue(detail.text(), detail.text().contains("星河归途") && detail.text().contains("连载 · 共120章"))
        AppDriver.screenshot(detail.window.decorView, "novel-detail")

        detail.findViewById<View>(SdkR.id.novel_detail_catalog)!!.performClick()
        // One second of looper time lets the chapter menu finish sliding in before its visibility
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val menu = DiscoveryNovelDetailActivity.getChapterMenu(detail)
        assertEquals(View.VISIBLE, menu.visibility)
        val list: ListView = menu.listView
        assertEquals(3, list.adapter.count)
        // Newest first: the top row is the last chapter.
        list.performItemClick(list, 0, 0)
        val reader = shadowOf(detail).nextStartedActivity
        assertEquals(FBReader::class.java.name, reader.component?.className)
        // The chosen chapter's id is passed to the reader as an extra.
        assertEquals("c22", reader.getStringExtra(NovelExternalApi.EXTRA_CHAPTER_ID))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // After a chapter is chosen, the menu is expected to be hidden again.
        assertEquals(View.GONE, menu.visibility)
    }

    /** "More" → comments: "(999+)"; writing asks for login; on a signed-in device a comment is sent and heads the list; pages load on. */
    @Test
    fun commentsCountLoginWriteAndPaging() {
        val more = morePanel()
        MarkMoreClickListener(more, "").onClick(more)
        val comments = started(DiscoveryNovelCommentActivity::class.java)
        AppDriver.await("comments") { comments.text().contains("全部评论(999+)") }
        assertTrue(comments.text(), comments.text().contains("书友甲：归来一章写得真好（赞 36）"))
        comments.findViewById<View>(SdkR.id.novel_comment_write)!!.performClick()
        // No user name is saved yet, so writing a comment must open the login screen instead.
        assertEquals(ReaderLoginActivity::class.java.name, shadowOf(comments).nextStartedActivity.component?.className)

        // Another book, 12 comments: the first page of 10, then the rest from the list's end.
        NovelUtility.saveUserName(comments, "读者甲")
        // The gid extra is a Long, and the request filter below compares it as a Long too.
        val intent = Intent(comments, DiscoveryNovelCommentActivity::class.java).putExtra("gid", 4000000002L)
        val second = Robolectric.buildActivity(DiscoveryNovelCommentActivity::class.java, intent).setup().get()
        // Both conditions must hold together: the header shows the total of 12 and the first page
        // holds exactly 10 comments.
        AppDriver.await("first page") { second.text().contains("全部评论(12)") && second.comments.size == 10 }
        assertEquals("加载更多", second.listView.footer.text)
        second.listView.footer.performClick()
        AppDriver.await("second page") { second.comments.size == 12 }
        assertEquals("没有更多了", second.listView.footer.text)
        // The requests for this book must be exactly pages 1 and 2, in order, so the footer tap
        // fetched one more page and no more.
        assertEquals(listOf(1, 2), AppDriver.server.sent("comment").map { JSONObject(it) }
            .filter { it.getLong("gid") == 4000000002L }.map { it.getInt("pagenum") })

        second.findViewById<View>(SdkR.id.novel_comment_write)!!.performClick()
        val writeIntent = shadowOf(second).nextStartedActivity
        val write = Robolectric.buildActivity(DiscoveryNovelWriteCommentActivity::class.java, writeIntent).setup().get()
        write.findViewById<EditText>(SdkR.id.novel_write_comment_input)!!.setText("写得好")
        write.findViewById<View>(SdkR.id.novel_write_comment_send)!!.performClick()
        // The write screen finishes only after its send has completed.
        AppDriver.await("sent") { write.isFinishing }
        assertEquals("评论发表成功", ShadowToast.getTextOfLatestToast())
        val result = shadowOf(write)
        // The write screen was built separately, so its result is delivered by hand; receiveResult
        // finds the request by the intent the comment screen started.
        shadowOf(second).receiveResult(writeIntent, result.resultCode, result.resultIntent)
        // The header total goes from 12 to 13 once the new comment arrives as a result.
        assertTrue(second.text(), second.text().contains("全部评论(13)"))
        // The new comment is expected at position 0, under the saved user name and with 0 likes.
        assertEquals("读者甲：写得好（赞 0）", (second.adapter.getView(0, null, second.listView) as android.widget.TextView).text)
    }

    /** At the book's end the last page's data comes from the server; once the host takes the page's command, it shows (not twice within 2 s). */
    @Test
    fun bookEndLoadsAndShowsLastPage() {
        putReadBooks(BOOK_A)
        val main = openShelf()
        shelfRows(main).row(0).performClick()
        val page = pageOf(followToReader(main))
        fun lastPageRequests() = AppDriver.server.sent("lastpage").map { JSONObject(it).getString("gid") }
        // There are up to 30 taps near the right edge, and each one happens only while no
        // last-page request is recorded, so tapping stops at the first request.
        repeat(30) { if (lastPageRequests().isEmpty()) touchPage(page, page.width * 0.9f) }
        // Exactly one request, for this book's gid, must have been sent by the time the end is
        // reached.
        assertEquals(listOf("4000000001"), lastPageRequests())

        // No command yet: the helper asks LastPageManager for the page's data, which keeps it as the command.
        LastPageHelper.showLastPageOrLoad()
        val reader = ReaderUtility.getReaderInstance()
        AppDriver.await("last page data") { reader.lastPageCmd?.contains("第二十二章") == true }
        // The helper's load adds a second request for the same book.
        assertEquals(2, lastPageRequests().size)
        assertTrue(ReaderUtility.getReaderData().pendingLastPage)

        ReaderUtility.getNovelBridge().register(reader.lastPageCmd) { null }
        // This call falls within the 2 s window and is expected to be refused; sleeping past the
        // window below lets the same command show.
        assertFalse(LastPageHelper.showLastPage(reader.lastPageCmd))
        Thread.sleep(2100) // the helper's debounce reads the wall clock
        assertTrue(LastPageHelper.showLastPage(reader.lastPageCmd))
        assertTrue(page.lastPageShown)
        // Once the page has been shown, the pending flag is expected to be cleared.
        assertFalse(ReaderUtility.getReaderData().pendingLastPage)
    }
}
