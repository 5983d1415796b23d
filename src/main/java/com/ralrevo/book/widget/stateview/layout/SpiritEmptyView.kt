/*
 * Empty-data state that shows the spirit_empty_view layout. Attaching and detaching only run the
 * base behaviour, which stores the root view.
 */
package com.ralrevo.book.widget.stateview.layout

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.ralrevo.book.R
import com.ralrevo.book.widget.stateview.IStateView

class SpiritEmptyView(
    @DrawableRes private val imageId: Int = R.drawable.ic_page_empty,
    @StringRes private val textId: Int = R.string.str_data_empty
) : IStateView() {

    override fun onAttach(view: View) {
        super.onAttach(view)
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
    }

    /**
     * Layout for this state.
     */
    override fun setLayoutRes(): Int = R.layout.spirit_empty_view
}
