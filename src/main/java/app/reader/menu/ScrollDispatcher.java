/*
 * Scroll listener installed by ListScrollManager. It forwards every onScroll and
 * onScrollStateChanged event, with the same arguments, to each non-null listener stored in the
 * manager's SparseArray.
 */
package app.reader.menu;

import android.widget.AbsListView;

public class ScrollDispatcher implements AbsListView.OnScrollListener {
    public final ListScrollManager holder;

    public ScrollDispatcher(ListScrollManager holder) {
        this.holder = holder;
    }

    /**
     * 调用滚动监听器
     * @param absListView
     * @param i
     * @param i1
     * @param i2
     */
    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
        // With no stored listeners, the event is dropped.
        if (this.holder.scrollListeners == null || this.holder.scrollListeners.size() <= 0) {
            return;
        }

        // Walks the array by index rather than by key. SparseArray keeps its keys sorted, so
        // listeners are called in ascending key order, for example key 1 before key 5.
        for (int k = 0; k < this.holder.scrollListeners.size(); k++) {
            int key = this.holder.scrollListeners.keyAt(k);
            AbsListView.OnScrollListener listener = this.holder.scrollListeners.get(key);
            if (listener != null) {
                listener.onScroll(absListView, i, i1, i2);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        if (this.holder.scrollListeners == null || this.holder.scrollListeners.size() <= 0) {
            return;
        }

        // Same order and the same skipping of null listeners as onScroll.
        for (int j = 0; j < this.holder.scrollListeners.size(); j++) {
            int iKeyAt = this.holder.scrollListeners.keyAt(j);
            AbsListView.OnScrollListener listener = this.holder.scrollListeners.get(iKeyAt);
            if (listener != null) {
                listener.onScrollStateChanged(absListView, i);
            }
        }
    }
}
