package settings;

import storage.SpManager;

/**
 * The reader's stored pay settings: the price of each chapter that a preview gave.
 */
public final class SettingsStore {
    private static final SettingsStore INSTANCE = new SettingsStore();

    public static SettingsStore getInstance() {
        return INSTANCE;
    }

    /** The stored price of the chapter, or null when none was stored. */
    public String getChapterInfoValue(long chapterId) {
        return SpManager.get("NOVEL_SP_PAY").prefs.getString("chapter_price_" + chapterId, null);
    }

    public void putChapterInfoValue(long chapterId, String value) {
        SpManager.get("NOVEL_SP_PAY").prefs.edit().putString("chapter_price_" + chapterId, value).apply();
    }
}
