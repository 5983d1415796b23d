// Stands for the reading engine's list for the vertical "shift page" reading mode
// (org.geometerplus.zlibrary.ui.android.view.ShiftPageListView): a plain ListView that also keeps
// its last scroll state, which the SDK's FlipListView and ShiftPageViewController read and set.
package org.geometerplus.zlibrary.ui.android.view;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.ListView;

/** The page list of the scroll reading mode. */
public class ShiftPageListView extends ListView {
    private int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    private AbsListView.OnScrollListener scrollListener;

    public ShiftPageListView(Context context) {
        super(context);
        super.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                scrollState = state;
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(view, state);
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (scrollListener != null) {
                    scrollListener.onScroll(view, first, visible, total);
                }
            }
        });
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        this.scrollListener = listener;
    }

    /** The last scroll state (AbsListView.OnScrollListener.SCROLL_STATE_*). */
    public int getScrollState() {
        return scrollState;
    }

    public void setScrollState(int state) {
        this.scrollState = state;
    }

    /** Applies a setSelection at once: lays the rows out now instead of on the next frame. */
    public void a() {
        if (getAdapter() != null) {
            layoutChildren();
        }
    }

    /** Redraws every row, e.g. after pages were removed from the adapter. */
    public void refresh() {
        invalidateViews();
    }
}
