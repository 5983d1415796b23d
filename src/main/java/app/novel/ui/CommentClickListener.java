/*
 * Click handler that sends a user with a non-empty user name to write a comment and asks anyone
 * else to log in first.
 */
package app.novel.ui;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelCommentActivity;

import app.novel.ads.NovelUtility;

public class CommentClickListener implements View.OnClickListener {
    public CommentClickListener(DiscoveryNovelCommentActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        // Null and empty names both count as logged out, because TextUtils.isEmpty treats them
        // alike.
        if (!TextUtils.isEmpty(NovelUtility.getUserName(activity))) {
            activity.writeComment(activity);
        } else {
            activity.login(activity);
        }
    }
    public final DiscoveryNovelCommentActivity activity;
}
