/*
 * Lists the books the user has read, taken from a local SQLite database, and lets the user wipe
 * that list. initData opens the database. queryData then checks the table with isTableExist,
 * collects rows with a positive access time into mData and passes them to the parent's addData, or
 * shows the empty state. clearHistory resets the access times in the table and hands an empty list
 * to addData. All these methods share the db handle, so it must be opened before any query; it is
 * closed in onDestroy.
 */
package com.ralrevo.book.module.history

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.ralrevo.book.bean.SearchBoxDownload
import com.ralrevo.book.databinding.ActivityReadHistoryBinding

class ReadHistoryActivity : ReadHistoryAdActivity() {
    /**
     * Null until initData opens it. While it is null every query is skipped, so isTableExist
     * returns false and the empty state is shown.
     */
    private var db: SQLiteDatabase? = null
    private val mData by lazy { arrayListOf<SearchBoxDownload>() }

    private fun clearHistory() {
        if (isTableExist("searchboxdownload")) {
            try {
                // Overwrites the access time of every visited row so that queryData's
                // "bookaccesstime > 0" filter drops them; the rows themselves stay in the table.
                db?.execSQL(
                    "update searchboxdownload set bookaccesstime=? where bookaccesstime > 0",
                    arrayOf("")
                )
            } catch (e: Exception) {
            } finally {
                // Runs even if the update throws, so the screen is cleared whatever the database
                // did.
                mData.clear()
                addData(mData)
                showEmpty(0, "你还没有浏览过书籍哦，快去看书吧")
            }
        }
    }

    private fun isTableExist(table: String): Boolean {
        var result = false
        var cursor: Cursor? = null
        // count(*) always yields exactly one row, so the loop reads one value: above 0 when the
        // table exists, 0 otherwise.
        cursor = db?.rawQuery("select count(*) from sqlite_master where type='table' and name=?", arrayOf(table))
        if (cursor != null) {
            while (cursor.moveToNext()) {
                if (cursor.getInt(0) > 0) {
                    cursor.close()
                    result = true
                    break
                }
            }
            cursor.close()
        }
        return result
    }

    private fun queryData() {
        if (isTableExist("searchboxdownload")) {
            db?.rawQuery("select * from searchboxdownload", null)?.let { c ->
                while (c.moveToNext()) {
                    val record = SearchBoxDownload()
                    // Columns are read by position, so this depends on the table's column order.
                    // Index 26 is the access time, and rows where it is 0 or less are skipped.
                    record.bookaccesstime = c.getLong(26)
                    if (record.bookaccesstime > 0) {
                        record._id = c.getLong(0)
                        record.gid = c.getLong(3)
                        record.booktype = c.getInt(5)
                        record.bookname = c.getString(7)
                        record.bookcoverurl = c.getString(8)
                        record.bookupdatetime = c.getLong(10)
                        record.bookcurrentchapter = c.getString(16)
                        record.bookaccesstime = c.getLong(26)
                        record.currentcid = c.getString(30)
                        mData.add(record)
                    }
                }
                c.close()
            }
            if (mData.size == 0) {
                showEmpty(0, "你还没有浏览过书籍哦，快去看书吧")
            } else {
                addData(mData)
                showContent()
            }
        } else {
            showEmpty(0, "你还没有浏览过书籍哦，快去看书吧")
        }
    }

    override fun initData() {
        // Opens or creates the app-private file; queryData runs right after and needs db to be
        // set.
        db = openOrCreateDatabase("SearchBoxNovel.db", MODE_PRIVATE, null)
        queryData()
        binding.tvClear.setOnClickListener {
            // 清空浏览历史
            clearHistory()
        }
    }

    override fun initView() {
        setStateView(binding.rvHistory)
        showLoading()
        binding.ivBack.setOnClickListener {
            finish()
        }
        // Called after the state view and loading state are set up; the parent attaches the
        // adapter and the item click handling here.
        super.initView()
    }

    override fun getViewBinding(): ActivityReadHistoryBinding {
        return ActivityReadHistoryBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        db?.close()
    }

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, ReadHistoryActivity::class.java))
        }
    }
}
