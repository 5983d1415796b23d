package download;

import android.os.Message;

import com.baidu.searchbox.story.PayDownloadCoreStoryActivity;

import model.TimerState;

/**
 * The answer of the offline story request: its state goes to the screen as message 4 (the status
 * in tracker.time), a failure as message 2.
 */
public class StoryRequestListener {
    public final PayDownloadCoreStoryActivity activity;

    public StoryRequestListener(PayDownloadCoreStoryActivity activity) {
        this.activity = activity;
    }

    public void onResult(TimerState state) {
        Message message = Message.obtain();
        if (state == null) {
            message.what = 2;
        } else {
            message.what = 4;
            message.obj = state;
        }
        PayDownloadCoreStoryActivity.getHandler(activity).sendMessage(message);
    }

    public void onFailure() {
        onResult(null);
    }
}
