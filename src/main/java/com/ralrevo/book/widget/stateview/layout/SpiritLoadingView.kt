/*
 * Loading state that plays an animated drawable. onAttach finds iv_loading and builds a new image
 * loader that can decode GIFs. It then enqueues the anim_page_loading drawable into that view.
 * onDetach passes the same ImageView to clearImg.
 */
package com.ralrevo.book.widget.stateview.layout

import android.os.Build
import android.view.View
import android.widget.ImageView
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import com.ralrevo.book.R
import com.ralrevo.book.utils.ext.clearImg
import com.ralrevo.book.widget.stateview.IStateView

class SpiritLoadingView : IStateView() {

    private var ivLoading: ImageView? = null

    override fun onAttach(view: View) {
        super.onAttach(view)
        // If the layout has no iv_loading, this stays null and no animation is loaded.
        ivLoading = view.findViewById(R.id.iv_loading)
        ivLoading?.let {
            // GIF decoding: ImageDecoder on API 28+, otherwise the legacy GIF decoder
            val loader = ImageLoader.Builder(it.context)
                .componentRegistry(
                    ComponentRegistry.Builder().apply {
                        add(if (Build.VERSION.SDK_INT >= 28) ImageDecoderDecoder(it.context) else GifDecoder())
                    }.build()
                )
                .build()
            val request = ImageRequest.Builder(it.context)
                .data(R.drawable.anim_page_loading)
                .target(it)
                .build()
            // Loading is asynchronous, so the frame appears after onAttach returns.
            loader.enqueue(request)
        }
    }

    override fun onDetach(view: View) {
        super.onDetach(view)

        // Acts on the ImageView kept from the last attach, not on the view passed in.
        ivLoading?.let {
            it.clearImg()
        }
    }

    override fun setLayoutRes(): Int = R.layout.spirit_loading_view
}
