package sdk.novel.core.data.book.callback;

import novel.bookshelf.callback.ShelfListener;

/**
 * The host's callback for the recent books of the shelf.
 */
public interface BookListDataCallback extends ShelfListener {
}
