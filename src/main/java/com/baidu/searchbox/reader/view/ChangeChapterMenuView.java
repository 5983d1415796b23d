package com.baidu.searchbox.reader.view;

import android.content.Context;

/** The catalog menu for jumping to another chapter, with a reload action when the catalog failed. */
public class ChangeChapterMenuView extends BMenuView {

    /** Asked to load the menu's content again. */
    public interface ReloadListener {
        void onReload();
    }

    public ReloadListener reloadListener;

    public ChangeChapterMenuView(Context context) {
        super(context);
        catalogView = new com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView(context);
        catalogView.initCatalog();
        catalogView.chapterClickListener = (callback.MenuSelectListener) this::openChapter;
        addView(catalogView);
    }

    public void setReloadListener(ReloadListener listener) {
        this.reloadListener = listener;
    }

    /** Runs the reload listener (the reload button). */
    public void performReload() {
        if (reloadListener != null) {
            reloadListener.onReload();
        }
    }

    /** The catalog list shown by this menu: the lite reader's catalog view. */
    public final com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView catalogView;

    /** Shows the open book's catalog as the reader keeps it (ReaderUtility.getCatalog), the chapter read on the progress bar. */
    @Override
    public void show() {
        reader.catalog.Catalog catalog = app.reader.menu2.ReaderUtility.getCatalog();
        java.util.List<String> titles = new java.util.ArrayList<>();
        if (catalog != null) {
            for (model.CatalogItem chapter : catalog.chapters) {
                titles.add(chapter.getTitle());
            }
        }
        catalogView.setChapters(titles, novel.reader.sdk.core.controller.ReaderController.current().chapterIndex);
        super.show();
    }

    /** A chapter was picked in the catalog: the reader core opens it (ReaderController.openChapter), and the menu closes through its click listener. */
    public void openChapter(int index) {
        reader.catalog.Catalog catalog = app.reader.menu2.ReaderUtility.getCatalog();
        model.CatalogItem chapter = catalog == null ? null : catalog.getChapter(index);
        if (chapter != null) {
            novel.reader.sdk.core.controller.ReaderController.current().openChapter(chapter.getCid());
        }
        performMenuClick(index);
    }
}
