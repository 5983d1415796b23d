/*
 * Shows a book's comments, loading them page by page from the novel API through NovelCommentTask
 * and appending them to an in-memory list behind a simple adapter. Each successful page bumps the
 * page counter, refreshes the title with the server's total and tells the list whether more pages
 * remain. A failure shows a network toast and stops further loading. A comment written elsewhere
 * comes back through onActivityResult and is put on top. The static accessors let the helper tasks
 * and listeners reach the activity's fields.
 */
package com.baidu.searchbox.discovery.novel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshListView;
import com.baidu.searchbox.story.ReaderLoginActivity;
import com.baidu.searchbox.ui.BdActionBar;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

import app.novel.request.NovelCommentTask;
import app.novel.ui.CommentClickListener;
import app.novel.ui.CommentScrollLoadTask;
import app.novel.ui.CommentSetHasMoreTask;
import app.novel.ui.CommentTitleUpdateTask;
import app.novel.ui.CommentWriteClickListener;
import app.novel.ui.NetErrorToastTask;
import model.CatalogResponse;
import novel.ad.convert.ResultCallback;
import novel.buy.model.CommentInfo;
import app.novel.util.NovelUtils;

/**
 * The book's comments (gid extra): the count in the title, the list a page at a time from the
 * novel API (comment subType 0), and writing one (signed-in users only; else the login prompt).
 */
public class DiscoveryNovelCommentActivity extends Activity {
    /**
     * Page size asked of the server, and also the threshold used to judge whether more pages
     * exist.
     */
    public static final int PAGE_SIZE = 10;

    public BdActionBar titleBar;
    public PullToRefreshListView listView;
    public final List<CommentInfo> comments = new ArrayList<>();
    public final CommentAdapter adapter = new CommentAdapter();
    public int commentCount;
    /**
     * Count of pages loaded so far; the next request asks for pages + 1, so the first request asks
     * for page 1.
     */
    public int pages;

    public static void launch(Context context, String gid) {
        Intent intent = new Intent(context, DiscoveryNovelCommentActivity.class);
        // The gid travels as a long, so a gid that is not numeric makes parseLong throw here,
        // before the activity starts.
        intent.putExtra("gid", Long.parseLong(gid));
        NovelUtils.startIntentSafely(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.novel_discovery_comment);
        titleBar = findViewById(R.id.novel_comment_title_bar);
        titleBar.setTitle(getString(R.string.novel_all_comment));
        listView = findViewById(R.id.novel_comment_list);
        listView.setAdapter(adapter);
        // Pulling past the end of the list asks for the next page through the same loadPage.
        listView.loadMoreListener = this::loadPage;
        findViewById(R.id.novel_comment_write).setOnClickListener(new CommentClickListener(this));
        // The first page loads at once on creation.
        loadPage();
    }

    /** Asks for the next page of comments. */
    public void loadPage() {
        NovelCommentTask task = new NovelCommentTask(getIntent().getLongExtra("gid", -1L), 0);
        task.count = PAGE_SIZE;
        // pages only grows on success, so a request after a failure asks for the same page number
        // again.
        task.pageNum = pages + 1;
        task.callback = new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                CatalogResponse response = (CatalogResponse) result;
                // A missing response or item list counts as a failure and leaves pages and the
                // list unchanged.
                if (response == null || response.items_ == null) {
                    onFailure();
                    return;
                }
                pages++;
                comments.addAll(response.items_);
                adapter.notifyDataSetChanged();
                commentCount = response.total;
                new CommentTitleUpdateTask(DiscoveryNovelCommentActivity.this).run();
                // More pages remain only when this page was full and fewer comments are held than
                // the total. For example, 10 items with 20 of 25 held means more, while 7 items
                // ends loading even if the total is larger.
                boolean hasMore = response.items_.size() >= PAGE_SIZE && comments.size() < commentCount;
                new CommentSetHasMoreTask(DiscoveryNovelCommentActivity.this, listView, hasMore).run();
                new CommentScrollLoadTask(DiscoveryNovelCommentActivity.this, listView, hasMore).run();
            }

            @Override
            public void onFailure() {
                new NetErrorToastTask(null).run();
                new CommentSetHasMoreTask(DiscoveryNovelCommentActivity.this, listView, false).run();
            }
        };
        // If the task could not start, the failure path runs at once, so the toast shows and the
        // list stops loading.
        if (!task.execute()) {
            task.callback.onFailure();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A written comment goes on top, and the count grows by one.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            CommentInfo comment = (CommentInfo) data.getSerializableExtra("KEY_COMMENT_CONTENT");
            if (comment != null) {
                comments.add(0, comment);
                adapter.notifyDataSetChanged();
                commentCount++;
                new CommentTitleUpdateTask(this).run();
            }
        }
    }

    /**
     * Static accessors give the app.novel.ui tasks and listeners access to the activity's state.
     */
    public static int getCommentCount(DiscoveryNovelCommentActivity activity) {
        return activity.commentCount;
    }

    public static BdActionBar getTitleBar(DiscoveryNovelCommentActivity activity) {
        return activity.titleBar;
    }

    public static void writeComment(DiscoveryNovelCommentActivity activity) {
        new CommentWriteClickListener(activity).onClick(null);
    }

    /** The login prompt; with no sign-in here, it answers "not logged in". */
    public static void login(DiscoveryNovelCommentActivity activity) {
        Intent intent = new Intent(activity, ReaderLoginActivity.class);
        intent.putExtra("LOGIN_SOURCE", "novel_comment");
        activity.startActivity(intent);
    }

    /** A comment row: the writer, the text and its likes. */
    public class CommentAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return comments.size();
        }

        @Override
        public CommentInfo getItem(int position) {
            return comments.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when it is a TextView. The padding is 12dp converted to
            // pixels with the screen density.
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            CommentInfo comment = getItem(position);
            row.setText(getString(R.string.novel_comment_row, comment.userName, comment.content, comment.upCount));
            return row;
        }
    }
}
