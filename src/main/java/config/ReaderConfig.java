package config;

import app.reader.AdManager;
import app.reader.menu2.ReaderUtility;

/** The reader's settings that the host hands in through the host bridge (AdManager). */
public final class ReaderConfig {
    private static final ReaderConfig INSTANCE = new ReaderConfig();

    public static ReaderConfig getInstance() {
        return INSTANCE;
    }

    /** The text of the book-tail thanks row; empty or null when the host sets none. */
    public String getThanksText() {
        AdManager manager = ReaderUtility.getAdManager();
        return manager == null ? null : manager.getValue("thanks_text");
    }

    /** The reader's free-ad banner and VIP state from the last "bookfree" answer. */
    public static final app.novel.ads.ReaderConfigState state = new app.novel.ads.ReaderConfigState();
}
