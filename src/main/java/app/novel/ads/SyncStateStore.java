package app.novel.ads;

import storage.SpManager;

/**
 * Remembers for which device id (cuid) the cloud shelf was synced once, so that its tip shows once.
 */
public final class SyncStateStore {
    private static final String PREFS = "NOVEL_SP_BOOK_SHELF";

    private SyncStateStore() {
    }

    public static boolean isSynced(String cuid) {
        return SpManager.get(PREFS).prefs.getBoolean("key_cloud_synced_" + cuid, false);
    }

    public static void markSynced(String cuid) {
        SpManager.get(PREFS).prefs.edit().putBoolean("key_cloud_synced_" + cuid, true).apply();
    }
}
