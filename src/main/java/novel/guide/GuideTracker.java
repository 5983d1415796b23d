package novel.guide;

import app.novel.shelf.StatsLogger;

/** Records the guides the SDK shows (e.g. the add-to-desktop result) with their four counters. */
public final class GuideTracker {
    private GuideTracker() {
    }

    public static void record(int type, int shown, int clicked, int closed) {
        StatsLogger.send("novel_guide", "type", String.valueOf(type), "show", String.valueOf(shown),
                "click", String.valueOf(clicked), "close", String.valueOf(closed));
    }
}
