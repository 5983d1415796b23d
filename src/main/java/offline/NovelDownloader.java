package offline;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import com.baidu.searchbox.story.PayDownloadCoreStoryActivity;

import manager.NovelDownloadManager;
import yg.OfflineRecord;

/**
 * The books' offline copies: whether one is downloaded already.
 */
public final class NovelDownloader {
    private static final NovelDownloader INSTANCE = new NovelDownloader();

    public static NovelDownloader getInstance() {
        return INSTANCE;
    }

    /** The book id the offline records are kept under (the gid; -1 for none). */
    public long getBookId(Long gid) {
        return gid == null ? -1L : gid;
    }

    /** True when the book has a finished offline download. */
    public boolean isOfflineReady(long bookId) {
        OfflineRecord record = NovelDownloadManager.getInstance().getOfflineRecord(bookId, false);
        return record != null && record.status == 200;
    }

    /**
     * Starts the offline download of a whole book: PayDownloadCoreStoryActivity asks for its size
     * and offers the download (the book's earlier download, if any, is updated).
     */
    public void startOffline(Context context, long gid, String title) {
        OfflineRecord record = NovelDownloadManager.getInstance().getOfflineRecord(gid, false);
        ContentValues values = new ContentValues();
        values.put("gid", gid);
        values.put("key_novel_title", title);
        values.put("key_exist_story", record != null);
        values.put("key_download_id", record != null ? record.chapterIndex : -1L);
        Intent intent = new Intent(context, PayDownloadCoreStoryActivity.class);
        intent.putExtra("key_novel_values", values);
        intent.putExtra("MSG_TYPE_KEY", 1);
        context.startActivity(intent);
    }
}
