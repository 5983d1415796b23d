package reader.ui;

/**
 * The reader page's layout measures the ads are placed by: the padding above the text (px), set by
 * the reader's view when it lays out.
 */
public final class ReaderLayout {
    private static final ReaderLayout INSTANCE = new ReaderLayout();
    public int topPadding;

    public static ReaderLayout getInstance() {
        return INSTANCE;
    }

    public int getTopPadding() {
        return topPadding;
    }
}
