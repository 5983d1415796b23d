/*
 * Ends the given activity when run; it starts and stops no download itself.
 */
package download;

import com.baidu.searchbox.story.PayDownloadCoreStoryActivity;

/**
 * Cancels the offline download: the screen closes.
 */
public class DialogCancelAction implements Runnable {
    public final PayDownloadCoreStoryActivity activity;

    public DialogCancelAction(PayDownloadCoreStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
