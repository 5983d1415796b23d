package com.ralrevo.book.basic

import android.view.View
import androidx.fragment.app.Fragment
import com.ralrevo.book.R
import com.ralrevo.book.widget.stateview.layout.SpiritEmptyView
import com.ralrevo.book.widget.stateview.layout.SpiritLoadingView
import com.ralrevo.book.widget.stateview.layout.SpiritRetryView

/**
 * Fragment with the loading, empty and retry pages over one content view.
 */
abstract class BaseFragment : Fragment() {

    private var stateLayer: StateViewLayer? = null

    /**
     * The view that the loading, empty and retry pages stand in for.
     */
    fun setStateView(view: View) {
        stateLayer = StateViewLayer(view)
    }

    fun showLoading() {
        stateLayer?.show(SpiritLoadingView())
    }

    fun showContent() {
        stateLayer?.showContent()
    }

    /**
     * imageId 0 keeps the empty page's own picture.
     */
    fun showEmpty(imageId: Int, text: String) {
        stateLayer?.show(SpiritEmptyView())?.apply {
            if (imageId != 0) setImage(R.id.iv_empty, imageId)
            setContent(R.id.tv_empty_content, text)
        }
    }

    fun showRetry() {
        stateLayer?.show(SpiritRetryView())
    }
}
