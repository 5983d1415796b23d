/*
 * SQLite helper for the novel database, shared through a lazily created singleton. When the
 * database is first created, onCreate builds three tables: the bookshelf table searchboxdownload,
 * with column names from ShelfColumn; new_tip_alert, capped by a trigger; and novelshelfgroup. It
 * then queues three copy tasks through StatsLogger.runTask and tells AppConfig the database
 * exists. Callers must go through getInstance to share one helper, since the constructor is also
 * public.
 */
package novel.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.novel.shelf.StatsLogger;

import config.AppConfig;

import novel.sdk.core.shelf.data.ShelfColumn;

public final class NovelDbHelper extends SQLiteOpenHelper {
    /**
     * Set once when the class is initialised; getInstance uses its own context argument, not this
     * field.
     */
    public static Context appContext = AppConfig.getAppContext();
    public static volatile NovelDbHelper instance;

    /**
     * Double-checked locking on the volatile field: only the first call's context, name and
     * version take effect; every later call returns that same helper whatever it passes.
     */
    public static NovelDbHelper getInstance(Context context, String name, int version) {
        if (instance == null){
            synchronized (NovelDbHelper.class) {
                if (instance == null){
                    instance = new NovelDbHelper(context, name, version);
                }
            }
        }
        return instance;
    }

    public NovelDbHelper(Context context, String name, int version) {
        // A null factory makes SQLite use its default cursors.
        super(context, name, null, version);
    }

