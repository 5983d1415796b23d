/*
 * Callback for a comment request from the write-comment screen. It hands the first returned
 * comment, tagged with the book's gid, to the activity. On failure or an empty result it reports
 * the network-error text.
 */
package app.novel.ui;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelWriteCommentActivity;
import com.example.novelaarmerge.R;

import model.CatalogResponse;
import novel.buy.model.CommentInfo;
import novel.ad.convert.ResultCallback;

public class CommentFetchCallback implements ResultCallback<CatalogResponse> {
    @Override
    public void onFailure() {
        activity.onCommentFailed(activity, activity.getString(R.string.novel_net_error));
    }
    @Override
    public void onSuccess(Object result) {
        CatalogResponse response = (CatalogResponse) result;
        // A null response and an empty list are handled the same way as a network failure; when
        // several items come back, only element 0 is used.
        if (response != null && response.items_.size() > 0) {
            CommentInfo comment = response.items_.get(0);
            comment.gid = gid;
            activity.onCommentSuccess(activity, comment);
        } else {
            activity.onCommentFailed(activity, activity.getString(R.string.novel_net_error));
        }
    }
    public CommentFetchCallback(DiscoveryNovelWriteCommentActivity activity, String gid) {
        this.activity = activity;
        this.gid = gid;
    }
    public final DiscoveryNovelWriteCommentActivity activity;
    public final String gid;
}
