package repository;

import android.database.Cursor;

import app.reader.menu2.ReaderUtility;
import config.AppConfig;
import model.OnlineBookInfo;
import novel.db.DbConstants;
import novel.db.NovelDbHelper;
import novelsdk.core.lib.reader.ConnectionState;
import shelf.BookShelfManager;

/**
 * The reader's view of a book's shelf row: the book itself and its auto-buy setting.
 */
public final class ReaderRepository {
    private static final ReaderRepository INSTANCE = new ReaderRepository();

    public static ReaderRepository getInstance() {
        return INSTANCE;
    }

    /**
     * The book's shelf row (status 1 on the shelf); a book without one is given with status 0,
     * named from the open reader when it is that reader's book.
     */
    public OnlineBookInfo getBookInfo(long gid) {
        OnlineBookInfo book = BookShelfManager.getInstance().getBook(gid);
        if (book != null) {
            return book;
        }
        ConnectionState state = ReaderUtility.getReaderPresenter();
        book = state != null && String.valueOf(gid).equals(state.bookId) ? new OnlineBookInfo(state) : new OnlineBookInfo();
        book.gid = gid;
        book.bookId = gid;
        if (state != null && String.valueOf(gid).equals(state.bookId)) {
            book.novelName = state.novelName;
            book.name = state.novelName;
        }
        book.status = 0;
        return book;
    }

    /** The book's "autobuy" column ("1" on), or null when the book has no row. */
    public String getAutoBuyStatus(long gid) {
        Cursor c = NovelDbHelper.getInstance(AppConfig.getAppContext(), "SearchBoxNovel.db", DbConstants.schemaVersion)
                .getReadableDatabase().query("searchboxdownload", new String[]{"autobuy"}, "gid = ?",
                        new String[]{String.valueOf(gid)}, null, null, null);
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }
}
