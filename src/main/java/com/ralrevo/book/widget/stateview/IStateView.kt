/*
 * Base class for a screen-state layout. setLayoutRes names the layout, and onAttach stores its
 * root view. The chainable helpers then look up children by id and change them. Before onAttach,
 * or for an id that is not found, each helper quietly does nothing.
 */
package com.ralrevo.book.widget.stateview

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes

abstract class IStateView {
    /**
     * Stays null until onAttach; onDetach leaves it set.
     */
    var view: View? = null

    open fun onAttach(view: View) {
        this.view = view
    }

    open fun onDetach(view: View) {

    }

    @LayoutRes
    abstract fun setLayoutRes(): Int

    /**
     * 设置文字
     */
    fun setContent(id: Int, text: String): IStateView {
        // Returns this so calls can be chained, for example setContent(...).setImage(...).
        view?.findViewById<TextView>(id)?.text = text
        return this
    }

    fun setContent(id: Int, @StringRes resText: Int): IStateView {
        view?.findViewById<TextView>(id)?.setText(resText)
        return this
    }

    /**
     * 设置图片
     */
    fun setImage(id: Int, @DrawableRes resImage: Int): IStateView {
        view?.findViewById<ImageView>(id)?.setImageResource(resImage)
        return this
    }

    fun setOnViewClickListener(id: Int, onClick: (View) -> Unit): IStateView {
        view?.findViewById<View>(id)?.setOnClickListener { onClick(it) }
        return this
    }

    fun <T : View?> getView(id: Int): T? = view?.findViewById(id)
}
