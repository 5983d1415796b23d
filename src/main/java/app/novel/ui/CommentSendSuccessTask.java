/*
 * Closes the write-comment screen after a comment is sent. It shows a success toast, hides the
 * loading view, returns the comment to the caller as a RESULT_OK intent under KEY_COMMENT_CONTENT,
 * then finishes.
 */
package app.novel.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelWriteCommentActivity;
import com.example.novelaarmerge.R;

import novel.buy.model.CommentInfo;
import novelsdk.core.lib.ui.widget.toast.ToastBuilder;

public class CommentSendSuccessTask implements Runnable {
    @Override
    public void run() {
        ToastBuilder.makeText(activity, activity.getResources().getString(R.string.novel_comment_send_suc)).show(false);
        activity.getLoadingView(activity).setVisibility(View.GONE);
        Intent intent = new Intent();
        intent.putExtra("KEY_COMMENT_CONTENT",
                comment);
        // The result must be set before finish, or the caller's onActivityResult does not receive
        // the comment.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    public CommentSendSuccessTask(DiscoveryNovelWriteCommentActivity activity, CommentInfo comment) {
        this.activity = activity;
        this.comment = comment;
    }
    public final DiscoveryNovelWriteCommentActivity activity;
    public final CommentInfo comment;
}
