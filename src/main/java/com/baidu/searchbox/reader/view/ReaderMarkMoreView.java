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
    /** The reader core of the open book whose marks are listed. */
    public novel.reader.ReaderApplication dataSource;
    /** The host bridge that opens the book's pages. */
    public app.reader.AdManager bridge;
    /** The comment item handed to the host's menu item handler (made on first use). */
    public app.reader.menu3.HintMenuItem commentItem;

    public ReaderMarkMoreView(Context context) {
        super(context);
        setVisibility(GONE);
        bridge = sdk.novel.core.reader.BannerAdRenderer.get(context).adManager;
        // The panel's items: the book's introduction, its comments, and the danmu switch; a tap beside the panel closes it.
        android.view.LayoutInflater.from(context).inflate(com.example.novelaarmerge.R.layout.bdreader_menu_mark_more, this, true);
        titleView = findViewById(com.example.novelaarmerge.R.id.bdreader_menu_mark_more_title);
        findViewById(com.example.novelaarmerge.R.id.bdreader_menu_mark_more_intro).setOnClickListener(new app.reader.menu3.MoreIntroClickListener(this));
        findViewById(com.example.novelaarmerge.R.id.bdreader_menu_mark_more_comment).setOnClickListener(
                new app.reader.menu3.MarkMoreClickListener(this, context.getString(com.example.novelaarmerge.R.string.bdreader_menu_more_comment)));
        findViewById(com.example.novelaarmerge.R.id.bdreader_menu_mark_more_barrage).setOnClickListener(new app.reader.menu3.BarrageToggleClickListener(this));
        setOnClickListener(v -> hide(true));
    }

    /** The book's name at the panel's top. */
    public final android.widget.TextView titleView;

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
        titleView.setText(bookName);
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
        findViewById(com.example.novelaarmerge.R.id.bdreader_menu_mark_more_panel).setBackgroundColor(getResources().getColor(
                app.reader.menu2.ReaderUtility.isDefaultDark() ? com.example.novelaarmerge.R.color.bdreader_menu_bg_night : com.example.novelaarmerge.R.color.bdreader_menu_bg_day, null));
        invalidate();
    }

    public void show() {
        setVisibility(VISIBLE);
        bringToFront();
    }

    /** The open book, or null. */
    public org.geometerplus.fbreader.book.Book getBookInfo() {
        return dataSource == null ? null : dataSource.book;
    }

    /** The main menu's click listener, or null. */
    public BMenuView.MenuClickListener getMenuListener() {
        return mainMenu == null ? null : mainMenu.menuClickListener;
    }

    /** Hides the panel (animated is accepted for callers; the panel just goes). */
    public void hide(boolean animated) {
        setVisibility(GONE);
    }

    public void dismiss(boolean animated) {
        hide(animated);
    }
}
