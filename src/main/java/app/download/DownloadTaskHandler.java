/*
 * Declares a download task module service; its constructor and its start, pause and resume methods
 * take no action, and remove always returns 0.
 */
package app.download;

import android.content.ContentResolver;
import android.content.Context;

import novel.sdk.core.ModuleService;

public class DownloadTaskHandler implements ModuleService {
    public DownloadTaskHandler(ContentResolver cr, String consumer) {
    }

    public void start(Context ctx, long... aids) {
    }

    public void pause(long... aids) {
    }

    public int remove(long... aids) {
        return 0;
    }

    public void resume(long... aids) {
    }
}
