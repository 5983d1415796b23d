package novel.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Moves the shelf rows of an earlier SDK database into the one just created; its subclasses do
 * the same for the tip and group tables. This app has had only the one database file, so there
 * is nothing to move.
 */
class CopyOldDataTask implements Runnable {
    final NovelDbHelper helper;
    final SQLiteDatabase db;

    CopyOldDataTask(NovelDbHelper helper, SQLiteDatabase db) {
        this.helper = helper;
        this.db = db;
    }

    @Override
    public void run() {
    }
}
