/*
 * Drives the bookshelf RecyclerView, whose list is always rebuilt in this order: feed ads, then
 * shelf books, then one recommendation row if it holds any books, then one empty-book row at the
 * end. Each setter replaces only its own source list, then rebuilds mAllShelfBookList from all
 * three sources and calls notifyDataSetChanged. removeAd does the same rebuild with the ads
 * dropped, and the feed adapter's event callback triggers it too. The three book kinds get their
 * own view types and holders, and FeedAdAdapter handles the view types, holders and binding for
 * ads.
 */
package com.ralrevo.book.module.bookshelf

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.baidu.searchbox.discovery.novel.database.NovelBookInfo
import com.ralrevo.book.bean.BookUpdateStatusBean
import com.ralrevo.book.bean.FeedAdBean
import com.ralrevo.book.databinding.ItemBookEmptyBinding
import com.ralrevo.book.databinding.ItemBookRecommendBinding
import com.ralrevo.book.databinding.ItemBookShelfBinding
import com.ralrevo.book.entity.ShelfBook
import com.ralrevo.book.module.bookshelf.viewholder.ViewHolderBaseBookItem
import com.ralrevo.book.module.bookshelf.viewholder.ViewHolderEmptyBook
import com.ralrevo.book.module.bookshelf.viewholder.ViewHolderRecommendBook
import com.ralrevo.book.module.bookshelf.viewholder.ViewHolderShelfBook
import com.ralrevo.book.utils.BDNovelUtil

import app.bookshelf.FeedAdAdapter

import json.JsonConverter

class BookShelfAdapter : RecyclerView.Adapter<ViewHolderBaseBookItem>() {

    private var context: Context? = null
    private var listener: OnItemClickListener? = null
    /**
     * A single shared recommendation row; its type is reset on every rebuild, and it is added only
     * while recommendBooks is non-empty.
     */
    private val recommendBookInfo: NovelShelfBookInfo = NovelShelfBookInfo()

    /**
     * Source lists: mShelfBookInfo and mAdInfos keep their entries between rebuilds, while
     * mAllShelfBookList is the flattened list that counting, typing and binding read by position.
     */
    private val mShelfBookInfo = ArrayList<NovelShelfBookInfo>()
    private val mAdInfos = ArrayList<NovelShelfBookInfo>()
    private val mAllShelfBookList = ArrayList<NovelShelfBookInfo>()
    private val feedAdapter = FeedAdAdapter()

    interface OnItemClickListener {
        fun onClick(position: Int)
    }

    init {
        // Any event from the feed adapter drops every ad at once.
        feedAdapter.setEventCallback {
            removeAd()
        }
    }

    /**
     * Removes the first empty-book row and appends a new one. The break stops iterating straight
     * after the remove, which keeps the loop from failing on a changed list. Callers clear the
     * list first, so the result is exactly one empty row, placed last.
     */
    private fun setEmptyBooks() {
        for (info in mAllShelfBookList) {
            if (info.type == NovelShelfBookType.TYPE_EMPTY_BOOK) {
                mAllShelfBookList.remove(info)
                break
            }
        }

        val emptyBook = NovelShelfBookInfo()
        emptyBook.type = NovelShelfBookType.TYPE_EMPTY_BOOK
        mAllShelfBookList.add(emptyBook)
    }

    fun getBookInfo(position: Int): NovelShelfBookInfo {
        // Throws for a position outside 0 until getItemCount().
        return mAllShelfBookList[position]
    }

    override fun getItemCount(): Int {
        return mAllShelfBookList.size
    }


    override fun getItemViewType(position: Int): Int {
        val bookInfo = mAllShelfBookList[position]

        if (bookInfo.type == NovelShelfBookType.TYPE_RECOMMEND_BOOK)
            return NovelShelfBookType.TYPE_RECOMMEND_BOOK

        if (bookInfo.type == NovelShelfBookType.TYPE_SHELF_BOOK)
            return NovelShelfBookType.TYPE_SHELF_BOOK

        if (bookInfo.type == NovelShelfBookType.TYPE_EMPTY_BOOK)
            return NovelShelfBookType.TYPE_EMPTY_BOOK

        // Ad entries get their view type from the feed adapter, based on the ad bean rather than
        // on the stored type.
        return feedAdapter.getItemType(bookInfo.adInfo)
    }

    /**
     * Drops all ad items and rebuilds the list from shelf and recommended books.
     */
    fun removeAd() {
        mAdInfos.clear()
        mAllShelfBookList.clear()
        for (bookInfo in mShelfBookInfo) {
            mAllShelfBookList.add(bookInfo)
        }

        if (recommendBookInfo.recommendBooks.size > 0) {
            recommendBookInfo.type = NovelShelfBookType.TYPE_RECOMMEND_BOOK
            mAllShelfBookList.add(recommendBookInfo)
        }
        setEmptyBooks()
        this.notifyDataSetChanged()
    }

    /**
     * Example: with 2 ads, 3 shelf books and 4 recommended books, positions 0–1 are ads, 2–4 are
     * shelf books, 5 is the recommendation row and 6 is the empty row, so the count is 7. An empty
     * ads list leaves no ad rows.
     */
    fun setAdInfo(ads: List<FeedAdBean>) {
        mAdInfos.clear()
        ads.forEach {
            val bean = NovelShelfBookInfo()
            bean.type = feedAdapter.getItemType(it)
            bean.adInfo = it
            mAdInfos.add(bean)
        }

        mAllShelfBookList.clear()

        for (bookInfo in mAdInfos) {
            mAllShelfBookList.add(bookInfo)
        }
        for (bookInfo in mShelfBookInfo) {
            mAllShelfBookList.add(bookInfo)
        }
        if (recommendBookInfo.recommendBooks.size > 0) {
            recommendBookInfo.type = NovelShelfBookType.TYPE_RECOMMEND_BOOK
            mAllShelfBookList.add(recommendBookInfo)
        }
        setEmptyBooks()
        notifyDataSetChanged()
    }

