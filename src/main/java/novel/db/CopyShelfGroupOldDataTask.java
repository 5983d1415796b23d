/*
 * Adds nothing to CopyOldDataTask, so running it inherits the empty run.
 */
package novel.db;

import android.database.sqlite.SQLiteDatabase;

final class CopyShelfGroupOldDataTask extends CopyOldDataTask {
    CopyShelfGroupOldDataTask(NovelDbHelper helper, SQLiteDatabase db) {
        super(helper, db);
    }
}
