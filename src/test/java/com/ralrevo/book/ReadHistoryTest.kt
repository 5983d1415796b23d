/*
 * Robolectric tests of the history screen opened from the shelf's more menu, checking that stored
 * read books become rows. A row's tap opens the reader at the stored position and finishes the
 * history screen, and clearing empties the list.
 */
package com.ralrevo.book

import android.view.View
import com.baidu.searchbox.novelcoreinterface.NovelExternalApi
import com.ralrevo.book.module.history.ReadHistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReadHistoryTest {
    @After
    fun leave() = leaveReaders()

    /**
     * The text the screen shows when it has no rows; the tests expect it after clear.
     */
    private val empty = "你还没有浏览过书籍哦，快去看书吧"

    /** Opened books show with name and chapter; a tap opens the reader at the stored chapter and page, and leaves. */
    @Test
    fun historyOpensReaderAtStoredChapter() {
        // The last entry of BOOK_A is replaced by a position string, from which the test expects
        // chapter id c20 and page index 1.
        putReadBooks(BOOK_A.dropLast(1) + "rps:0_20:1")
        // A second book with accessTime 0 and no chapter data. The next assertion expects exactly
        // one row, so this book must not be listed.
        putReadBooks(listOf(4000000003L, "山海行记", null, null, null), accessTime = 0)
        val history = moreMenu(openShelf(), R.id.llHistory, ReadHistoryActivity::class.java)
        val rows = history.binding.rvHistory
        assertEquals(1, rows.adapter!!.itemCount)
        assertEquals(listOf("星河归途", "第二十章 启程"), AppDriver.texts(rows.row(0)))

        rows.row(0).performClick()
        val reader = followToReader(history)
        assertEquals("c20", reader.intent.getStringExtra(NovelExternalApi.EXTRA_CHAPTER_ID))
        assertTrue(AppDriver.texts(reader.window.decorView).contains("第二十章 启程"))
        assertEquals(1, pageOf(reader).pageIndex)
        assertTrue(history.isFinishing)
    }

    /** Clear empties the history, also when it is opened again. */
    @Test
    fun clearEmptiesHistory() {
        putReadBooks(BOOK_A)
        val main = openShelf()
        val history = moreMenu(main, R.id.llHistory, ReadHistoryActivity::class.java)
        history.findViewById<View>(R.id.tv_clear)!!.performClick()
        AppDriver.settle()
        assertTrue(AppDriver.texts(history.window.decorView).contains(empty))
        assertFalse(AppDriver.texts(history.window.decorView).contains("星河归途"))
        // Reopening the screen from the same shelf must still show the empty text, so the clear is
        // kept, not only hidden.
        val again = moreMenu(main, R.id.llHistory, ReadHistoryActivity::class.java)
        assertTrue(AppDriver.texts(again.window.decorView).contains(empty))
    }
}
