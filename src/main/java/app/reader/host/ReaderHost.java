package app.reader.host;

/** The reader screen now open, and whether it lets touches through to the page. */
public class ReaderHost {
    /** The reader now open; null when none is. */
    public static ReaderHost current;
    /** Set while something else owns the screen, so the page list ignores touches. */
    public boolean touchBlocked;

    public boolean isTouchBlocked() {
        return touchBlocked;
    }
}
