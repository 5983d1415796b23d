/*
 * When run, tells the comment list whether more data remains to load, using the hasMore value
 * captured at construction.
 */
package app.novel.ui;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelCommentActivity;
import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshListView;

public class CommentSetHasMoreTask implements Runnable {

    @Override
    public void run() {
        listView.setHasMoreData(hasMore);
    }
    public CommentSetHasMoreTask(DiscoveryNovelCommentActivity activity, PullToRefreshListView listView, boolean hasMore) {
        this.listView = listView;
        this.hasMore = hasMore;
    }
    public final PullToRefreshListView listView;
    public final boolean hasMore;
}
