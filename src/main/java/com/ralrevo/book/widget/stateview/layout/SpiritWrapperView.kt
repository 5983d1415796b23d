/*
 * Shows any layout the caller supplies, keeping the base attach and detach behaviour.
 */
package com.ralrevo.book.widget.stateview.layout

import com.ralrevo.book.widget.stateview.IStateView

class SpiritWrapperView(private val layoutRes: Int) : IStateView() {

    override fun setLayoutRes(): Int = layoutRes
}
