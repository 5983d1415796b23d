package host;

/** The search log ("slog") of a book read from another site's page, which ad requests carry. */
public final class HijackState {
    private static final HijackState INSTANCE = new HijackState();

    public volatile String slog = "";

    public static HijackState getInstance() {
        return INSTANCE;
    }
}
