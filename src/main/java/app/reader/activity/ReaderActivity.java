package app.reader.activity;

import android.content.Context;
import android.view.View;

import org.geometerplus.fbreader.book.Book;

import app.reader.base.BaseActivity;
import core.text.book.chapter.model.ChapterList;
import reader.holder.ReaderHolder;

/** The open reader screen of a book: its context, book, page view and reading position. */
public class ReaderActivity extends BaseActivity {
    public final Context context;
    public final Book book;
    public final ChapterList chapterList = new ChapterList();
    /** Seconds per page in scroll mode, as last measured ("%.2f"). */
    public String readVelocity;
    /** Whether the scroll list should jump back to its first visible row after a refresh. */
    public boolean restoreSelection;

    /** Opens the screen: it becomes the current reader. */
    public ReaderActivity(Context context, Book book, View widget) {
        this.context = context;
        this.book = book;
        this.widget = widget;
        current = this;
        ReaderHolder.reader = this;
    }

    public ChapterList getChapterList() {
        return chapterList;
    }

    public void saveReadProgress(int chapterIndex, String textPosition) {
        chapterList.position.chapterIndex = chapterIndex;
        chapterList.position.textPosition = textPosition;
    }

    public boolean shouldRestoreSelection() {
        return restoreSelection;
    }
}
