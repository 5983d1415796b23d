package app.novel.request

import chapter.ChapterExtra
import chapter.ChapterInfo
import com.baidu.searchbox.discovery.novel.database.NovelBookInfo
import com.ralrevo.book.AppDriver
import model.CatalogResponse
import model.ReadRecord
import novel.ad.RecommendCallback
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sdk.novel.core.book.NovelBook

/** The SDK's requests for the reader and its screens, answered by the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class NovelRequestsTest {

    /** Comments: the list with its total, then a written comment, which the server keeps and counts. */
    @Test
    fun commentsListAndWrite() {
        startOnShelf()
        val list = Answer<Any>().also { NovelCommentTask(4000000001L, 0).apply { callback = it }.execute() }.await("comments")
        val page = list.result as CatalogResponse
        val total = page.total
        assertTrue(total >= 1200)
        assertEquals("归来一章写得真好", page.items_[0].content)

        val write = NovelCommentTask(4000000001L, 1).apply { content = "好看"; userName = "读者" }
        val written = Answer<Any>().also { write.callback = it; write.execute() }.await("written comment")
        assertEquals("4000000001-${total + 1}", (written.result as CatalogResponse).items_[0].commentId)
        assertEquals("好看", JSONObject(AppDriver.server.sent("comment").last()).getString("content"))
        val again = Answer<Any>().also { NovelCommentTask(4000000001L, 0).apply { callback = it }.execute() }.await("comments")
        assertEquals(total + 1, (again.result as CatalogResponse).total)
    }

    /** A book the server has no comments for fails to its caller. */
    @Test
    fun commentsOfAnUnknownBookFail() {
        startOnShelf()
        val answer = Answer<Any>().also { NovelCommentTask(4000000099L, 0).apply { callback = it }.execute() }.await("failure")
        assertTrue(answer.failed)
    }

    /** Recommendations come as "立即阅读" books, as many as asked for. */
    @Test
    fun recommendationsAreReadNowBooks() {
        startOnShelf()
        var books: List<NovelBookInfo>? = null
        var done = false
        NovelRecommendTask.fetchRecommend(2, RecommendCallback { books = it; done = true })
        AppDriver.await("recommendations") { done }
        assertEquals(listOf(4000000003L, 4000000004L), books!!.map { it.gid })
        assertEquals(listOf("立即阅读", "立即阅读"), books!!.map { it.displayText })
        assertEquals("雪落江南", books!![1].name)
    }

    /** The "催更" count goes up by one with each press; the redirect names the book's other place. */
    @Test
    fun promptCountAndRedirect() {
        startOnShelf()
        val first = Answer<Any>().also { NovelPromptUpdateTask(4000000003L).apply { callback = it }.execute() }.await("count")
        val second = Answer<Any>().also { NovelPromptUpdateTask(4000000003L).apply { callback = it }.execute() }.await("count")
        assertEquals((first.result as String).toInt() + 1, (second.result as String).toInt())

        val redirect = Answer<Any>().also { NovelRedirectTask(4000000002L).apply { callback = it }.execute() }.await("redirect")
        val record = redirect.result as ReadRecord
        assertEquals("web", record.name)
        assertEquals(4000000002L, record.timestamp)
        assertEquals(AppDriver.server.baseUrl() + "pages/gift.html", record.value)
    }

    /** A chapter error report reaches the server with the book and chapter, which answers it as taken. */
    @Test
    fun chapterErrorReport() {
        startOnShelf()
        val book = NovelBook().apply { gid = 4000000001L; name = "星河归途"; cpSource = "cp1" }
        val chapter = ChapterInfo("c20", null, null, null, 0, 0).apply {
            title = "第二十章 启程"; extra = ChapterExtra("c20", "0", "100", null, null, null, null)
        }
        val answer = Answer<Any>().also { ErrorReportTask(book, chapter).apply { callback = it }.execute() }.await("report")
        assertEquals(true, answer.result)
        val sent = JSONObject(AppDriver.server.sent("error").last())
        assertEquals(4000000001L, sent.getLong("gid"))
        assertEquals("第二十章 启程", sent.getString("title"))
        assertEquals("c20", sent.getString("cid"))
    }
}
