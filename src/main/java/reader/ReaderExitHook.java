package reader;

/** What the reader's host runs when the reader is left from outside it (e.g. a toast's action). */
public final class ReaderExitHook {
    public static Runnable listener;

    private ReaderExitHook() {
    }

    public static void onExit() {
        Runnable l = listener;
        if (l != null) {
            l.run();
        }
    }
}
