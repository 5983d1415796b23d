package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** The "more" panel of the reader: bookmarks and book actions for the open book. */
public class ReaderMarkMoreView extends FrameLayout {
    public MainMenuView mainMenu;
    public String bookId;
    public String bookName;
    /** Bumped on every refreshMarks(), so the list knows to reload the bookmarks. */
    public int marksVersion;

    public ReaderMarkMoreView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public void setMainMenu(MainMenuView mainMenu) {
        this.mainMenu = mainMenu;
    }

    /** Adds the panel full-size to container. */
    public void attachTo(ViewGroup container) {
        container.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    /** Hides the panel and drops the book name. */
    public void reset() {
        setVisibility(GONE);
        bookName = null;
    }

    public void refreshMarks() {
        marksVersion++;
        invalidate();
    }

    public void refreshTheme() {
        invalidate();
    }

    public void show() {
        setVisibility(VISIBLE);
        bringToFront();
    }
}
