/*
 * Opens the write-comment screen for the current book, passing on the gid from the comment
 * screen's own intent.
 */
package app.novel.ui;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelCommentActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelWriteCommentActivity;

public class CommentWriteClickListener implements View.OnClickListener {
    public CommentWriteClickListener(DiscoveryNovelCommentActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity,
                DiscoveryNovelWriteCommentActivity.class);
        // A missing gid is forwarded as -1. Request code 0 is the code under which the write
        // screen's RESULT_OK comment comes back.
        intent.putExtra("gid",
                activity.getIntent().getLongExtra("gid",
                        -1L));
        activity.startActivityForResult(intent, 0);
    }
    public final DiscoveryNovelCommentActivity activity;
}
