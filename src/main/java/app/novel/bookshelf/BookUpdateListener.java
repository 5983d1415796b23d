package app.novel.bookshelf;

/**
 * Data of a book update shown to the user (the guest free-time guide).
 */
public interface BookUpdateListener {
}
