package novel.sdk.core.reader.book;

import android.content.Context;

import java.util.Collections;

import model.OnlineBookInfo;
import shelf.BookShelfManager;

/**
 * Puts books on the SDK's shelf table.
 */
public final class ShelfManager {
    private static final ShelfManager INSTANCE = new ShelfManager();

    public static ShelfManager getInstance(Context context) {
        return INSTANCE;
    }

    /** Adds the book (or marks its row added again); sync also uploads it to the cloud shelf. */
    public void addBook(OnlineBookInfo book, boolean sync) {
        BookShelfManager shelf = BookShelfManager.getInstance();
        if (shelf.getBook(book.bookId) == null) {
            shelf.applyChanges(null, null, Collections.singletonList(book));
        } else {
            shelf.setShelved(true, book.bookId);
        }
        if (sync) {
            shelf.syncBook(book.bookId);
        }
    }
}