    /**
     * SQLiteOpenHelper calls this only when the database file is first created, inside its own
     * transaction.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CREATE TABLE ").append("searchboxdownload").append("( ");
        // An INTEGER PRIMARY KEY aliases SQLite's rowid, so rows inserted without _id get one
        // assigned.
        stringBuilder.append(ShelfColumn._id.name()).append(" INTEGER PRIMARY KEY,");
        stringBuilder.append(ShelfColumn.download_id.name()).append(" INTEGER NOT NULL DEFAULT -1,");
        stringBuilder.append(ShelfColumn.is_read.name()).append(" INTEGER NOT NULL DEFAULT 1,");
        stringBuilder.append(ShelfColumn.gid.name()).append(" INTEGER,");
        stringBuilder.append(ShelfColumn.viewposition.name()).append(" TEXT,");
        stringBuilder.append(ShelfColumn.booktype.name()).append(" INTEGER NOT NULL DEFAULT 1,");
        stringBuilder.append(ShelfColumn.bookauthor.name()).append(" TEXT,");
        stringBuilder.append(ShelfColumn.bookname.name()).append(" TEXT,");
        stringBuilder.append(ShelfColumn.bookcoverurl.name()).append(" TEXT,");
        stringBuilder.append(ShelfColumn.booknewchapter.name()).append(" TEXT,");
        stringBuilder.append(ShelfColumn.bookupdatetime.name()).append(" LONG,");
        stringBuilder.append(ShelfColumn.bookneednewtime.name()).append(" LONG NOT NULL DEFAULT -1,");
        stringBuilder.append(ShelfColumn.booksrc.name()).append(" TEXT,");
        stringBuilder.append(ShelfColumn.bookdownloadinfo.name()).append(" TEXT,");
        stringBuilder.append(ShelfColumn.bookneednew.name()).append(" INTEGER NOT NULL DEFAULT 0,");
        stringBuilder.append(ShelfColumn.bookreadtime.name()).append(" LONG NOT NULL DEFAULT -1,");
        stringBuilder.append(ShelfColumn.bookcurrentchapter.name()).append(" TEXT,");
        stringBuilder.append(ShelfColumn.attachment.name()).append(" TEXT,");
        stringBuilder.append(ShelfColumn.lastcid.name()).append(" TEXT,");
        stringBuilder.append(ShelfColumn.lastchapter.name()).append(" TEXT,");
        stringBuilder.append(ShelfColumn.offlineurl.name()).append(" TEXT,");
        stringBuilder.append(ShelfColumn.offlineurltime.name()).append(" LONG NOT NULL DEFAULT -1,");
        stringBuilder.append(ShelfColumn.bookfree.name()).append(" TEXT NOT NULL DEFAULT '1',");
        stringBuilder.append(ShelfColumn.autobuy.name()).append(" TEXT,");
        stringBuilder.append(ShelfColumn.viewprogress.name()).append(" FLOAT DEFAULT -1,");
        stringBuilder.append(ShelfColumn.txtid.name()).append(" TEXT,");
        stringBuilder.append(ShelfColumn.bookaccesstime.name()).append(" LONG NOT NULL DEFAULT 0,");
        // Rows inserted without a uid belong to 'anonymous' and start with operatestatus 'add'.
        stringBuilder.append(ShelfColumn.uid.name()).append(" TEXT NOT NULL DEFAULT 'anonymous',");
        stringBuilder.append(ShelfColumn.operatestatus.name()).append(" TEXT NOT NULL DEFAULT 'add',");
        stringBuilder.append(ShelfColumn.operatetime.name()).append(" LONG NOT NULL DEFAULT -1,");
        stringBuilder.append(ShelfColumn.currentcid.name()).append(" TEXT,");
        stringBuilder.append(ShelfColumn.chapterprogress.name()).append(" FLOAT NOT NULL DEFAULT -1,");
        stringBuilder.append(ShelfColumn.contenttype.name()).append(" INTEGER NOT NULL DEFAULT 1,");
        // extra1 is the last column, so it closes the statement with ");" and defaults to the
        // empty JSON object string.
        stringBuilder.append("extra1").append(" TEXT DEFAULT '{}');");
        db.execSQL(stringBuilder.toString());

        // Unlike the other two tables, this one uses IF NOT EXISTS, so only this statement
        // tolerates an existing table.
        db.execSQL("CREATE TABLE IF NOT EXISTS new_tip_alert(_id INTEGER PRIMARY KEY,new_tip_alert_key TEXT,new_tip_alert_stamp LONG);");
        // After each insert, once the table holds more than 200 rows, the 30 rows with the oldest
        // stamps are deleted; e.g. the 201st row triggers pruning down to 171.
        db.execSQL("CREATE TRIGGER new_tip_alert_insert AFTER INSERT ON new_tip_alert WHEN ( SELECT count(*) FROM new_tip_alert ) > 200 BEGIN DELETE FROM new_tip_alert WHERE _id IN (SELECT _id FROM new_tip_alert ORDER BY new_tip_alert_stamp ASC LIMIT 30); END");

        StringBuilder localStringBuilder = new StringBuilder();
        localStringBuilder.append("CREATE TABLE ").append("novelshelfgroup").append("( ");
        // group_id is a TEXT primary key, so a second row with the same id fails to insert.
        localStringBuilder.append("group_id").append(" TEXT PRIMARY KEY,");
        localStringBuilder.append("uid").append(" TEXT NOT NULL DEFAULT 'anonymous',");
        localStringBuilder.append("gid_list").append(" TEXT,");
        localStringBuilder.append("group_name").append(" TEXT,");
        localStringBuilder.append("group_desc").append(" TEXT,");
        localStringBuilder.append("create_time").append(" LONG NOT NULL DEFAULT -1,");
        localStringBuilder.append("edit_time").append(" LONG NOT NULL DEFAULT -1");
        localStringBuilder.append(");");
        db.execSQL(localStringBuilder.toString());

        // 异步迁移旧数据库中的数据
        StatsLogger.runTask(new CopyOldDataTask(this, db), "NovelDbConrol.copyOldDataToNewDB", 2);
        StatsLogger.runTask(new CopyNewTipOldDataTask(this, db), "NovelDbConrol.copyNewTipOldDataToNewDB", 2);
        StatsLogger.runTask(new CopyShelfGroupOldDataTask(this, db), "NovelDbConrol.copyShelfGroupOldDataToNewDB", 2);

        // Called as soon as the copy tasks are queued, not once they finish, so the copied rows
        // may not be present yet.
        AppConfig.onDatabaseCreated(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (db != null) {
            final String dbName = db.getPath();
        }

    }
}
