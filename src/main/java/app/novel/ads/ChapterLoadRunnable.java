/*
 * Runnable wrapper that saves a book's catalog data with NovelUtility.saveCatalog when run, so the
 * save can be handed to another thread.
 */
package app.novel.ads;

import model.ShelfData;

public final class ChapterLoadRunnable implements Runnable {
    
    public final ShelfData chapterInfo;
    public final String bookId;
    
    public ChapterLoadRunnable(ShelfData chapterInfo, String bookId) {
        this.chapterInfo = chapterInfo;
        this.bookId = bookId;
    }
    
    @Override
    public void run() {
        NovelUtility.saveCatalog(this.chapterInfo, this.bookId);
    }
}
