package com.baidu.searchbox.reader.litereader.view;

import java.util.List;

import base.BaseReaderActivity;

/** The lite reader screen (a light reader the host opens for short reads). */
public class LiteReaderActivity extends BaseReaderActivity {
    /** The chapter the host asked to jump to, and the offset in it. */
    public String jumpChapter;
    public int jumpOffset;
    /** The chapter titles the host added to the catalog last; null when it asked for the default expansion. */
    public List<String> addedChapters;
    /** Whether the catalog opens at its default expansion. */
    public boolean expandDefault;
    /** Whether the catalog's groups changed since the menu last showed them. */
    public boolean groupsChanged;
    /** The book recommendation data the host sent last (JSON). */
    public String recommendData;
    /** The read-mode switch of the catalog menu. */
    public boolean switchOn;
    /** The page view of the lite reader. */
    public LiteReaderView readerView;

    public boolean isSwitchOn() {
        return switchOn;
    }

    public void setSwitchOn(boolean on) {
        this.switchOn = on;
    }

    /** The title of the catalog's chapter with this id, or null. */
    public static String getChapterTitle(String chapterId) {
        reader.catalog.Catalog catalog = app.reader.menu2.ReaderUtility.getCatalog();
        if (catalog != null && chapterId != null) {
            for (model.CatalogItem item : catalog.chapters) {
                if (chapterId.equals(item.cid)) {
                    return item.title;
                }
            }
        }
        return null;
    }

    /** Jumps to the chapter the host names (jump_chapter_for_lite): kept for the page to open. */
    public void b(String chapter, int offset) {
        this.jumpChapter = chapter;
        this.jumpOffset = offset;
    }

    /** The host updated the catalog (updateCatalogInfo). */
    public void a(List<String> chapters, boolean expandDefault) {
        this.addedChapters = chapters;
        this.expandDefault = expandDefault;
    }

    /** The host updated the catalog's groups (updateCatalogGroupInfo). */
    public void Ba() {
        this.groupsChanged = true;
    }

    /** The host closes the reader (finish_bdreader). */
    public void Y() {
        finish();
    }

    /** The host sent the book recommendation data (bookRecommendMetaData). */
    public void l(String data) {
        this.recommendData = data;
    }
}
