package ui;

/**
 * The book being read now, if any.
 */
public class ReadingSession {
    private static ReadingSession current;

    public long bookId;

    public static synchronized ReadingSession current() {
        return current;
    }

    /** The reader opened a book (null: it closed). */
    public static synchronized void open(String bookId) {
        if (bookId == null) {
            current = null;
            return;
        }
        current = new ReadingSession();
        try {
            current.bookId = Long.parseLong(bookId);
        } catch (NumberFormatException e) {
            current.bookId = -1L;
        }
    }
}
