package novel.ad;

import novel.sdk.core.ad.stat.type.PlayAction;

/** Remembers the last part of the chapter-tail video ad that was clicked, and how many clicks there were. */
public final class ClickRecorder {
    public static volatile PlayAction lastAction;
    public static volatile int clickCount;

    private ClickRecorder() {
    }

    public static void record(PlayAction action) {
        lastAction = action;
        clickCount++;
    }
}
