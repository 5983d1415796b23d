package offline;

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
}
