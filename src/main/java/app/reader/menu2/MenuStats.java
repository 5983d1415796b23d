package app.reader.menu2;

import app.novel.shelf.StatsLogger;

/** Sends which setting menu item was picked to the analytics service. */
public final class MenuStats {
    private MenuStats() {
    }

    public static void record(int itemType) {
        StatsLogger.logEvent("novel", "click", "reader_setting", String.valueOf(itemType), "");
    }
}
