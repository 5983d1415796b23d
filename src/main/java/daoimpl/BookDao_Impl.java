/*
 * Keeps shelf books in a SQLite table through the RoomDatabase given to the constructor.
 * insertBooks writes ShelfBooks with an insert-or-replace statement, deleteBook removes rows by
 * gid, and getAllBooks returns a LiveData list built from every row. The insert and delete
 * statements are built once in the constructor and reused on each call. Null text values and a
 * null update time are written and read back as SQL NULL.
 */
package daoimpl;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralrevo.book.dao.BookDao;
import com.ralrevo.book.entity.ShelfBook;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of BookDao over the searchboxdownload table. Only the columns that
 * ShelfBook holds are written and read; the others keep their table defaults.
 */
public final class BookDao_Impl implements BookDao {
  private final RoomDatabase __db;

  /**
   * Writes with INSERT OR REPLACE, so a row that clashes with an existing key or unique constraint
   * is replaced instead of making the insert fail.
   */
  private final EntityInsertionAdapter<ShelfBook> __insertionAdapterOfShelfBook;

  /**
   * The delete statement is acquired and released around each delete so that its compiled form can
   * be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBook;

  public BookDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShelfBook = new EntityInsertionAdapter<ShelfBook>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes 1 to 14 in bind below; a new column must be
        // added to both in the same position.
        return "INSERT OR REPLACE INTO `searchboxdownload` (`download_id`,`is_read`,`gid`,`viewposition`,`bookname`,`bookcoverurl`,`booknewchapter`,`bookupdatetime`,`bookneednewtime`,`bookreadtime`,`bookcurrentchapter`,`lastchapter`,`bookaccesstime`,`extra1`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShelfBook value) {
        // Indexes are 1-based and follow the column list in createQuery, so index 3 is gid and
        // index 14 is extra1.
        stmt.bindLong(1, value.getDownload_id());
        stmt.bindLong(2, value.is_read());
        stmt.bindLong(3, value.getGid());
        bindString(stmt, 4, value.getViewposition());
        bindString(stmt, 5, value.getBookname());
        bindString(stmt, 6, value.getBookcoverurl());
        bindString(stmt, 7, value.getBooknewchapter());
        // bookupdatetime is the only numeric column checked for null here, so a book without an
        // update time stores NULL, and getAllBooks reads that back as null.
        if (value.getBookupdatetime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getBookupdatetime());
        }
        stmt.bindLong(9, value.getBookneednewtime());
        stmt.bindLong(10, value.getBookreadtime());
        bindString(stmt, 11, value.getBookcurrentchapter());
        bindString(stmt, 12, value.getLastchapter());
        stmt.bindLong(13, value.getBookaccesstime());
        bindString(stmt, 14, value.getExtra1());
      }
    };
    this.__preparedStmtOfDeleteBook = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from searchboxdownload where gid= ?";
      }
    };
  }

  /**
   * A null value cannot be passed to bindString, so it is sent to bindNull instead; every nullable
   * text column goes through this helper.
   */
  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insertBooks(final ShelfBook... books) {
    // Room's check that this blocking call is not made while a suspending transaction is open.
    __db.assertNotSuspendingTransaction();
    // All the books go in one transaction. If one insert throws, setTransactionSuccessful is
    // skipped and nothing is committed; for example, insertBooks(a, b) with b failing stores
    // neither book.
    __db.beginTransaction();
    try {
      __insertionAdapterOfShelfBook.insert(books);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure, so the transaction is always ended, and rolled back when
      // it was not marked successful.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBook(final Long gid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBook.acquire();
    // A null gid binds NULL, and "gid = NULL" matches no row in SQL, so deleteBook(null) deletes
    // nothing.
    if (gid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, gid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction has ended, so that the next delete
      // can reuse it.
      __preparedStmtOfDeleteBook.release(_stmt);
    }
  }

  /**
   * Re-queried whenever searchboxdownload changes while the LiveData is observed.
   */
  @Override
  public LiveData<List<ShelfBook>> getAllBooks() {
    // The statement has no bind arguments; it is held for the life of the LiveData and released in
    // finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM searchboxdownload", 0);
    // false means each re-run of the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"searchboxdownload"}, false, new Callable<List<ShelfBook>>() {
      @Override
      public List<ShelfBook> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name once per run, so the column order of SELECT * does not
          // matter; a missing column throws here before any row is read.
          final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "download_id");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
          final int _cursorIndexOfGid = CursorUtil.getColumnIndexOrThrow(_cursor, "gid");
          final int _cursorIndexOfViewposition = CursorUtil.getColumnIndexOrThrow(_cursor, "viewposition");
          final int _cursorIndexOfBookname = CursorUtil.getColumnIndexOrThrow(_cursor, "bookname");
          final int _cursorIndexOfBookcoverurl = CursorUtil.getColumnIndexOrThrow(_cursor, "bookcoverurl");
          final int _cursorIndexOfBooknewchapter = CursorUtil.getColumnIndexOrThrow(_cursor, "booknewchapter");
          final int _cursorIndexOfBookupdatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "bookupdatetime");
          final int _cursorIndexOfBookneednewtime = CursorUtil.getColumnIndexOrThrow(_cursor, "bookneednewtime");
          final int _cursorIndexOfBookreadtime = CursorUtil.getColumnIndexOrThrow(_cursor, "bookreadtime");
          final int _cursorIndexOfBookcurrentchapter = CursorUtil.getColumnIndexOrThrow(_cursor, "bookcurrentchapter");
          final int _cursorIndexOfLastchapter = CursorUtil.getColumnIndexOrThrow(_cursor, "lastchapter");
          final int _cursorIndexOfBookaccesstime = CursorUtil.getColumnIndexOrThrow(_cursor, "bookaccesstime");
          final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
          // The list is sized to the row count, and an empty table gives an empty list, not null.
          final List<ShelfBook> _result = new ArrayList<ShelfBook>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ShelfBook _item = new ShelfBook();
            _item.setDownload_id(_cursor.getInt(_cursorIndexOfDownloadId));
            _item.set_read(_cursor.getInt(_cursorIndexOfIsRead));
            _item.setGid(_cursor.getLong(_cursorIndexOfGid));
            _item.setViewposition(_cursor.getString(_cursorIndexOfViewposition));
            _item.setBookname(_cursor.getString(_cursorIndexOfBookname));
            _item.setBookcoverurl(_cursor.getString(_cursorIndexOfBookcoverurl));
            _item.setBooknewchapter(_cursor.getString(_cursorIndexOfBooknewchapter));
            // Checked with isNull so that a NULL update time stays null and does not read as a
            // number.
            if (_cursor.isNull(_cursorIndexOfBookupdatetime)) {
              _item.setBookupdatetime(null);
            } else {
              _item.setBookupdatetime(_cursor.getLong(_cursorIndexOfBookupdatetime));
            }
            _item.setBookneednewtime(_cursor.getLong(_cursorIndexOfBookneednewtime));
            _item.setBookreadtime(_cursor.getLong(_cursorIndexOfBookreadtime));
            _item.setBookcurrentchapter(_cursor.getString(_cursorIndexOfBookcurrentchapter));
            _item.setLastchapter(_cursor.getString(_cursorIndexOfLastchapter));
            _item.setBookaccesstime(_cursor.getLong(_cursorIndexOfBookaccesstime));
            _item.setExtra1(_cursor.getString(_cursorIndexOfExtra1));
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when building a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is given back only when the callable is collected, because the LiveData
        // may run it again on every table change.
        _statement.release();
      }
    });
  }

  /**
   * The list is empty because every column maps straight to a number or a string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
