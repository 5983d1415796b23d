package com.ralrevo.book.module.yqw

import android.view.View
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralrevo.book.R
import com.ralrevo.book.bean.YQWBean
import com.ralrevo.book.constants.IMG_HEAD
import com.ralrevo.book.utils.H5JumpUtil

/**
 * Binds one YQWBean to item_main_yqw. Images, title and subtitle are cleared when their field is null;
 * the button text is set only when its field is non-null.
 */
class YQWAdapter : BaseQuickAdapter<YQWBean, BaseViewHolder>(R.layout.item_main_yqw) {

    override fun convert(holder: BaseViewHolder, item: YQWBean) {
        val ivShow = holder.getView<ImageView>(R.id.iv_show)
        // Only the first exp entry is used. The elvis branch clears the view when the url is
        // absent, because a recycled holder would otherwise still show an earlier row's image.
        item.exp?.get(0)?.let { url ->
            val imageLoader = Coil.imageLoader(ivShow.context)
            // Relative paths are resolved against IMG_HEAD
            val data = if (!url.startsWith("http") && !url.startsWith("file://")) IMG_HEAD + url else url
            val builder = ImageRequest.Builder(ivShow.context).data(data).target(ivShow)
            builder.crossfade(true)
            // iv_show alone shows ic_default while loading and on failure; iv_pic and iv_logo set
            // neither drawable.
            builder.placeholder(R.drawable.ic_default)
            builder.error(R.drawable.ic_default)
            imageLoader.enqueue(builder.build())
        } ?: ivShow.setImageDrawable(null)
        val ivPic = holder.getView<ImageView>(R.id.iv_pic)
        item.ctive?.img?.imgUrl?.let { url ->
            val imageLoader = Coil.imageLoader(ivPic.context)
            val data = if (!url.startsWith("http") && !url.startsWith("file://")) IMG_HEAD + url else url
            val builder = ImageRequest.Builder(ivPic.context).data(data).target(ivPic)
            builder.crossfade(true)
            // The radii run top-left, top-right, bottom-left, bottom-right in pixels, so only the
            // top corners are rounded by 6.
            builder.transformations(RoundedCornersTransformation(6f, 6f, 0f, 0f))
            imageLoader.enqueue(builder.build())
        } ?: ivPic.setImageDrawable(null)
        val ivLogo = holder.getView<ImageView>(R.id.iv_logo)
        item.ctive?.qrcode?.imgUrl?.let { url ->
            val imageLoader = Coil.imageLoader(ivLogo.context)
            val data = if (!url.startsWith("http") && !url.startsWith("file://")) IMG_HEAD + url else url
            val builder = ImageRequest.Builder(ivLogo.context).data(data).target(ivLogo)
            builder.crossfade(true)
            // All four corners are rounded by 6 pixels, unlike iv_pic, which keeps square bottom
            // corners.
            builder.transformations(RoundedCornersTransformation(6f, 6f, 6f, 6f))
            imageLoader.enqueue(builder.build())
        } ?: ivLogo.setImageDrawable(null)
        // Null fields are bound as empty strings so recycled rows don't keep earlier text.
        holder.setText(R.id.tv_title, item.ctive?.title ?: "")
        holder.setText(R.id.tv_subtitle, item.ctive?.subtitle ?: "")
        item.ctive?.btnDesc?.let {
            holder.setText(R.id.btn_play, it)
        }
        // The listener is set again on every bind, so it always captures the item currently shown
        // in this holder.
        holder.getView<View>(R.id.cl_root).setOnClickListener {
            item.clc?.get(0)?.let { url ->
                val imageLoader = Coil.imageLoader(ivShow.context)
                val data = if (!url.startsWith("http") && !url.startsWith("file://")) IMG_HEAD + url else url
                val builder = ImageRequest.Builder(ivShow.context).data(data).target(ivShow)
                builder.crossfade(true)
                builder.placeholder(R.drawable.ic_default)
                builder.error(R.drawable.ic_default)
                imageLoader.enqueue(builder.build())
            }
            // The page opens only when a url is present; a null title is passed as an empty string.
            item.ctive?.url?.let { url ->
                H5JumpUtil.jumpYQWH5(context, item.ctive?.title ?: "", url, false)
            }
        }
    }
}
