/*
 * When run, turns the comment list's scroll loading on or off according to the value captured at
 * construction.
 */
package app.novel.ui;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelCommentActivity;
import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshListView;

public class CommentScrollLoadTask implements Runnable {

    @Override
    public void run() {
        listView.setScrollLoadEnabled(enabled);
    }
    public CommentScrollLoadTask(DiscoveryNovelCommentActivity activity, PullToRefreshListView listView, boolean enabled) {
        this.listView = listView;
        this.enabled = enabled;
    }
    public final PullToRefreshListView listView;
    public final boolean enabled;
}
