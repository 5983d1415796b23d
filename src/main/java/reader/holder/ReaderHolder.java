package reader.holder;

/**
 * Holds the open reader: its core (novel.reader.ReaderApplication, under both names its callers
 * use) and its host screen.
 */
public final class ReaderHolder {
    /** The reader core; set by ReaderApplication when it is made. */
    public static volatile Object instance;
    /** The same reader core as instance. */
    public static volatile Object current;
    /** The screen hosting the reader (app.reader.host.ReaderHost). */
    public static volatile Object reader;

    private ReaderHolder() {
    }
}
