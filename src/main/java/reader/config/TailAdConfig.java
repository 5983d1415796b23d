package reader.config;

import chapter.ChapterInfo;

/**
 * Settings of the chapter tail ad: whether it is off, and the least room (px) below a chapter's
 * text that it needs.
 */
public final class TailAdConfig {
    public static boolean disabled;
    public static int minTailHeight = 300;

    private TailAdConfig() {
    }

    public static boolean isDisabled() {
        return disabled;
    }

    /** The room below the chapter's text on its last page, px. */
    public static int getTailHeight(ChapterInfo info) {
        return Math.max(info.pageHeight - info.endOffset, 0);
    }
}
