package novel.bookshelf.callback;

import app.novel.bookshelf.BookFreeInfo;

/**
 * Gets a book's free and VIP state from the "bookfree" request; null when the request failed.
 */
public interface BookFreeCallback {
    void onResult(BookFreeInfo info);
}
