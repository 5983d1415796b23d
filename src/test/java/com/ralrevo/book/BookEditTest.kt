package com.ralrevo.book

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralrevo.book.module.bookshelf.BookEditActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BookEditTest {

    /** Rows toggle, select-all checks all, delete removes the chosen books and the shelf follows, cancel leaves. */
    @Test
    fun editDeletesChosenBooksAndShelfRefreshes() {
        putReadBooks(BOOK_A, BOOK_B)
        val main = openShelf()
        val edit = moreMenu(main, R.id.llEdit, BookEditActivity::class.java)
        val rows = edit.findViewById<RecyclerView>(R.id.rvBooks)!!
        val delete = edit.findViewById<TextView>(R.id.tvDelete)!!
        val all = edit.findViewById<CheckBox>(R.id.selectAll)!!
        assertEquals(listOf("共80章", "80章未读 · 完结"), AppDriver.texts(rows.row(1)).drop(1))

        rows.row(0).performClick()
        AppDriver.settle()
        assertEquals("删除(1)" to false, delete.text to all.isChecked)
        all.performClick()
        AppDriver.settle()
        assertEquals("删除(2)" to true, delete.text to all.isChecked)
        rows.row(1).performClick()
        AppDriver.settle()
        assertEquals("删除(1)" to false, delete.text to all.isChecked)

        delete.performClick()
        AppDriver.settle()
        assertEquals(listOf("长安旧事"), (0 until rows.adapter!!.itemCount).map { AppDriver.texts(rows.row(it))[0] })
        // The finished book's row shows no update mark, whichever row it was bound to before.
        assertEquals(View.GONE, rows.row(0).findViewById<View>(R.id.ivUpdate)!!.visibility)
        val shelf = shelfRows(main)
        assertEquals(listOf(1, 2, 3), (0 until shelf.adapter!!.itemCount).map { shelf.adapter!!.getItemViewType(it) })
        assertEquals("长安旧事", AppDriver.texts(shelf.row(0))[0])
        // The deleted book is gone for the SDK too: the two share the one database file.
        assertEquals(listOf(BOOK_B[0]), sdkDb().rawQuery("select gid from searchboxdownload", null).use {
            generateSequence { if (it.moveToNext()) it.getLong(0) else null }.toList()
        })

        edit.findViewById<View>(R.id.tvFinish)!!.performClick()
        assertTrue(edit.isFinishing)
        assertFalse(main.isFinishing)
    }
}
