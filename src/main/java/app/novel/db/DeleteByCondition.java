/*
 * Deletes matching rows from the shelf table "searchboxdownload" in SearchBoxNovel.db, using the
 * selection and arguments given at construction.
 */
package app.novel.db;

import db.DownloadDatabase;
import novel.db.DbConstants;
import novel.db.NovelDbHelper;
import config.AppConfig;

/**
 * Deletes the shelf table's (searchboxdownload) rows that match the selection.
 */
public class DeleteByCondition implements Runnable {
    public final DownloadDatabase db;
    public final String selection;
    public final String[] selectionArgs;

    public DeleteByCondition(DownloadDatabase db, String selection, String[] selectionArgs) {
        this.db = db;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
    }

    @Override
    public void run() {
        // A null selection deletes every row of the table; the ? placeholders in selection are
        // filled from selectionArgs in order.
        NovelDbHelper.getInstance(AppConfig.getAppContext(), "SearchBoxNovel.db", DbConstants.schemaVersion)
                .getWritableDatabase().delete("searchboxdownload", selection, selectionArgs);
    }
}
