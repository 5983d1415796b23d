package source;

/** The stats source ("from") of a book opened without one. */
public final class AdIdHelper {
    private AdIdHelper() {
    }

    /** A legal book's source is "novel"; any other is the hijacked source "novel_hijack". */
    public static String getDefaultFrom(boolean isLegal) {
        return isLegal ? "novel" : "novel_hijack";
    }
}
