/*
 * Shows the shelf books in a checkable list, deletes the checked ones and keeps the delete button
 * and select-all box in step with the adapter's selection. initView wires the list, loads the
 * books from the view model once, then registers the adapter callback. The adapter reports
 * selection changes back through onSelectResult. Each deleted book is removed through the view
 * model and then BookShelfUpdate is signalled.
 */
package com.ralrevo.book.module.bookshelf

import android.annotation.SuppressLint
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrevo.book.basic.BaseViewModelActivity
import com.ralrevo.book.databinding.ActivityBookEditBinding
import com.ralrevo.book.flow.BookShelfUpdate
import com.ralrevo.book.utils.decoration.SpacesItemDecoration

class BookEditActivity : BaseViewModelActivity<BookShelfViewModel, ActivityBookEditBinding>() {
    override fun providerVMClass() = BookShelfViewModel::class.java
    var adapter = BookEditAdapter()
    override fun getViewBinding() = ActivityBookEditBinding.inflate(layoutInflater)

    override fun initView() {
        val linearLayoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(SpacesItemDecoration(16, 14))
        binding.selectAllBox.setOnClickListener {
            // Passes the box's new checked state; the adapter then reports back, and
            // onSelectResult overwrites the box from the computed selectAll.
            adapter.selectAll(binding.selectAllBox.isChecked)
        }
        val bookList = viewModel.getShelfBooks()
        adapter.setShelfBooksFromDB(bookList)
        binding.deleteButton.setOnClickListener {
            adapter.deleteBooks()
        }
        binding.cancelButton.setOnClickListener {
            finish()
        }
        adapter.setCallback(object : BookEditAdapter.OnEditEvent {
            override fun onDeleteBook(gid: Long) {
                viewModel.deleteBook(gid)
                // Runs once per deleted book and resets the label to drop the count.
                binding.deleteButton.text = "删除"
                BookShelfUpdate.updateBookShelf()
            }

            @SuppressLint("SetTextI18n")
            override fun onSelectResult(counts: Int, ids: MutableList<Long>, selectAll: Boolean) {
                // With 3 books checked the label becomes "删除(3)" and the button is clickable; with
                // 0 it shows the bare label and is not clickable.
                if (counts == 0) {
                    binding.deleteButton.text = "删除"
                    binding.deleteButton.isClickable = false
                } else {
                    binding.deleteButton.text = "删除(${counts})"
                    binding.deleteButton.isClickable = true
                }
                // selectAll is true only when every book is checked, so unchecking one row also
                // clears the box.
                binding.selectAllBox.isChecked = selectAll
            }

        })

    }

    override fun initData() {

    }


}
