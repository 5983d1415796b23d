package app.novel.core.data;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.novel.ads.ChapterDiffInfo;
import config.AppConfig;

/**
 * State of the SDK's offline downloads shared by its tasks: the gids whose catalog request runs,
 * the chapter diffs of the downloads under way, and the gids that have an offline copy.
 */
public final class DownloadState {
    public static final boolean DEBUG = AppConfig.debug;
    public static final String TAG = "NovelDownload";

    public static final Object runningLock = new Object();
    public static final Set<Long> runningGids = new HashSet<>();
    public static final HashMap<Long, ChapterDiffInfo> diffInfoMap = new HashMap<>();
    public static final HashMap<Long, ChapterDiffInfo> pendingDiffInfoMap = new HashMap<>();

    /** Decimal gids of the books with an offline download, as last read from the shelf. */
    public static final Set<String> offlineGids = new HashSet<>();

    public static boolean isOffline(String gid) {
        synchronized (offlineGids) {
            return offlineGids.contains(gid);
        }
    }
}
