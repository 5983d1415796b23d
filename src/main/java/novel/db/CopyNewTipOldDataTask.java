/*
 * Inherits CopyOldDataTask's empty run unchanged, so it copies nothing.
 */
package novel.db;

import android.database.sqlite.SQLiteDatabase;

final class CopyNewTipOldDataTask extends CopyOldDataTask {
    CopyNewTipOldDataTask(NovelDbHelper helper, SQLiteDatabase db) {
        super(helper, db);
    }
}
