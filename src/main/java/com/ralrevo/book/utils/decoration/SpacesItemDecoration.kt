package com.ralrevo.book.utils.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralrevo.book.utils.ext.dp2px

/**
 * Spacing around the rows of a vertical list, in dp: horizontal on the left and right of every
 * row, vertical below every row and above the first one.
 */
class SpacesItemDecoration(private val horizontal: Int, private val vertical: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val context = parent.context
        val h = context.dp2px(horizontal.toFloat())
        val v = context.dp2px(vertical.toFloat())
        outRect.left = h
        outRect.right = h
        outRect.bottom = v
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = v
        }
    }
}
