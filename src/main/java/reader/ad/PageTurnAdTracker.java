package reader.ad;

/** Counts the page turns of the open reader: a forward turn adds one, a backward turn takes one off. */
public final class PageTurnAdTracker {
    public static int pageCount;

    private PageTurnAdTracker() {
    }

    public static synchronized void onPageTurn(boolean forward) {
        pageCount += forward ? 1 : -1;
    }
}
