/*
 * Renders a banner ad for the current book and delivers the AdResult to the detail activity's
 * handler as message 3.
 */
package app.novel.ui;

import android.os.Message;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

import app.novel.util.AdResult;
import sdk.novel.core.reader.BannerAdRenderer;

public class DetailSendMessageTask implements Runnable {
    @Override
    public void run() {
        AdResult result = BannerAdRenderer.create(activity.getContext(activity)).render(activity.getBookInfo(activity));
        Message msg = new Message();
        msg.what = 3;
        msg.obj = result;
        // The ad is rendered even when there is no handler; in that case the result is dropped.
        if (activity.getHandler(activity) != null) {
            activity.getHandler(activity).sendMessage(msg);
        }
    }
    public DetailSendMessageTask(DiscoveryNovelDetailActivity activity) {
        this.activity = activity;
    }
    public final DiscoveryNovelDetailActivity activity;
}
