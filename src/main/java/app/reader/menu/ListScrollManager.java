/*
 * Lets several scroll listeners share one AbsListView, which holds a single OnScrollListener. The
 * first addScrollListener call installs one ScrollDispatcher on the list. Every listener is stored
 * under an int key in a SparseArray that the dispatcher reads on each event, and a reused key
 * replaces the earlier listener.
 */
package app.reader.menu;

import android.util.SparseArray;
import android.widget.AbsListView;

public class ListScrollManager {
    public AbsListView.OnScrollListener dispatcher;
    public AbsListView listView;
    public SparseArray<AbsListView.OnScrollListener> scrollListeners;

    public ListScrollManager(AbsListView absListView) {
        this.listView = absListView;
    }

    /**
     * 添加滚动监听器
     */
    public void addScrollListener(int key, AbsListView.OnScrollListener listener) {
        // 没有列表时不处理
        if (this.listView == null) {
            // With no list, nothing is stored and no dispatcher is installed.
            return;
        }

        // 初始化滚动监听器集合
        if (this.scrollListeners == null) {
            this.scrollListeners = new SparseArray<>();
        }


        // The dispatcher is installed only once, so later calls do not replace the list's scroll
        // listener.
        if (this.dispatcher == null) {
            // 设置滚动监听器
            ScrollDispatcher scrollDispatcher = (ScrollDispatcher) (this.dispatcher = new ScrollDispatcher(this));
            listView.setOnScrollListener(scrollDispatcher);
        }

        // 按 key 登记监听器
        this.scrollListeners.put(key, listener);
    }
}
