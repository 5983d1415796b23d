package com.ralrevo.book.module.bookshelf.viewholder

import com.ralrevo.book.databinding.ItemBookEmptyBinding
import com.ralrevo.book.module.bookshelf.NovelShelfBookInfo

/**
 * The "add a book" placeholder at the end of the shelf. It shows only its fixed add icon; a tap
 * is handled by the adapter's row click, which switches to the book city tab.
 */
class ViewHolderEmptyBook(val binding: ItemBookEmptyBinding) :
    ViewHolderBaseBookItem(binding.root) {

    override fun bindData(book: NovelShelfBookInfo?, checked: Boolean?) {
    }
}
