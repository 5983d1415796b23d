/*
 * Receives the book free-info result and forwards it to a BookFreeCallback. When the book is free
 * for now, it also caches that free end time for this book through the manager.
 */
package app.novel.bookshelf;

import app.novel.ads.NovelUtility;
import app.novel.ui.Logger;

import novel.ad.convert.ResultCallback;

import app.novel.reader.ReaderBannerHelper;

import novel.bookshelf.callback.BookFreeCallback;

public class FreeEndTimeCallback implements ResultCallback {

    public final NovelBookShelfManager manager;
    public final BookFreeCallback callback;
    public final long bookId;

    public FreeEndTimeCallback(NovelBookShelfManager manager, BookFreeCallback callback, long bookId) {
        this.manager = manager;
        this.callback = callback;
        this.bookId = bookId;
    }

    /**
     * On failure, the reader banner is hidden and its novel data cleared before the callback
     * receives null.
     */
    @Override
    public void onFail() {
        ReaderBannerHelper.get().setVisible(false);
        ReaderBannerHelper.get().setFromNovel(null);
        callback.onResult(null);
        Logger.logInfo(NovelBookShelfManager.LOG_TAG, "fetchNovelFreeEndTime():onFail()");
    }

    @Override
    public void onSuccess(Object result) {
        BookFreeInfo info = (BookFreeInfo) result;
        // A null result calls nothing, so the callback is not invoked at all.
        if (info != null) {
            callback.onResult(info);
            Logger.logInfo(NovelBookShelfManager.getLogTag(), "fetchNovelFreeEndTime():onSuccess()");
            if (info.isFreeForNow) {
                // freeEndTime is a string in seconds. For example, "1700" becomes 1,700,000 ms for
                // saveTempFreeTime.
                long endTime = NovelUtility.parseLongOrDefault(info.freeEndTime);
                manager.saveTempFreeTime(bookId, endTime * 1000);
            }
        }
    }
}
