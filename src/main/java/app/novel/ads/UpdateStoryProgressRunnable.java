package app.novel.ads;

import android.content.ContentValues;
import android.content.Context;

import novel.db.DbConstants;
import novel.db.NovelDbHelper;
import novel.sdk.core.shelf.data.ShelfColumn;

/**
 * Writes a book's reading progress, handed over by ReadProgressReceiver, into the book's shelf
 * row (table searchboxdownload); a book that has no row is left alone.
 */
public class UpdateStoryProgressRunnable implements Runnable {
    public final ReadProgressReceiver receiver;
    public final Context context;
    public final String bookId;
    public final int bookType;
    /** The key of the reading position in the book. */
    public final String progressKey;
    /** The progress through the book, in percent. */
    public final float progressPercent;
    public final String currentChapter;
    public final int currentChapterType;
    /** The progress through the current chapter, in percent. */
    public final float chapterProgress;
    public final String currentChapterId;

    public UpdateStoryProgressRunnable(ReadProgressReceiver receiver, Context context, String bookId, int bookType,
                                       String progressKey, float progressPercent, String currentChapter,
                                       int currentChapterType, float chapterProgress, String currentChapterId) {
        this.receiver = receiver;
        this.context = context;
        this.bookId = bookId;
        this.bookType = bookType;
        this.progressKey = progressKey;
        this.progressPercent = progressPercent;
        this.currentChapter = currentChapter;
        this.currentChapterType = currentChapterType;
        this.chapterProgress = chapterProgress;
        this.currentChapterId = currentChapterId;
    }

    @Override
    public void run() {
        ContentValues values = new ContentValues();
        values.put(ShelfColumn.viewposition.name(), progressKey);
        values.put(ShelfColumn.viewprogress.name(), progressPercent);
        values.put(ShelfColumn.bookcurrentchapter.name(), currentChapter);
        values.put(ShelfColumn.chapterprogress.name(), chapterProgress);
        values.put(ShelfColumn.currentcid.name(), currentChapterId);
        NovelDbHelper.getInstance(context, "SearchBoxNovel.db", DbConstants.schemaVersion).getWritableDatabase()
                .update("searchboxdownload", values, ShelfColumn.gid.name() + "=? AND " + ShelfColumn.booktype.name() + "=?",
                        new String[]{bookId, String.valueOf(bookType)});
    }
}
