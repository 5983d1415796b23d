/*
 * Runnable that works through each gid-to-download-id pair in its map. For each pair it deletes
 * the matching download database row and removes the download from the download manager. The row
 * delete needs both ids to be non-negative, while the manager removal needs only a non-negative
 * download id. Each step sets the database's changed flag before acting.
 */
package app.novel.bookshelf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import common.CommonUtils;

import app.novel.db.DeleteByCondition;
import db.DownloadDatabase;

import app.novel.io.Closeables;

import novel.sdk.core.shelf.data.ShelfColumn;

public class DownloadRecordDeleteTask implements Runnable {

    /**
     * Keys are book gids and values are download ids, both as Long. A null value makes the
     * unboxing below throw.
     */
    public final HashMap downloadIds;

    @Override
    public void run() {
        for (Long gid : (Set<Long>) downloadIds.keySet()) {
            Long downloadId = (Long) downloadIds.get(gid);
            DownloadDatabase db = DownloadDatabase.getInstance();
            long gidValue = gid;
            long downloadIdValue = downloadId;
            db.changed = true;
            // Delete the record matching both gid and download id
            if (gidValue >= 0L && downloadIdValue >= 0L) {
                // The selection joins the gid and download_id conditions with AND. The arguments
                // are bound in that same order.
                StringBuilder builder = new StringBuilder().append(ShelfColumn.gid.name())
                        .append(" = ? ").append(" AND ");
                String selection = CommonUtils.buildSelection(db, CommonUtils.appendColumn(ShelfColumn.download_id, builder, " = ? "));
                String[] selectionArgs = {String.valueOf(gidValue), String.valueOf(downloadIdValue)};
                db.execute(new DeleteByCondition(db, selection, selectionArgs), null);
            }
            if (downloadId >= 0L) {
                DownloadDatabase downloadDb = DownloadDatabase.getInstance();
                long[] ids = {downloadId};
                downloadDb.changed = true;
                try {
                    new ArrayList<>();
                    downloadDb.downloadManager.remove(ids);
                } finally {
                    Closeables.closeSafely(null);
                }
            }
        }
    }

    public DownloadRecordDeleteTask(NovelBookShelfManager manager, HashMap downloadIds) {
        this.downloadIds = downloadIds;
    }
}
