package app.novel.bookshelf;

/**
 * The "membership" part of the "bookfree" answer; endTime in seconds.
 */
public class MembershipInfo {
    public String toast;
    public String txtProfix;
    public long endTime;
}
