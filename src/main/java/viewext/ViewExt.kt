package viewext

import android.view.View
import android.view.ViewGroup

/**
 * Takes the view out of its parent, so it can be added elsewhere; does nothing without a parent.
 */
fun View.removeSelf() {
    (parent as? ViewGroup)?.removeView(this)
}
