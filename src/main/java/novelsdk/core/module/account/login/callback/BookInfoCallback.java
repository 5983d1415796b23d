package novelsdk.core.module.account.login.callback;

import app.novel.bookshelf.BookFreeInfo;
import bookshelf.BookPayInfo;
import novel.bookshelf.callback.BookFreeCallback;

/**
 * Gets a book's free state (the "bookfree" answer) as a BookPayInfo; null when the request failed.
 */
public interface BookInfoCallback extends BookFreeCallback {
    void onResult(BookPayInfo info);

    @Override
    default void onResult(BookFreeInfo info) {
        onResult(BookPayInfo.from(info));
    }
}
