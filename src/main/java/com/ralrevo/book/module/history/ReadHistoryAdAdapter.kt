/*
 * Binds the two kinds of history list item: type 1 shows a book's cover, title and chapter, and
 * type 2 shows an express feed ad. For a book, the cover comes from the local record when it is
 * set, otherwise from BDNovelUtil's data for that gid. A relative path gets IMG_HEAD prefixed
 * before Coil loads it with rounded corners. For an ad, convert registers dislike, display and
 * video listeners and then calls render. The ad view is placed in the item's frame only once
 * onRenderSuccess reports its size, and choosing dislike removes the ad item from the list.
 */
package com.ralrevo.book.module.history

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.GMDislikeCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralrevo.book.R
import com.ralrevo.book.bean.ReadHistoryBean
import com.ralrevo.book.constants.IMG_HEAD
import com.ralrevo.book.utils.BDNovelUtil
import com.ralrevo.book.utils.ext.getScreenWidth
import viewext.removeSelf

open class ReadHistoryAdAdapter : BaseMultiItemQuickAdapter<ReadHistoryBean, BaseViewHolder>() {

    init {
        // These numbers are the values matched against ReadHistoryBean.itemType in convert; an
        // item of any other type gets no layout.
        addItemType(1, R.layout.item_read_history)
        addItemType(2, R.layout.item_read_history_ad)
    }

    override fun convert(holder: BaseViewHolder, item: ReadHistoryBean) {
        if (item.itemType == 1) {
            item.localBean?.let { record ->
                val ivIcon = holder.getView<ImageView>(R.id.iv_icon)
                // Looked up on every bind but used only when the local cover is blank.
                val remoteData = BDNovelUtil.getData(record.gid.toString())
                var logoUrl = remoteData?.coverImage ?: ""
                // 本地优先
                if (!TextUtils.isEmpty(record.bookcoverurl)) logoUrl = record.bookcoverurl ?: ""
                val loader = Coil.imageLoader(ivIcon.context)
                // 相对路径补全图片域名
                val url = if (!logoUrl.startsWith("http") && !logoUrl.startsWith("file://")) IMG_HEAD + logoUrl else logoUrl
                val builder = ImageRequest.Builder(ivIcon.context).data(url).target(ivIcon)
                builder.crossfade(true)
                // The same 6f radius on every corner. Placeholder and error share one drawable, so
                // a failed load looks the same as a pending one.
                builder.transformations(RoundedCornersTransformation(6f, 6f, 6f, 6f))
                builder.placeholder(R.drawable.ic_default)
                builder.error(R.drawable.ic_default)
                loader.enqueue(builder.build())
                holder.setText(R.id.tv_book_name, record.bookname)
                holder.setText(R.id.tv_chapter_name, record.bookcurrentchapter)
            }
        } else if (item.itemType == 2) {
            item.adBean?.let { ad ->
                val flExpress: FrameLayout = holder.getView(R.id.iv_listitem_express)
                // Non-express ads get nothing bound, so the frame keeps whatever the layout
                // inflates.
                if (ad.isExpressAd) {
                    try {
                        //dislike设置
                        if (ad.hasDislike()) {
                            // context is cast to Activity for the dislike dialog; a failed cast is
                            // caught by the catch below, and the ad then gets no listeners.
                            ad.setDislikeCallback(
                                context as Activity,
                                object : GMDislikeCallback {
                                    override fun onSelected(position: Int, value: String?) {
                                        // layoutPosition is read when the user picks an option, so
                                        // it gives the item's current place even after earlier
                                        // removals.
                                        removeAt(holder.layoutPosition)
                                        notifyDataSetChanged()
                                    }

                                    override fun onShow() {

                                    }

                                    override fun onCancel() {
                                        Log.d("Novel", "dislike 点击了取消")
                                    }

                                    override fun onRefuse() {

                                    }
                                })
                        }
                        //设置展示监听回调
                        ad.setNativeAdListener(object : GMNativeExpressAdListener {
                            override fun onAdClick() {
                                Log.d("Novel", "onAdClick")
                            }

                            override fun onAdShow() {
                                Log.d("Novel", "onAdShow")
                            }

                            // A failed render only logs, and the frame stays without an ad view.
                            override fun onRenderFail(view: View, msg: String, code: Int) {
                                Log.d(
                                    "Novel",
                                    "onRenderFail   code=$code,msg=$msg"
                                )
                            }

                            override fun onRenderSuccess(width: Float, height: Float) {
                                Log.d("Novel", "onRenderSuccess")
                                flExpress.let {
                                    val adView: View? = ad.expressView
                                    val expressSizeWidth: Int
                                    val expressSizeHeight: Int
                                    // -1 and -2 equal MATCH_PARENT and WRAP_CONTENT, so a size
                                    // given that way is passed through as layout params.
                                    if (width == -1f && height == -2f) {
                                        expressSizeWidth = FrameLayout.LayoutParams.MATCH_PARENT
                                        expressSizeHeight = FrameLayout.LayoutParams.WRAP_CONTENT
                                    } else {
                                        // Otherwise the ad fills the screen width and keeps the
                                        // reported ratio. For example, width 300 and height 200 on
                                        // a 1080 px screen give 1080 * 200 / 300 = 720 px high.
                                        expressSizeWidth = getScreenWidth(context)
                                        expressSizeHeight = (expressSizeWidth * height / width).toInt()
                                    }

                                    if (adView != null) {
                                        // Detached first because a view can have only one parent
                                        // and a rebind may find it still attached elsewhere;
                                        // clearing the frame keeps a recycled holder from showing
                                        // two ads.
                                        adView.removeSelf()
                                        val layoutParams =
                                            FrameLayout.LayoutParams(
                                                expressSizeWidth,
                                                expressSizeHeight
                                            )
                                        flExpress.removeAllViews()
                                        flExpress.addView(adView, layoutParams)
                                    }
                                }
                            }
                        })
                        //视频素材监听器
                        ad.setVideoListener(object : GMVideoListener {
                            override fun onVideoStart() {
                                Log.d("Novel", "onVideoStart")
                            }

                            override fun onVideoPause() {
                                Log.d("Novel", "onVideoPause")
                            }

                            override fun onVideoResume() {
                                Log.d("Novel", "onVideoResume")
                            }

                            override fun onVideoCompleted() {
                                Log.d("Novel", "onVideoCompleted")
                            }

                            override fun onVideoError(adError: AdError) {
                                Log.d("Novel", "onVideoError")
                            }
                        })
                        // Called last, so that every listener is already in place when rendering
                        // reports back.
                        ad.render()
                    } catch (e: Exception) {
                        // Any exception from the setup or from render is only printed, and the
                        // item stays without an ad view.
                        e.printStackTrace()
                    }
                }
            }
        }

    }
}
