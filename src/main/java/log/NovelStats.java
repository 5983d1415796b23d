package log;

import app.novel.shelf.StatsLogger;

/**
 * The SDK's book stats: an action, its type, its source and the book's id.
 */
public final class NovelStats {
    public static void log(String action, String type, String source, String gid) {
        StatsLogger.send(action, "type", type, "source", source, "gid", gid);
    }
}
