/*
 * Abstract base for bookshelf row holders. Subclasses fill the row in bindData from a
 * NovelShelfBookInfo and an optional checked flag, and can report onClose to whatever listener
 * setEventListener stored in onEventCb.
 */
package com.ralrevo.book.module.bookshelf.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralrevo.book.module.bookshelf.NovelShelfBookInfo

abstract class ViewHolderBaseBookItem(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var onEventCb: OnEvent? = null

    fun setEventListener(listen: OnEvent) {
        this.onEventCb = listen
    }

    abstract fun bindData(book: NovelShelfBookInfo?, checked: Boolean?)

    //有一些event需要与外界沟通
    interface OnEvent {
        fun onClose()
    }

}
