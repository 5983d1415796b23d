package xh;

import api.NovelApiHolder;

/**
 * Whether the SDK shows its night colours.
 */
public final class NightModeHelper {
    public static boolean isNightMode() {
        return NovelApiHolder.nightMode;
    }
}
