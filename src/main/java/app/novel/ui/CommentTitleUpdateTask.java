/*
 * Sets the comment screen's title to the all-comments label followed by the comment count in
 * brackets.
 */
package app.novel.ui;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelCommentActivity;
import com.example.novelaarmerge.R;

public class CommentTitleUpdateTask implements Runnable {
    @Override
    public void run() {
        String count = "(" + activity.getCommentCount(activity) + ")";
        // Counts above 999 are capped in the text: 1500 shows as (999+), while 999 itself shows as
        // (999).
        if (activity.getCommentCount(activity) > 999) {
            count = "(999+)";
        }
        activity.getTitleBar(activity).setTitle(activity
                .getString(R.string.novel_all_comment) + count);
    }
    public CommentTitleUpdateTask(DiscoveryNovelCommentActivity activity) {
        this.activity = activity;
    }
    public final DiscoveryNovelCommentActivity activity;
}
