package app.reader.menu2;

import com.baidu.searchbox.reader.view.BMenuView;

import core.text.book.chapter.model.ChapterList;
import model.CatalogItem;
import novel.reader.ReaderApplication;
import novel.reader.sdk.core.controller.ReaderController;
import reader.holder.ReaderHolder;
import reader.resource.ResourceEntry;

/** Click listener of the change-source menu: picking a source closes the menu and reads the current chapter from it. */
public class SourceMenuClickListener implements BMenuView.MenuClickListener {
    public final MenuController controller;

    public SourceMenuClickListener(MenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onMenuClick(int id) {
        controller.hideCurrentMenu();
        ReaderApplication reader = (ReaderApplication) ReaderHolder.current;
        ChapterList chapterList = reader == null ? null : reader.getChapterList();
        if (controller.chapterSources == null || id < 0 || id >= controller.chapterSources.size()
                || chapterList == null || chapterList.readerData == null || chapterList.readerData.catalog == null) {
            return;
        }
        ResourceEntry source = controller.chapterSources.get(id);
        CatalogItem chapter = chapterList.readerData.catalog.getChapter(chapterList.position.chapterIndex);
        if (source == null || chapter == null) {
            return;
        }
        // The chapter's content source (ctsrc) becomes the one picked, and the chapter loads again from it.
        chapter.source = source.key;
        ReaderController.current().reloadChapter(chapter.cid);
    }
}
