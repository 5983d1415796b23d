package shelf;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.novel.request.BookShelfSync;
import config.AppConfig;
import model.BaseModel;
import model.OnlineBookInfo;
import novel.db.DbConstants;
import novel.db.NovelDbHelper;

/**
 * The SDK's shelf in its database (SearchBoxNovel.db, table searchboxdownload), which the app's
 * bookshelf and history read: the books as the cloud sync sees them, and the changes it makes.
 */
public final class BookShelfManager {
    private static final BookShelfManager INSTANCE = new BookShelfManager();
    private static final String TABLE = "searchboxdownload";
    private static final String[] COLUMNS = {"gid", "bookname", "bookauthor", "bookcoverurl", "uid",
            "operatestatus", "operatetime", "bookreadtime", "lastcid", "chapterprogress", "viewprogress",
            "extra1", "bookaccesstime"};

    /** Set when the shelf was changed here, so that views of it reload. */
    public boolean shelfChanged;

    public static BookShelfManager getInstance() {
        return INSTANCE;
    }

    private static SQLiteDatabase db() {
        return NovelDbHelper.getInstance(AppConfig.getAppContext(), "SearchBoxNovel.db",
                DbConstants.schemaVersion).getWritableDatabase();
    }

    private static OnlineBookInfo read(Cursor c) {
        OnlineBookInfo book = new OnlineBookInfo();
        book.gid = c.getLong(0);
        book.bookId = book.gid;
        book.novelName = c.getString(1);
        book.name = book.novelName;
        book.author = c.getString(2);
        book.coverUrl = c.getString(3);
        book.owner = c.getString(4);
        book.syncAction = c.getString(5);
        book.status = "del".equals(book.syncAction) ? 2 : 1;
        book.operateTime = c.getLong(6);
        book.lastReadTime = c.getLong(7);
        book.lastChapterId = c.getString(8);
        book.chapterProgress = c.getFloat(9);
        book.bookProgress = c.getFloat(10);
        book.extraInfo = c.getString(11);
        book.extra = book.extraInfo;
        book.accessTime = c.getLong(12);
        return book;
    }

    /** Every book of the shelf table. */
    public List<OnlineBookInfo> getBooks() {
        List<OnlineBookInfo> books = new ArrayList<>();
        Cursor c = db().query(TABLE, COLUMNS, null, null, null, null, null);
        try {
            while (c.moveToNext()) {
                books.add(read(c));
            }
        } finally {
            c.close();
        }
        return books;
    }

    public ArrayList<OnlineBookInfo> getShelfBooks() {
        return new ArrayList<>(getBooks());
    }

    /** The book's row, or null when it is not on the shelf. */
    public OnlineBookInfo getBook(long gid) {
        Cursor c = db().query(TABLE, COLUMNS, "gid = ?", new String[]{String.valueOf(gid)}, null, null, null);
        try {
            return c.moveToFirst() ? read(c) : null;
        } finally {
            c.close();
        }
    }

    /**
     * Applies a merge with the cloud shelf: updated books take their new name, state and extra;
     * the books of removedIds leave the table; the cloud's books that the table lacks are added,
     * shown as read at their last read time (now when the cloud has none).
     */
    public void applyChanges(List<OnlineBookInfo> updated, List<Long> removedIds, List<OnlineBookInfo> added) {
        SQLiteDatabase db = db();
        if (updated != null) {
            for (OnlineBookInfo book : updated) {
                ContentValues values = new ContentValues();
                values.put("bookname", book.name);
                values.put("operatestatus", book.syncAction);
                if (book.extra != null) {
                    values.put("extra1", book.extra);
                }
                db.update(TABLE, values, "gid = ?", new String[]{String.valueOf(book.bookId)});
            }
        }
        if (removedIds != null) {
            for (Long gid : removedIds) {
                db.delete(TABLE, "gid = ?", new String[]{String.valueOf(gid)});
            }
        }
        if (added != null) {
            for (OnlineBookInfo book : added) {
                ContentValues values = new ContentValues();
                values.put("gid", book.bookId);
                values.put("bookname", book.name);
                values.put("bookauthor", book.author);
                values.put("bookcoverurl", book.coverUrl);
                values.put("lastcid", book.lastChapterId);
                values.put("operatestatus", "add");
                // 0: no refresh asked for yet, as the app's bookshelf lists its books.
                values.put("bookneednewtime", 0);
                values.put("bookaccesstime", book.lastReadTime > 0 ? book.lastReadTime : System.currentTimeMillis());
                if (book.extra != null) {
                    values.put("extra1", book.extra);
                }
                db.insert(TABLE, null, values);
            }
        }
        shelfChanged = true;
    }

    /** Runs the removal task, which deletes the books and tells the cloud shelf. */
    public void removeBooks(Runnable task, Object listener) {
        task.run();
    }

    /** Puts the book on the shelf (a new row when it has none), as read now. */
    public void setShelved(boolean shelved, long gid) {
        if (!shelved) {
            db().delete(TABLE, "gid = ?", new String[]{String.valueOf(gid)});
            shelfChanged = true;
            return;
        }
        ContentValues values = new ContentValues();
        values.put("operatestatus", "add");
        values.put("operatetime", System.currentTimeMillis());
        values.put("bookaccesstime", System.currentTimeMillis());
        if (db().update(TABLE, values, "gid = ?", new String[]{String.valueOf(gid)}) == 0) {
            values.put("gid", gid);
            values.put("bookneednewtime", 0);
            db().insert(TABLE, null, values);
        }
        shelfChanged = true;
    }

    /** Uploads the book's shelf state to the cloud shelf. */
    public void syncBook(long gid) {
        OnlineBookInfo book = getBook(gid);
        if (book != null) {
            BookShelfSync.syncSingleItem(book, BookShelfSync.createSyncCallback(singleton(book), true), "");
        }
    }

    private static List<BaseModel> singleton(BaseModel book) {
        List<BaseModel> books = new ArrayList<>();
        books.add(book);
        return books;
    }
}
