/*
 * Binds read-history records to list rows, showing a rounded cover image loaded asynchronously by
 * Coil plus the book name and current chapter. The cover comes from the record when non-empty,
 * otherwise from book data looked up by gid.
 */
package com.ralrevo.book.module.history

import android.text.TextUtils
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralrevo.book.R
import com.ralrevo.book.bean.SearchBoxDownload
import com.ralrevo.book.constants.IMG_HEAD
import com.ralrevo.book.utils.BDNovelUtil

class ReadHistoryAdapter : BaseQuickAdapter<SearchBoxDownload, BaseViewHolder>(R.layout.item_read_history) {

    override fun convert(holder: BaseViewHolder, item: SearchBoxDownload) {
        val imgView = holder.getView<ImageView>(R.id.iv_icon)
        // The lookup may return null, leaving the cover path empty.
        val book = BDNovelUtil.getData(item.gid.toString())
        var imgUrl = book?.coverImage ?: ""
        // The record's own cover URL overrides the looked-up one.
        if (!TextUtils.isEmpty(item.bookcoverurl)) {
            imgUrl = item.bookcoverurl ?: ""
        }
        val loader = Coil.imageLoader(imgView.context)
        val request = ImageRequest.Builder(imgView.context)
            .data(
                if (imgUrl.startsWith("http") || imgUrl.startsWith("file://")) imgUrl
                else IMG_HEAD + imgUrl
            )
            .target(imgView)
            .apply { crossfade(true);transformations(RoundedCornersTransformation(6f,6f,6f,6f));placeholder(
                R.drawable.ic_default);error(R.drawable.ic_default) }
            .build()
        // The load runs asynchronously; the placeholder shows meanwhile and the error drawable on
        // failure.
        loader.enqueue(request)
        holder.setText(R.id.tv_book_name, item.bookname)
        holder.setText(R.id.tv_chapter_name, item.bookcurrentchapter)
    }
}
