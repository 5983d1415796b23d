package app.novel.chapter;

import android.database.Cursor;

import config.AppConfig;
import model.BaseModel;
import model.OnlineBookInfo;
import novel.db.DbConstants;
import novel.db.NovelDbHelper;
import novelsdk.core.lib.reader.ConnectionState;

/** The book being listened to and its shelf row (the SDK's book table), with the reading progress the reader keeps there. */
public class ChapterLoader {
    private static final ChapterLoader INSTANCE = new ChapterLoader();
    public ConnectionState current;

    public static ChapterLoader getInstance() {
        return INSTANCE;
    }

    public void setCurrent(ConnectionState state) {
        this.current = state;
    }

    /** The shelf row of the book with this id, with its progress, or null. */
    public BaseModel getChapter(String id) {
        if (id == null) {
            return null;
        }
        Cursor cursor = NovelDbHelper.getInstance(AppConfig.getAppContext(), "SearchBoxNovel.db", DbConstants.schemaVersion).getReadableDatabase()
                .query("searchboxdownload", new String[]{"gid", "bookname", "bookauthor", "bookcurrentchapter", "currentcid",
                        "viewposition", "chapterprogress", "viewprogress", "bookaccesstime"}, "gid = ?", new String[]{id}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            OnlineBookInfo info = new OnlineBookInfo();
            info.gid = cursor.getLong(0);
            info.novelName = cursor.getString(1);
            info.author = cursor.getString(2);
            info.currentChapter = cursor.getString(3);
            info.lastChapterId = cursor.getString(4);
            info.chapterKey = cursor.getString(5);
            info.chapterProgress = cursor.getFloat(6);
            info.bookProgress = cursor.getFloat(7);
            info.lastReadTime = cursor.getLong(8);
            return info;
        } finally {
            cursor.close();
        }
    }

    /** The book's author as its shelf row holds it, or null. */
    public String getAuthor(ConnectionState state) {
        if (state == null) {
            return null;
        }
        BaseModel model = getChapter(state.gid != null ? state.gid : state.bookId);
        return model instanceof OnlineBookInfo ? ((OnlineBookInfo) model).author : null;
    }
}
