package com.baidu.searchbox.novel.common.ui.bdview.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.novelaarmerge.R;

/**
 * A list that loads its next page when scrolled to its end (or its footer is tapped), while
 * scroll loading is on and it has more data; loading turns scroll loading off until the owner
 * turns it on again.
 */
public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {
    /** Asked for the next page. */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public final TextView footer;
    public OnLoadMoreListener loadMoreListener;
    public boolean scrollLoadEnabled;
    public boolean hasMoreData = true;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        footer.setPadding(padding, padding, padding, padding);
        footer.setOnClickListener(v -> loadMore());
        addFooterView(footer, null, false);
        setOnScrollListener(this);
        setHasMoreData(true);
    }

    public void setScrollLoadEnabled(boolean enabled) {
        scrollLoadEnabled = enabled;
    }

    public void setHasMoreData(boolean hasMore) {
        hasMoreData = hasMore;
        footer.setText(hasMore ? R.string.novel_list_load_more : R.string.novel_list_no_more);
    }

    public void loadMore() {
        if (scrollLoadEnabled && hasMoreData && loadMoreListener != null) {
            scrollLoadEnabled = false;
            footer.setText(R.string.novel_list_loading);
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount > 1 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadMore();
        }
    }
}
