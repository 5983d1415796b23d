package bookdb;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import config.AppConfig;
import model.BaseModel;
import model.OnlineBookInfo;
import novel.db.DbConstants;
import novel.db.NovelDbHelper;

/**
 * Reads shelf rows of the SDK's database (table searchboxdownload) by book id.
 */
public final class BookDatabase {
    private static final BookDatabase INSTANCE = new BookDatabase();

    public static BookDatabase getInstance() {
        return INSTANCE;
    }

    private SQLiteDatabase db() {
        return NovelDbHelper.getInstance(AppConfig.getAppContext(), "SearchBoxNovel.db", DbConstants.schemaVersion).getReadableDatabase();
    }

    /** The stored download path of the book, or null when the book has no row or no path. */
    public String getPath(String gid) {
        Cursor cursor = db().query("searchboxdownload", new String[]{"bookdownloadinfo"}, "gid = ?", new String[]{gid}, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** The shelf row of the book as an online book, with its reading progress, or null when there is none. */
    public BaseModel getModel(String gid) {
        Cursor cursor = db().query("searchboxdownload", new String[]{"gid", "bookname", "bookauthor", "bookcoverurl", "booknewchapter", "booksrc", "bookcurrentchapter",
                        "currentcid", "viewposition", "chapterprogress", "viewprogress", "bookaccesstime"},
                "gid = ?", new String[]{gid}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            OnlineBookInfo info = new OnlineBookInfo();
            info.gid = cursor.getLong(0);
            info.novelName = cursor.getString(1);
            info.author = cursor.getString(2);
            info.coverUrl = cursor.getString(3);
            info.latestChapter = cursor.getString(4);
            info.sourceKey = cursor.getString(5);
            info.currentChapter = cursor.getString(6);
            info.lastChapterId = cursor.getString(7);
            info.chapterKey = cursor.getString(8);
            info.chapterProgress = cursor.getFloat(9);
            info.bookProgress = cursor.getFloat(10);
            info.lastReadTime = cursor.getLong(11);
            return info;
        } finally {
            cursor.close();
        }
    }
}
