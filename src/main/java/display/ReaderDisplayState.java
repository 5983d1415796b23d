package display;

/**
 * How the reader's pages are shown now.
 */
public final class ReaderDisplayState {
    public static volatile boolean nightMode;
}