    fun setContext(context: Context) {
        this.context = context
        feedAdapter.setContext(context)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener;
    }

    /**
     * Copies the books into the shared row. An empty list makes the rebuild skip the
     * recommendation row.
     */
    fun setRecommendBooks(bookList: List<NovelBookInfo>) {
        recommendBookInfo.type = NovelShelfBookType.TYPE_RECOMMEND_BOOK
        recommendBookInfo.recommendBooks.clear()
        for (newBookInfo in bookList) {
            recommendBookInfo.recommendBooks.add(newBookInfo)
        }

        mAllShelfBookList.clear()

        for (bookInfo in mAdInfos) {
            mAllShelfBookList.add(bookInfo)
        }
        for (bookInfo in mShelfBookInfo) {
            mAllShelfBookList.add(bookInfo)
        }
        if (recommendBookInfo.recommendBooks.size > 0) {
            recommendBookInfo.type = NovelShelfBookType.TYPE_RECOMMEND_BOOK
            mAllShelfBookList.add(recommendBookInfo)
        }
        setEmptyBooks()
        notifyDataSetChanged()
    }

    /**
     * Wraps each ShelfBook without copying it, so the fill-in below changes the caller's objects.
     * The lookup runs on the calling thread, once per matching book.
     */
    fun setShelfBooksFromDB(bookList: List<ShelfBook>) {
        mShelfBookInfo.clear()
        for (bookItem in bookList) {
            val bookInfo = NovelShelfBookInfo()

            bookInfo.shelfBookFromDB = bookItem

            // Missing cover or empty status: refresh the book's details
            if (bookInfo.shelfBookFromDB?.bookcoverurl?.isEmpty() == true || bookInfo.shelfBookFromDB?.extra1 == "{}") {
                // A null cover does not start this lookup, because of the == true check. If
                // getData returns null, the book is kept unchanged.
                val novelBookInfo = BDNovelUtil.getData(bookInfo.shelfBookFromDB!!.gid.toString())
                if (novelBookInfo != null) {
                    bookInfo.shelfBookFromDB?.bookcoverurl = novelBookInfo.coverImage
                    bookInfo.shelfBookFromDB?.bookupdatetime = novelBookInfo.lastupdate?.toLong()
                    bookInfo.shelfBookFromDB?.booknewchapter = novelBookInfo.lastchaptitle

                    val status = BookUpdateStatusBean().also {
                        it.status  = novelBookInfo.status
                        it.chapter_count = novelBookInfo.chapter_count
                    }
                    // Replaces the "{}" placeholder in extra1 with the fetched status and chapter
                    // count, serialized as JSON.
                    val detail = JsonConverter().toJson(status)
                    bookInfo.shelfBookFromDB?.extra1 = detail

                }
            }
            bookInfo.type = NovelShelfBookType.TYPE_SHELF_BOOK
            mShelfBookInfo.add(bookInfo)
        }

        mAllShelfBookList.clear()

        for (bookInfo in mAdInfos) {
            mAllShelfBookList.add(bookInfo)
        }
        for (bookInfo in mShelfBookInfo) {
            mAllShelfBookList.add(bookInfo)
        }
        if (recommendBookInfo.recommendBooks.size > 0) {
            recommendBookInfo.type = NovelShelfBookType.TYPE_RECOMMEND_BOOK
            mAllShelfBookList.add(recommendBookInfo)
        }
        setEmptyBooks()
        notifyDataSetChanged()
    }


    /**
     * The click and close handlers capture the position at bind time. Every data change calls
     * notifyDataSetChanged, which binds the rows again with fresh positions.
     */
    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(holder: ViewHolderBaseBookItem, position: Int) {
        val bookInfo = mAllShelfBookList[position]

        if (feedAdapter.isFeed(bookInfo.type)) {
            feedAdapter.onBindViewHolder(getItemViewType(position), holder, bookInfo.adInfo)
        } else {
            holder.bindData(bookInfo, null)

            holder.itemView.setOnClickListener {
                if (listener != null) {
                    listener!!.onClick(position)
                }
            }
            holder.setEventListener(object : ViewHolderBaseBookItem.OnEvent {
                // Reads the entry at the captured position again, and removes the ads only if that
                // entry is a feed item.
                override fun onClose() {
                    val bean = mAllShelfBookList[position]
                    if (feedAdapter.isFeed(bean.type)) {
                        removeAd()
                    }
                }

            })
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolderBaseBookItem {
        val inflater = LayoutInflater.from(parent.context)
        // Views are inflated without being attached, because RecyclerView attaches them itself.
        // Any view type outside the three book types goes to the feed adapter.
        when (viewType) {
            NovelShelfBookType.TYPE_EMPTY_BOOK -> {
                val binding = ItemBookEmptyBinding.inflate(inflater, parent, false)
                return ViewHolderEmptyBook(binding)
            }

            NovelShelfBookType.TYPE_RECOMMEND_BOOK -> {
                val binding = ItemBookRecommendBinding.inflate(inflater, parent, false)
                return ViewHolderRecommendBook(binding)
            }

            NovelShelfBookType.TYPE_SHELF_BOOK -> {
                val binding = ItemBookShelfBinding.inflate(inflater, parent, false)
                return ViewHolderShelfBook(binding)
            }

            else -> {
                return feedAdapter.createHolder(viewType, parent)
            }
        }
    }
}
