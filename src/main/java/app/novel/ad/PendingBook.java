package app.novel.ad;

import app.novel.ads.Placeholder;
import app.novel.shelf.StatsLogger;
import theme.ThemeUtils;

/** Re-styles a page ad's host when the reader's theme changes ("EVENT_TAG_THEME_CHANGE"). */
public class PendingBook implements StatsLogger.Subscriber<Placeholder> {
    public final ReaderAdHost host;

    public PendingBook(ReaderAdHost host) {
        this.host = host;
    }

    @Override
    public void onEvent(Placeholder event) {
        host.onThemeChanged(ThemeUtils.isNightMode());
    }
}
