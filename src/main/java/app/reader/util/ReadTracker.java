package app.reader.util;

/** Keeps the reading time of the open book as the scroll mode last reported it. */
public class ReadTracker {
    private static final ReadTracker INSTANCE = new ReadTracker();
    /** Milliseconds read so far. */
    public volatile long readDuration;

    public static ReadTracker getInstance() {
        return INSTANCE;
    }

    public void update(long readDuration) {
        this.readDuration = readDuration;
    }
}
