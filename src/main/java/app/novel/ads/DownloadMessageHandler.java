/*
 * Shows a toast for each message posted by a NovelDownloadTask. The text is the message's String
 * payload when it is non-empty, and the network-error string otherwise. The task is held through a
 * WeakReference, so messages that arrive after the task is collected show nothing.
 */
package app.novel.ads;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.example.novelaarmerge.R;

import java.lang.ref.WeakReference;

import novelsdk.core.lib.ui.widget.toast.ToastBuilder;

public class DownloadMessageHandler extends Handler {

    public WeakReference<NovelDownloadTask> activityRef;

    public DownloadMessageHandler(NovelDownloadTask activity) {
        // Holding the task weakly keeps queued messages from keeping the task and its context
        // alive.
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String tip;
        NovelDownloadTask activity;
        if (activityRef != null) {
            activity = activityRef.get();

            if (activity != null) {
                tip = null;
                // A non-String payload gives no tip. This includes the empty Message that run
                // sends when a request fails to start, which shows the network-error text.
                if (msg.obj instanceof String) {
                    tip = (String) msg.obj;
                }
                (!TextUtils.isEmpty(tip)
                        ? ToastBuilder.makeText(NovelDownloadTask.getContext(activity), tip)
                        : ToastBuilder.makeText(NovelDownloadTask.getContext(activity), NovelDownloadTask.getContext(activity).getString(R.string.novel_net_error)))
                        .show(false);
            }
        }
    }
}
