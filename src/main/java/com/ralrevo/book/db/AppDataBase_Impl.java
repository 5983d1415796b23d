/*
 * Concrete Room database behind AppDataBase. createOpenHelper wraps a RoomOpenHelper whose
 * delegate creates the three tables and the identity-hash row on first open. On a destructive
 * migration the delegate drops the tables. On every open it records the database and starts
 * invalidation tracking. It also checks each existing table against an expected column description
 * before the file is accepted. createInvalidationTracker names the tables whose writes refresh
 * observing queries such as BookDao.getAllBooks. clearAllTables empties all three tables in one
 * transaction, and bookDao lazily hands out a single BookDao_Impl per database instance.
 */
package com.ralrevo.book.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ralrevo.book.dao.BookDao;

import daoimpl.BookDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDataBase_Impl extends AppDataBase {
  /**
   * Cached DAO; volatile so the unlocked read in bookDao sees a fully constructed instance
   * published by another thread.
   */
  public volatile BookDao bookDaoInstance;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 here matches the @Database version on AppDataBase. The first hash string passed
    // after the delegate is the same value createAllTables writes into room_master_table, and
    // RoomOpenHelper compares the stored value with it on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // _id is a nullable INTEGER PRIMARY KEY, which SQLite treats as the rowid, so inserting a
        // ShelfBook with a null id gets a fresh id assigned. Each type, NOT NULL flag and default
        // here must agree with the matching Column in onValidateSchema, or an opened file fails
        // validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `searchboxdownload` (`_id` INTEGER, `download_id` INTEGER NOT NULL DEFAULT -1, `is_read` INTEGER NOT NULL DEFAULT 1, `gid` INTEGER, `viewposition` TEXT, `booktype` INTEGER NOT NULL DEFAULT 1, `bookauthor` TEXT, `bookname` TEXT, `bookcoverurl` TEXT, `booknewchapter` TEXT, `bookupdatetime` INTEGER, `bookneednewtime` INTEGER NOT NULL DEFAULT -1, `booksrc` TEXT, `bookdownloadinfo` TEXT, `bookneednew` INTEGER NOT NULL DEFAULT 0, `bookreadtime` INTEGER NOT NULL DEFAULT -1, `bookcurrentchapter` TEXT, `attachment` TEXT, `lastcid` TEXT, `lastchapter` TEXT, `offlineurl` TEXT, `offlineurltime` INTEGER NOT NULL DEFAULT -1, `bookfree` TEXT NOT NULL DEFAULT '1', `autobuy` TEXT, `viewprogress` REAL DEFAULT -1, `txtid` TEXT, `bookaccesstime` INTEGER NOT NULL DEFAULT 0, `uid` TEXT NOT NULL DEFAULT 'anonymous', `operatestatus` TEXT NOT NULL DEFAULT 'add', `operatetime` INTEGER NOT NULL DEFAULT -1, `currentcid` TEXT, `chapterprogress` REAL NOT NULL DEFAULT -1, `contenttype` INTEGER NOT NULL DEFAULT 1, `extra1` TEXT DEFAULT '{}', PRIMARY KEY(`_id`))");
        // create_time and end_time are NOT NULL with no default, so every insert into this table
        // must supply them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `novelshelfgroup` (`group_id` TEXT NOT NULL, `uid` TEXT NOT NULL, `gid_list` TEXT, `group_name` TEXT, `group_desc` TEXT, `create_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, PRIMARY KEY(`group_id`))");
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows in this table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `new_tip_alert` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `new_tip_alert_key` TEXT, `new_tip_alert_stamp` INTEGER)");
        // room_master_table holds a single row under the fixed id 42; INSERT OR REPLACE overwrites
        // it rather than adding a second row when this runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd82d84c74565e7a7714af233a39713ac')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the three entity tables are dropped; room_master_table stays and is refreshed by
        // createAllTables, whose IF NOT EXISTS and INSERT OR REPLACE tolerate the surviving row.
        _db.execSQL("DROP TABLE IF EXISTS `searchboxdownload`");
        _db.execSQL("DROP TABLE IF EXISTS `novelshelfgroup`");
        _db.execSQL("DROP TABLE IF EXISTS `new_tip_alert`");
        // mCallbacks is null when no callbacks were added on the builder, so the guard prevents a
        // NullPointerException.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the invalidation tracker is initialised, because the
        // tracker installs its triggers through this open connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any full-text-search sync triggers before a migration alters tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape of searchboxdownload, sized for its 34 columns. Column arguments are
        // name, type, notNull, primary-key position (1 for the first key column, 0 for none) and
        // default SQL text. For example, _id is INTEGER, nullable, key position 1 and no default,
        // matching the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsSearchboxdownload = new HashMap<String, TableInfo.Column>(34);
        _columnsSearchboxdownload.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchboxdownload.put("download_id", new TableInfo.Column("download_id", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchboxdownload.put("is_read", new TableInfo.Column("is_read", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchboxdownload.put("gid", new TableInfo.Column("gid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchboxdownload.put("viewposition", new TableInfo.Column("viewposition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchboxdownload.put("booktype", new TableInfo.Column("booktype", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchboxdownload.put("bookauthor", new TableInfo.Column("bookauthor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchboxdownload.put("bookname", new TableInfo.Column("bookname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchboxdownload.put("bookcoverurl", new TableInfo.Column("bookcoverurl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchboxdownload.put("booknewchapter", new TableInfo.Column("booknewchapter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchboxdownload.put("bookupdatetime", new TableInfo.Column("bookupdatetime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchboxdownload.put("bookneednewtime", new TableInfo.Column("bookneednewtime", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchboxdownload.put("booksrc", new TableInfo.Column("booksrc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchboxdownload.put("bookdownloadinfo", new TableInfo.Column("bookdownloadinfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchboxdownload.put("bookneednew", new TableInfo.Column("bookneednew", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchboxdownload.put("bookreadtime", new TableInfo.Column("bookreadtime", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchboxdownload.put("bookcurrentchapter", new TableInfo.Column("bookcurrentchapter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchboxdownload.put("attachment", new TableInfo.Column("attachment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchboxdownload.put("lastcid", new TableInfo.Column("lastcid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchboxdownload.put("lastchapter", new TableInfo.Column("lastchapter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchboxdownload.put("offlineurl", new TableInfo.Column("offlineurl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchboxdownload.put("offlineurltime", new TableInfo.Column("offlineurltime", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        // String defaults keep their SQL quotes, so "'1'" matches DEFAULT '1' in the CREATE
        // statement; an unquoted "1" would not.
        _columnsSearchboxdownload.put("bookfree", new TableInfo.Column("bookfree", "TEXT", true, 0, "'1'", TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchboxdownload.put("autobuy", new TableInfo.Column("autobuy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchboxdownload.put("viewprogress", new TableInfo.Column("viewprogress", "REAL", false, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchboxdownload.put("txtid", new TableInfo.Column("txtid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchboxdownload.put("bookaccesstime", new TableInfo.Column("bookaccesstime", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchboxdownload.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, "'anonymous'", TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchboxdownload.put("operatestatus", new TableInfo.Column("operatestatus", "TEXT", true, 0, "'add'", TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchboxdownload.put("operatetime", new TableInfo.Column("operatetime", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchboxdownload.put("currentcid", new TableInfo.Column("currentcid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchboxdownload.put("chapterprogress", new TableInfo.Column("chapterprogress", "REAL", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchboxdownload.put("contenttype", new TableInfo.Column("contenttype", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchboxdownload.put("extra1", new TableInfo.Column("extra1", "TEXT", false, 0, "'{}'", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchboxdownload = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchboxdownload = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchboxdownload = new TableInfo("searchboxdownload", _columnsSearchboxdownload, _foreignKeysSearchboxdownload, _indicesSearchboxdownload);
        // TableInfo.read inspects the real schema of the opened file. Any difference in columns,
        // foreign keys or indices makes equals false, and the failure message shows both the
        // expected and the found descriptions.
        final TableInfo _existingSearchboxdownload = TableInfo.read(_db, "searchboxdownload");
        // Checking stops at the first mismatching table, so a broken searchboxdownload hides any
        // problem in the two tables checked after it.
        if (! _infoSearchboxdownload.equals(_existingSearchboxdownload)) {
          return new RoomOpenHelper.ValidationResult(false, "searchboxdownload(com.ralrevo.book.entity.ShelfBook).\n"
                  + " Expected:\n" + _infoSearchboxdownload + "\n"
                  + " Found:\n" + _existingSearchboxdownload);
        }
        // Same check for novelshelfgroup: group_id is the sole key column and uid is required.
        final HashMap<String, TableInfo.Column> _columnsNovelshelfgroup = new HashMap<String, TableInfo.Column>(7);
        _columnsNovelshelfgroup.put("group_id", new TableInfo.Column("group_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelshelfgroup.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelshelfgroup.put("gid_list", new TableInfo.Column("gid_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelshelfgroup.put("group_name", new TableInfo.Column("group_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelshelfgroup.put("group_desc", new TableInfo.Column("group_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelshelfgroup.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelshelfgroup.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNovelshelfgroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNovelshelfgroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNovelshelfgroup = new TableInfo("novelshelfgroup", _columnsNovelshelfgroup, _foreignKeysNovelshelfgroup, _indicesNovelshelfgroup);
        final TableInfo _existingNovelshelfgroup = TableInfo.read(_db, "novelshelfgroup");
        if (! _infoNovelshelfgroup.equals(_existingNovelshelfgroup)) {
          return new RoomOpenHelper.ValidationResult(false, "novelshelfgroup(com.ralrevo.book.entity.ShelfGroup).\n"
                  + " Expected:\n" + _infoNovelshelfgroup + "\n"
                  + " Found:\n" + _existingNovelshelfgroup);
        }
        // Same check for new_tip_alert, whose _id is NOT NULL and the first key column.
        final HashMap<String, TableInfo.Column> _columnsNewTipAlert = new HashMap<String, TableInfo.Column>(3);
        _columnsNewTipAlert.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewTipAlert.put("new_tip_alert_key", new TableInfo.Column("new_tip_alert_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewTipAlert.put("new_tip_alert_stamp", new TableInfo.Column("new_tip_alert_stamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewTipAlert = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewTipAlert = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewTipAlert = new TableInfo("new_tip_alert", _columnsNewTipAlert, _foreignKeysNewTipAlert, _indicesNewTipAlert);
        final TableInfo _existingNewTipAlert = TableInfo.read(_db, "new_tip_alert");
        if (! _infoNewTipAlert.equals(_existingNewTipAlert)) {
          return new RoomOpenHelper.ValidationResult(false, "new_tip_alert(com.ralrevo.book.entity.NewTipAlertStamp).\n"
                  + " Expected:\n" + _infoNewTipAlert + "\n"
                  + " Found:\n" + _existingNewTipAlert);
        }
        // Reached only when all three tables matched their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // No post-migration work: there are no FTS triggers to recreate.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "d82d84c74565e7a7714af233a39713ac", "b1a882be577d1d4ad2e5713bd24e1985");
    // The file name comes from the builder configuration, which AppDataBase.getInstance sets to
    // SearchBoxNovel.db. The RoomOpenHelper above receives create, upgrade and open events for
    // that file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so the SQLite implementation can be
    // swapped without touching this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so both maps stay empty. Writes to any of the three named
    // tables mark observers of that table invalid, and LiveData from getAllBooks then re-queries.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "searchboxdownload","novelshelfgroup","new_tip_alert");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread unless the builder allowed main-thread queries, since
    // the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so a failure part-way leaves every table
      // unchanged.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `searchboxdownload`");
      _db.execSQL("DELETE FROM `novelshelfgroup`");
      _db.execSQL("DELETE FROM `new_tip_alert`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even after an exception; without setTransactionSuccessful it rolls the
      // deletes back.
      super.endTransaction();
      // The checkpoint flushes the write-ahead log into the main file first. VACUUM then rebuilds
      // the file to release the freed pages, but SQLite forbids VACUUM inside a transaction, so it
      // is skipped when this call sits within an outer transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO class to the type converter classes it declares, so Room can check at build
    // time that every one was supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BookDao.class, BookDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public BookDao bookDao() {
    // Double-checked creation: the fast path returns the cached DAO without locking, and the
    // locked re-check keeps two threads from each creating one.
    if (bookDaoInstance != null) {
      return bookDaoInstance;
    } else {
      synchronized(this) {
        if(bookDaoInstance == null) {
          bookDaoInstance = new BookDao_Impl(this);
        }
        return bookDaoInstance;
      }
    }
  }
}
