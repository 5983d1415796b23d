package db;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;

import config.AppConfig;
import manager.NovelDownloadManager;
import yg.OfflineRecord;

/**
 * The SDK's offline download records: Android's DownloadManager that runs them, the extra info
 * (segment state as JSON) kept for each download id, and the shelf table's records of them.
 */
public final class DownloadDatabase {
    private static final DownloadDatabase INSTANCE = new DownloadDatabase();

    public final DownloadManager downloadManager;
    /** Set when records changed, so that the shelf list is built anew. */
    public boolean changed;

    private DownloadDatabase() {
        downloadManager = (DownloadManager) AppConfig.getAppContext().getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public static DownloadDatabase getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences extras() {
        return AppConfig.getAppContext().getSharedPreferences("novel_download_extra_info", Context.MODE_PRIVATE);
    }

    /** The download's extra info JSON, or null. */
    public String getExtraInfo(long downloadId) {
        return extras().getString(String.valueOf(downloadId), null);
    }

    public void setExtraInfo(long downloadId, String extraInfo) {
        extras().edit().putString(String.valueOf(downloadId), extraInfo).apply();
    }

    /** The offline download record of the book gid, or null. */
    public OfflineRecord getOfflineRecord(long gid) {
        return NovelDownloadManager.getInstance().getOfflineRecord(gid, false);
    }

    /** Runs a change of the records and marks the shelf for rebuilding. */
    public void execute(Runnable change, Object listener) {
        change.run();
        changed = true;
        NovelDownloadManager.getInstance().dataChanged = true;
    }
}
