/*
 * Static helpers for offline chapter data: directory paths built from a gid, counting downloaded
 * chapters, picking a shard from a cid, asynchronous and recursive deletion of gid directories,
 * and formatted debug logging gated by AppConfig.debug.
 */
package app.novel.ads;

import android.util.Log;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

import org.geometerplus.fbreader.Paths;

import app.novel.shelf.StatsLogger;
import config.AppConfig;
import model.CatalogItem;
import storage.StorageConfig;

/**
 * 一些小的通用工具函数
 */
public abstract class NovelDiffUtility {
    public static final boolean DEBUG = AppConfig.debug;


    /**
     * Group 1 captures the Content-Range header name with its colon, and group 2 captures the rest
     * of the line, ignoring case.
     */
    private static final Pattern RE_CONTENT_RANGE = Pattern.compile("([ |\t]*Content-Range[ |\t]*:)(.*)", Pattern.CASE_INSENSITIVE);
    private static final Pattern RE_CONTENT_TYPE = Pattern
            .compile("([ |\t]*Content-Type[ |\t]*:)(.*)", Pattern.CASE_INSENSITIVE);
    /**
     * Captures the two digit runs that follow a space. For example, " 0-499" yields "0" and "499".
     */
    private static final Pattern RE_REGEX_RANGE = Pattern.compile("[ ]([0-9]*)[-]([0-9]*)", Pattern.CASE_INSENSITIVE);

    /**
     * 获取离线数据存放的目录。
     */
    public static String getOfflineDataDir(long gid) {
        // Builds the books directory, then offlinedata, then the gid, joined with the platform
        // separator.
        StringBuffer sb = new StringBuffer();
        sb.append(Paths.BooksDirectoryOption().d());
        sb.append(File.separator);
        sb.append("offlinedata");
        sb.append(File.separator);
        sb.append(gid);
        return sb.toString();

    }

    /**
     * 取已完成下载的章节数，根据ContentOffsetStart与ContentOffsetEnd值是否为0
     *
     * @param pItems 章节列表
     */
    public static int countDownloaded(List<CatalogItem> pItems) {
        // A null list counts as zero. Null elements inside the list are not handled.
        if(pItems == null) return 0;
        int downloaded = 0;
        for (final CatalogItem item : pItems) {
            if (item.getContentOffsetStart() == 0 && item.getContentOffsetEnd() == 0) {
                // 两个字段都为0视为未下载
            } else {
                downloaded ++;
            }
        }

        return downloaded;
    }

    /**
     * 根据cid末尾6位计算分片索引(0~31)
     */
    public static String shardIndex(String cid) {
        // A cid of six or more characters is cut to its last six, and shorter cids are used whole.
        // The value is parsed as an integer, and its low five bits give the shard. For example,
        // "1234567" becomes "234567", and 234567 & 31 = 7. A non-numeric cid makes Integer.valueOf
        // throw NumberFormatException.
        if (cid == null || cid.isEmpty()) {
            return null;
        }

        int length = cid.length();

        String shardcid = cid;

        if (length >= 6) {
            String result = cid.substring((length - 6));
            shardcid = result;
        }

        Integer idIntVal = Integer.valueOf(shardcid);

        int shardIndex = (idIntVal.intValue() & 0x1f);

        return String.valueOf(shardIndex);
    }

    /**
     * 根据gid异步删除下载目录
     */
    public static void deleteGidDir(long gid) {
        // Deletion runs on a task submitted through StatsLogger.execute, so this call returns
        // before the files are gone.
        StatsLogger.execute(new DeleteGidDirRunnable(gid), "DeleteGidDir", 3);
    }

    /**
     * Deletes depth-first, children before their parent, because a directory can only be removed
     * once it is empty. If listFiles returns null, the method stops and nothing is deleted. A path
     * that is neither a file nor a directory is left alone.
     */
    public static void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.exists()) {
            if (fileOrDirectory.isDirectory()) {
                File[] files = fileOrDirectory.listFiles();
                if (files == null) {
                    return;
                }

                for (int i = 0; i < files.length; i++) {
                    deleteRecursive(files[i]);
                }
            } else if (!fileOrDirectory.isFile()) {
                return;
            }

            fileOrDirectory.delete();


        } else {
            System.out.println("所删除的文件不存在");
        }
    }

    /**
     * Produces "[ tag ]   < key >  -- msg --", and only when DEBUG is set.
     */
    public static void logDebug(String tag, String key, String msg) {
        if (DEBUG) {
            StringBuilder sb = new StringBuilder();
            sb.append("[ ").append(tag).append(" ]");
            sb.append("   < ").append(key).append(" >");
            sb.append("  -- ").append(msg).append(" --");
            Log.d("NovelDiffUtility", sb.toString());
        }
    }

    public static String getGidDir(long gid) {
        StringBuffer sb = new StringBuffer();
        sb.append(StorageConfig.getStorageDir()).append(File.separator).append(gid);
        return sb.toString();
    }
}
