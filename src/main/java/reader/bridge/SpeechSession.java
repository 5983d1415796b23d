package reader.bridge;

/** The listening (speech) session: whether it is active and for which book. */
public enum SpeechSession {
    INSTANCE;

    public volatile boolean active;
    public volatile String bookId;

    /** Starts the session for a book. */
    public void start(String bookId) {
        this.bookId = bookId;
        active = true;
    }

    public boolean isActiveFor(String bookId) {
        return active && bookId != null && bookId.equals(this.bookId);
    }
}
