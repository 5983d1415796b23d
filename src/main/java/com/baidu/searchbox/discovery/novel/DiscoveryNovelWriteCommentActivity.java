/*
 * The send button runs send. send stores the trimmed text in content, builds a comment task for
 * the gid extra and shows the loading view. If execute returns false, the callback's onFailure is
 * called at once. onCommentFailed hides the loading view and shows a toast. onCommentSuccess
 * copies the stored content into the server's CommentInfo, so send must run first.
 */
package com.baidu.searchbox.discovery.novel;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.example.novelaarmerge.R;

import app.novel.ads.NovelUtility;
import app.novel.request.NovelCommentTask;
import app.novel.ui.CommentFetchCallback;
import app.novel.ui.CommentSendSuccessTask;
import novel.buy.model.CommentInfo;
import novelsdk.core.lib.ui.widget.toast.ToastBuilder;

/**
 * Writes a comment on the book (gid extra): sends it to the novel API (comment subType 1) under
 * the user's name and returns it to the comment list.
 */
public class DiscoveryNovelWriteCommentActivity extends Activity {
    public View loadingView;
    public EditText input;
    /**
     * Kept from send so the returned comment carries the text that was posted, even if the input
     * changes later.
     */
    public String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.novel_discovery_write_comment);
        input = findViewById(R.id.novel_write_comment_input);
        loadingView = findViewById(R.id.novel_write_comment_loading);
        findViewById(R.id.novel_write_comment_send).setOnClickListener(v -> send());
    }

    public void send() {
        // Trimming makes whitespace-only input, such as "   ", empty, so it is rejected below.
        content = input.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastBuilder.makeText(this, getString(R.string.novel_comment_empty)).show(false);
            return;
        }
        // With no gid extra, -1 goes to the task unchecked.
        long gid = getIntent().getLongExtra("gid", -1L);
        NovelCommentTask task = new NovelCommentTask(gid, 1);
        task.content = content;
        task.userName = NovelUtility.getUserName(this);
        // The callback gets the gid as text, for example 123 becomes "123".
        task.callback = new CommentFetchCallback(this, String.valueOf(gid));
        loadingView.setVisibility(View.VISIBLE);
        // A task that does not start never reaches the server, so its failure is reported through
        // the same callback.
        if (!task.execute()) {
            task.callback.onFailure();
        }
    }

    public static void onCommentFailed(DiscoveryNovelWriteCommentActivity activity, String message) {
        activity.loadingView.setVisibility(View.GONE);
        ToastBuilder.makeText(activity, message).show(false);
    }

    /** The server took the comment (its id in comment): it goes back filled in with what was sent. */
    public static void onCommentSuccess(DiscoveryNovelWriteCommentActivity activity, CommentInfo comment) {
        comment.content = activity.content;
        // The user name is read again here rather than taken from the task.
        comment.userName = NovelUtility.getUserName(activity);
        // run is called directly, so the success task runs on the calling thread.
        new CommentSendSuccessTask(activity, comment).run();
    }

    public static View getLoadingView(DiscoveryNovelWriteCommentActivity activity) {
        return activity.loadingView;
    }
}
