/*
 * Sends the current book's chapter record, and the record keyed by its "-1" chapter id, to a shelf
 * cloud sync. When the sync does not start, it queues them with the task dispatcher instead.
 */
package app.novel.voice;

import java.util.ArrayList;
import java.util.List;

import novelsdk.core.lib.reader.ConnectionState;
import app.novel.chapter.ChapterLoader;
import common.CommonUtils;
import sync.TaskDispatcher;
import app.novel.request.BookShelfSync;
import app.novel.request.ShelfCloudSyncTask;
import novel.ad.convert.ResultCallback;

import model.BaseModel;

public class PreloadTask implements Runnable {
    @Override
    public void run() {
        ConnectionState state = VoiceSession.getInstance().state;
        // Nothing happens when the session has no connection state.
        if (state != null) {
            List<BaseModel> models = new ArrayList<>();
            models.add(ChapterLoader.getInstance().getChapter(state.bookId));
            // The second id combines the book id with the fixed "-1" marker through
            // buildChapterId.
            String oid = CommonUtils.buildChapterId(state.bookId, "-1");
            models.add(ChapterLoader.getInstance().getChapter(oid));
            if (models.size() > 0) {
                ResultCallback<String> callback = BookShelfSync.createCallback(models, true);
                boolean synced = false;
                if (!models.isEmpty()) {
                    ShelfCloudSyncTask task = new ShelfCloudSyncTask(models, "", true);
                    task.callback = callback;
                    // A true result from execute raises the shared pending-sync counter. A false
                    // result sends the same list to TaskDispatcher, so the list takes exactly one
                    // of the two paths.
                    synced = task.execute();
                    if (synced) {
                        BookShelfSync.pendingSyncCount++;
                    }
                }

                if (!synced) {
                    TaskDispatcher.instance.enqueue(models);
                }
            }
        }
    }

    public PreloadTask(VoiceController controller) {}
}
