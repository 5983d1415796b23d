/*
 * Keeps the shelf books for the edit list plus a checked flag per gid, binds them to edit or
 * recommend view holders and reports selection and deletion through OnEditEvent.
 * setShelfBooksFromDB must run first: it backfills missing book data from BDNovelUtil, marks every
 * book unchecked and rebuilds the displayed list. A row click toggles its gid, and checkCounts
 * then sends the new total to the callback. deleteBooks drops each checked gid from both the list
 * and the map.
 */
package com.ralrevo.book.module.bookshelf

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralrevo.book.bean.BookUpdateStatusBean
import com.ralrevo.book.databinding.ItemBookEditBinding
import com.ralrevo.book.databinding.ItemBookRecommendBinding
import com.ralrevo.book.entity.ShelfBook
import com.ralrevo.book.module.bookshelf.viewholder.ViewHolderBaseBookItem
import com.ralrevo.book.module.bookshelf.viewholder.ViewHolderEditBook
import com.ralrevo.book.module.bookshelf.viewholder.ViewHolderRecommendBook
import com.ralrevo.book.utils.BDNovelUtil
import json.JsonConverter

class BookEditAdapter : RecyclerView.Adapter<ViewHolderBaseBookItem>() {
    /**
     * A staging list rebuilt on each load; allShelfBookList is what the rows show and what
     * deleteBooks edits.
     */
    private var shelfBookInfo: MutableList<NovelShelfBookInfo> = mutableListOf()

    private var allShelfBookList: MutableList<NovelShelfBookInfo> = mutableListOf()
    private var recommendBookInfo = NovelShelfBookInfo()
    /**
     * Maps gid to checked. Only type-1 books get entries, so its size is the number of selectable
     * books.
     */
    private var checkStatus = hashMapOf<Long, Boolean>()
    private var onEditEventCb: OnEditEvent? = null
    fun setShelfBooksFromDB(bookList: MutableList<ShelfBook>) {
        shelfBookInfo.clear()
        checkStatus.clear()
        bookList.forEach {
            val bookFromDB = it
            var bookInfo = NovelShelfBookInfo()
            bookInfo.shelfBookFromDB = bookFromDB
            // Backfills only when the cover URL is an empty string or extra1 is "{}". A null cover
            // URL gives null == true, which is false, so it does not trigger the backfill.
            if (bookInfo.shelfBookFromDB?.bookcoverurl?.isEmpty() == true || bookInfo.shelfBookFromDB?.extra1 == "{}") {
                // If getData returns null, the book keeps its database values.
                val data = BDNovelUtil.getData(bookInfo.shelfBookFromDB?.gid.toString())
                if (data != null) {
                    bookInfo.shelfBookFromDB?.bookcoverurl = data.coverImage
                    bookInfo.shelfBookFromDB?.bookupdatetime = data.lastupdate?.toLong()
                    bookInfo.shelfBookFromDB?.booknewchapter = data.lastchaptitle
                    var bookUpdateStatusBean = BookUpdateStatusBean()
                    bookUpdateStatusBean.status = data.status
                    bookUpdateStatusBean.chapter_count = data.chapter_count
                    // Status and chapter count are stored in extra1 as JSON of
                    // BookUpdateStatusBean, written into the ShelfBook object itself.
                    bookInfo.shelfBookFromDB?.extra1 = JsonConverter().toJson(bookUpdateStatusBean)
                }
            }
            bookInfo.type = 1
            shelfBookInfo.add(bookInfo)
            // Books with the same gid share one entry, so two rows with gid 5 count as one in the
            // select-all total.
            checkStatus[it.gid] = false
        }

        allShelfBookList.clear()
        shelfBookInfo?.forEach {
            allShelfBookList.add(it)
        }
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Type 2 maps to the recommend holder and anything else to the edit holder, matching
        // onCreateViewHolder.
        if (allShelfBookList[position].type == 2)
            return 2
        else return 1

    }


    override fun getItemCount() = allShelfBookList.size

    override fun onBindViewHolder(holder: ViewHolderBaseBookItem, position: Int) {
        val data = allShelfBookList[position]
        when (data.type) {
            2 -> holder.bindData(data, null)
            else -> {
                // A null gid or a gid missing from the map passes null as the checked state.
                holder.bindData(
                    data,
                    checkStatus[data.shelfBookFromDB?.gid]
                )
            }


        }
        holder.itemView.setOnClickListener {
            checkGid(position)
            checkCounts()
        }


    }

    /**
     * With 5 books and 2 checked this reports (2, their gids, false); with all 5 checked,
     * selectAll is true; with none, (0, empty, false).
     */
    private fun checkCounts() {
        var counts = 0
        val checkList = mutableListOf<Long>()
        for (k in checkStatus) {
            if (k.value) {
                counts++
                checkList.add(k.key)
            }
        }

        if (counts != 0)
            onEditEventCb?.onSelectResult(counts, checkList!!, counts == checkStatus.size)
        else
            onEditEventCb?.onSelectResult(counts, checkList!!, false)
    }

    /**
     * Requires the row's gid to be non-null and present in checkStatus. The full rebind refreshes
     * the checkbox.
     */
    private fun checkGid(position: Int) {
        var gid = allShelfBookList[position].shelfBookFromDB?.gid
        var oldValue = checkStatus[gid!!]!!
        checkStatus[gid!!] = !oldValue
        notifyDataSetChanged()
    }

    fun setCallback(onEditEvent: OnEditEvent) {
        onEditEventCb = onEditEvent
    }

    /**
     * Sets every entry, reports the result, then rebinds all rows so the checkboxes show the new
     * state.
     */
    fun selectAll(select: Boolean) {
        checkStatus.entries.forEach {
            it.setValue(select)
        }
        checkCounts()
        notifyDataSetChanged()
    }

    fun getBookInfo(position: Int) = allShelfBookList[position]
    /**
     * An explicit iterator lets checked entries be removed while walking the map. The break leaves
     * the inner for-each right after allShelfBookList is modified, since continuing it would
     * throw. Only the first matching type-1 row is removed per gid.
     */
    fun deleteBooks() {
        val iterator = checkStatus.iterator()
        while (iterator.hasNext()) {
            val k = iterator.next()
            if (k.value) {

                for (info in allShelfBookList) {
                    if (info.type == 1) {
                        if (info.shelfBookFromDB?.gid == k.key) {
                            allShelfBookList.remove(info)
                            iterator.remove()
                            // Fired once per removed book; checkCounts is not called here.
                            onEditEventCb?.onDeleteBook(k.key)
                            break
                        }

                    }

                }
            }

        }

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderBaseBookItem {
        val layoutInflater = LayoutInflater.from(parent.context)
        when (viewType) {
            2 -> return ViewHolderRecommendBook(
                ItemBookRecommendBinding.inflate(layoutInflater, parent, false)
            )
            else ->
                return ViewHolderEditBook(
                    ItemBookEditBinding.inflate(layoutInflater, parent, false)
                )

        }


    }

    interface OnEditEvent {
        fun onSelectResult(counts: Int, ids: MutableList<Long>, selectAll: Boolean)
        fun onDeleteBook(gid: Long)
    }
}
