package pagead;

/** Whether a page ad is active in the open reader; cleared when the reader closes. */
public final class PageAdState {
    public static volatile boolean active;

    private PageAdState() {
    }
}
