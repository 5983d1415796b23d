/*
 * Reads and deletes shelf books kept in the searchboxdownload table of a SQLite file named
 * SearchBoxNovel.db in the app's database directory. getShelfBooks and delete each open that file
 * into the shared database field, check the table through tableExists, work on it and close it
 * again, so tableExists relies on one of them having the database open.
 */
package app.bookshelf;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralrevo.book.NovelApp;
import com.ralrevo.book.entity.ShelfBook;

import java.util.ArrayList;
import java.util.List;

public class ShelfBookStore {

    public SQLiteDatabase database;

    public ShelfBookStore(Application application) {
    }

    public List<ShelfBook> getShelfBooks() {
        List<ShelfBook> shelfBooks = new ArrayList<>();
        database = SQLiteDatabase.openOrCreateDatabase(
                NovelApp.Companion.getContext().getDatabasePath(
                        "SearchBoxNovel.db"),
                null);
        // An empty list comes back if the database can't be opened or the table is absent.
        if (database == null) {
            return shelfBooks;
        }

        if (tableExists("searchboxdownload")) {
            // Only rows with bookneednewtime 0 are read. Columns are read by position, indices 3
            // through 33, so the fields depend on the table's column order.
            Cursor cursor = database
                    .rawQuery(
                            "select * from searchboxdownload where bookneednewtime=0",
                            null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ShelfBook shelfBook = new ShelfBook();
                    shelfBook.setGid(cursor.getLong(3));
                    shelfBook.setViewposition(cursor.getString(4));
                    shelfBook.setBookname(cursor.getString(7));
                    shelfBook.setBookcoverurl(cursor.getString(8));
                    shelfBook.setBooknewchapter(cursor.getString(9));
                    shelfBook.setBookupdatetime(cursor.getLong(10));
                    shelfBook.setBookneednewtime(cursor.getLong(11));
                    shelfBook.setBookreadtime(cursor.getLong(15));
                    shelfBook.setBookcurrentchapter(cursor.getString(16));
                    shelfBook.setLastchapter(cursor.getString(19));
                    shelfBook.setBookaccesstime(cursor.getLong(26));
                    shelfBook.setExtra1(cursor.getString(33));
                    shelfBooks.add(shelfBook);
                }
                cursor.close();
            }
        }

        // After closing, the database field must be reopened before tableExists or any query is
        // used again.
        database.close();

        return shelfBooks;
    }

    public final boolean tableExists(String table) {
        // Counts sqlite_master entries of type table with the bound name; a count above zero means
        // the table exists.
        Cursor cursor = database
                .rawQuery(
                        "select count(*) from sqlite_master where type='table' and name=?",
                        new String[]{String.valueOf(table)});
        boolean exists = false;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    exists = true;
                    break;
                }
            }
            cursor.close();
        }
        return exists;
    }

    public void delete(Long gid) {
        database = SQLiteDatabase.openOrCreateDatabase(NovelApp.Companion.getContext()
                .getDatabasePath("SearchBoxNovel.db"), null);
        if (database != null) {
            if (tableExists("searchboxdownload")) {
                // Rows match by gid compared as text; a missing table deletes nothing, but the
                // database is still closed.
                database.delete("searchboxdownload", "gid=?", new String[]{gid+""});
            }
            database.close();
        }
    }
}
