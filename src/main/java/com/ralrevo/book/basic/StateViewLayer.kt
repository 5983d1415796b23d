package com.ralrevo.book.basic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ralrevo.book.widget.stateview.IStateView

/**
 * Shows a state page (loading, empty, retry) in place of one content view. On first use the
 * content view is moved into a FrameLayout that takes its place, size and id in the parent; a
 * state page is laid over it there while the content is hidden.
 */
internal class StateViewLayer(private val content: View) {

    private var frame: FrameLayout? = null
    private var stateView: IStateView? = null

    private fun frame(): FrameLayout {
        frame?.let { return it }
        val parent = content.parent as ViewGroup
        val index = parent.indexOfChild(content)
        val params = content.layoutParams
        parent.removeViewAt(index)
        val wrapper = FrameLayout(content.context)
        // Constraints of the siblings keep pointing at the same id; the content saves its own
        // state, so the wrapper does not.
        wrapper.id = content.id
        wrapper.isSaveEnabled = false
        parent.addView(wrapper, index, params)
        wrapper.addView(
            content,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        frame = wrapper
        return wrapper
    }

    fun show(state: IStateView): IStateView {
        val wrapper = frame()
        removeState()
        val view = LayoutInflater.from(content.context).inflate(state.setLayoutRes(), wrapper, false)
        wrapper.addView(view)
        state.onAttach(view)
        stateView = state
        content.visibility = View.GONE
        return state
    }

    fun showContent() {
        removeState()
        content.visibility = View.VISIBLE
    }

    private fun removeState() {
        val state = stateView ?: return
        state.view?.let {
            frame?.removeView(it)
            state.onDetach(it)
        }
        stateView = null
    }
}
