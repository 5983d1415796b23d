package session;

/** The reader's current session, which the reader keeps up to date and the ad statistics read. */
public final class ReaderSessions {
    public static final ReaderSession current = new ReaderSession();

    private ReaderSessions() {
    }
}
