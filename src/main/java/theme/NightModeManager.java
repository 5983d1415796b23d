package theme;

import api.NovelApiHolder;

/**
 * The SDK's night mode, as the host set it last.
 */
public final class NightModeManager {
    private static final NightModeManager INSTANCE = new NightModeManager();

    public static NightModeManager getInstance() {
        return INSTANCE;
    }

    public boolean isNightMode() {
        return NovelApiHolder.nightMode;
    }

    public void setNightMode(boolean nightMode) {
        NovelApiHolder.setNightMode(nightMode, false);
    }
}
