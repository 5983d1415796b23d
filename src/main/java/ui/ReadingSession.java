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
}
