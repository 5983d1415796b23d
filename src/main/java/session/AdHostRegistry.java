package session;

import app.novel.ad.ReaderAdHost;
import app.tallatra.TallaTraAdManager;

/** The ad hosts of the open reader: the page ad's host and the chapter-tail ad's manager. */
public final class AdHostRegistry {
    private static final AdHostRegistry INSTANCE = new AdHostRegistry();

    public volatile ReaderAdHost readerAdHost;
    public volatile TallaTraAdManager tallaTraManager;

    public static AdHostRegistry getInstance() {
        return INSTANCE;
    }
}
