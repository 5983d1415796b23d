package format;

/**
 * Writes a book id as the server takes it: its decimal text.
 */
public final class IdFormatter {
    private IdFormatter() {
    }

    public static String format(long gid) {
        return String.valueOf(gid);
    }
}
