package slog;

import java.util.HashMap;
import java.util.Map;

/**
 * The last statistics log ("slog") a book was opened with, by gid.
 */
public final class SlogCache {
    private static final Map<String, String> SLOGS = new HashMap<>();

    private SlogCache() {
    }

    public static synchronized void put(String gid, String slog) {
        SLOGS.put(gid, slog);
    }
}
