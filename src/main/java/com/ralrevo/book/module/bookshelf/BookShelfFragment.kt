/*
 * Shows the bookshelf through a BookShelfAdapter and fills it from BookShelfViewModel. initView
 * sets up the RecyclerView, the more-menu popup and item clicks, then loads the shelf books.
 * initData observes the recommended books and reloads the shelf whenever BookShelfUpdate emits a
 * positive value. The shelf is reloaded again each time the fragment becomes visible. Tapping a
 * shelf book opens it through the view model, and tapping the empty row switches to the book city
 * tab.
 */
package com.ralrevo.book.module.bookshelf

import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.baidu.searchbox.discovery.novel.database.NovelBookInfo
import com.lxj.xpopup.XPopup
import com.ralrevo.book.basic.BaseViewModelFragment
import com.ralrevo.book.databinding.FragmentBookshelfBinding
import com.ralrevo.book.entity.ShelfBook
import com.ralrevo.book.flow.BookShelfUpdate
import com.ralrevo.book.flow.MainTab
import com.ralrevo.book.utils.decoration.SpacesItemDecoration

import kotlinx.coroutines.launch

class BookShelfFragment : BaseViewModelFragment<BookShelfViewModel, FragmentBookshelfBinding>() {

    companion object {
        @Suppress("unused")
        fun newInstance(position: Int) = BookShelfFragment().apply {
            arguments = Bundle().apply {
                putInt("position", position)
            }
        }
    }

    private val mHandler = Handler(Looper.getMainLooper())

    var adapter: BookShelfAdapter = BookShelfAdapter()

    override fun initData() {
        viewModel.recommendBooks.observe(viewLifecycleOwner) { if (it != null) adapter.setRecommendBooks(it) }
        viewModel.loadRecommendBooks()

        lifecycleScope.launch {
            // Collected in the fragment's lifecycleScope rather than the view's. Values of zero or
            // less are ignored.
            BookShelfUpdate.updateBookShelf.collect {
                if (it>0) {
                    val books: List<ShelfBook> = viewModel.getShelfBooks()
                    adapter.setShelfBooksFromDB(books)

                }
            }
        }

    }


    override fun initView() {
        binding.ivMore.setOnClickListener {
            // Shows MoreMenuPopup through XPopup when ivMore is tapped. The popup is skipped if
            // there is no context.
            XPopup.Builder(context)
                .d(-14)
                .b(binding.ivMore)
                .a(getContext()?.let { MoreMenuPopup(it) })
                .E()

        }

        val layoutManager = LinearLayoutManager(context)
        binding.rvBookShelf.layoutManager = layoutManager
        binding.rvBookShelf.adapter = adapter
        binding.rvBookShelf.addItemDecoration(SpacesItemDecoration(16, 14))

        // Gives the adapter its context, which it passes on to the feed adapter for ad views.
        context?.let { adapter.setContext(it) }

        adapter.setOnItemClickListener(object : BookShelfAdapter.OnItemClickListener {
            override fun onClick(position: Int) {
                val bookInfo = adapter.getBookInfo(position)

                // Shelf rows always carry shelfBookFromDB, because setShelfBooksFromDB sets it.
                // Only books whose gid is greater than 0 are opened.
                if (bookInfo.type == NovelShelfBookType.TYPE_SHELF_BOOK &&
                    bookInfo.shelfBookFromDB?.gid!! > 0
                ) {
                    val myBookInfo = NovelBookInfo()
                    myBookInfo.gid = bookInfo.shelfBookFromDB?.gid!!
                    myBookInfo.name = bookInfo.shelfBookFromDB?.bookname
                    myBookInfo.coverUrl = bookInfo.shelfBookFromDB?.bookcoverurl

                    viewModel.openBook(context, myBookInfo)
                }

                if (bookInfo.type == NovelShelfBookType.TYPE_EMPTY_BOOK) {
                    MainTab.instance.jumpBookCityTab()
                }
            }
        })

        val books: List<ShelfBook> = viewModel.getShelfBooks()
        adapter.setShelfBooksFromDB(books)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Runs on show and hide transactions, so the shelf is read again every time the fragment
        // is shown.
        if (hidden.not()) {
            val books: List<ShelfBook> = viewModel.getShelfBooks()
            adapter.setShelfBooksFromDB(books)
        }
    }

    override fun getViewBinding(): FragmentBookshelfBinding {
        return FragmentBookshelfBinding.inflate(layoutInflater)
    }

    override fun providerVMClass(): Class<BookShelfViewModel> = BookShelfViewModel::class.java
}
