package novel.bookshelf.callback;

/**
 * A listener of the SDK's shelf: it is handed the shelf's books or a row's changes.
 */
public interface ShelfListener {
}
