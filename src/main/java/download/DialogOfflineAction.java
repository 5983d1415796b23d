/*
 * Reads the book's values from the activity and, when there are any, hands a NovelDownloadTask to
 * StatsLogger.execute under "novelOfflineDownload" before closing the screen.
 */
package download;

import android.content.ContentValues;

import com.baidu.searchbox.story.PayDownloadCoreStoryActivity;

import app.novel.ads.NovelDownloadTask;
import app.novel.shelf.StatsLogger;

/**
 * Starts the book's offline download (its catalog request, then the download) and closes the
 * screen.
 */
public class DialogOfflineAction implements Runnable {
    public final PayDownloadCoreStoryActivity activity;

    public DialogOfflineAction(PayDownloadCoreStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ContentValues values = PayDownloadCoreStoryActivity.getNovelValues(activity);
        // Without values no task is queued, but the activity still finishes.
        if (values != null) {
            StatsLogger.execute(new NovelDownloadTask(activity.getApplicationContext(), values), "novelOfflineDownload", 1);
        }
        activity.finish();
    }
}
