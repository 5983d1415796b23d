/*
 * Error state that shows the spirit_error_view layout. Its attach and detach hooks only defer to
 * the base class, so text or images are set through the inherited helpers.
 */
package com.ralrevo.book.widget.stateview.layout

import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.ralrevo.book.R
import com.ralrevo.book.widget.stateview.IStateView

class SpiritErrorView(
    @DrawableRes private val imageId: Int = R.drawable.ic_page_empty,
    @StringRes private val textId: Int = R.string.str_data_error
) : IStateView() {

    private var ivLoading: ImageView? = null

    override fun onAttach(view: View) {
        super.onAttach(view)
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
    }

    /**
     * Layout for this state.
     */
    override fun setLayoutRes(): Int = R.layout.spirit_error_view
}
