/*
 * Prepares an offline download for one book, identified by the gid in taskValues. run skips the
 * work when stored extra info shows segment status 1, 2 or 3 recorded within the last minute, or
 * when the gid is already in DownloadState.runningGids. Otherwise it registers the gid and starts
 * a DirectoryRequest with a NovelDownloadCallback. prepareDownloadInfo compares a given catalog
 * with the locally stored one and builds a byte-range string from the added and updated chapters.
 * It stores the diff in DownloadState's shared maps and writes the results back into taskValues.
 * Messages for the user go through handler and appear as toasts.
 */
package app.novel.ads;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.story.NovelCoreDownloadStoryReceiver;
import com.example.novelaarmerge.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import api.DirectoryRequest;
import app.novel.core.data.DownloadState;
import db.DownloadDatabase;
import model.CatalogItem;
import model.ShelfData;
import app.novel.shelf.StatsLogger;

public final class NovelDownloadTask implements Runnable {
    public Context context;
    /**
     * Shared parameter bag. run reads gid, key_last_cid, key_download_all, key_exist_story and
     * key_download_id from it. prepareDownloadInfo adds download_url, card, cover, cpsrc, free,
     * cache, range and extra_info entries.
     */
    public ContentValues taskValues;

    /**
     * The no-argument Handler constructor binds to the constructing thread's Looper, so the task
     * must be created on a thread that has one.
     */
    public final Handler handler = new DownloadMessageHandler(this);


    public NovelDownloadTask(Context context, ContentValues taskValues) {
        this.context = context;
        this.taskValues = taskValues;
    }

    /**
     * Removes the gid from the running set under the same lock run uses to add it, so a later run
     * for this book can start again.
     */
    public final void removeRunningTask(Long gid) {
        synchronized (DownloadState.runningLock) {
            DownloadState.runningGids.remove(gid);
        }

    }

    /**
     * Returns true only when the diff yields between 1 and 450 merged ranges. Both false paths
     * post a toast message to handler before returning.
     */
    public boolean prepareDownloadInfo(long gid, ShelfData shelfData) {
        ShelfData currentCatalog;

        // When the task values are not ready, it waits a fixed 2 seconds once and then continues
        // whether or not they became ready. An interrupt is printed and ignored.
        if (!NovelCoreDownloadStoryReceiver.isDownloadReady(this.taskValues)) {
            try {
                Thread.sleep(2000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }


        String source = shelfData.getOfflineUrl();
        this.taskValues.put("download_url", source);
        String cardData = shelfData.getCardData();
        String coverImage;

        if (!TextUtils.isEmpty(cardData)) {
            this.taskValues.put("key_novel_card", shelfData.getCardData());
        }

        if (!TextUtils.isEmpty(shelfData.getCoverImage())) {
            coverImage = shelfData.getCoverImage();
            this.taskValues.put("key_cover_url", coverImage);
        }

        if (!TextUtils.isEmpty(shelfData.getCpSrc())) {
            coverImage = shelfData.getCpSrc();
            this.taskValues.put("key_cpsrc", coverImage);
        }

        this.taskValues.put("key_book_free", shelfData.getFree());
        long mBookFreeDirectoryCid = System.currentTimeMillis();
        // The catalog is cached under the current time in milliseconds, and that key is stored as
        // key_cache_directory so the cached catalog can be found from the task values.
        NovelUtility.catalogCache.put(mBookFreeDirectoryCid, shelfData);
        this.taskValues.put("key_cache_directory", Long.valueOf(mBookFreeDirectoryCid));
        List<CatalogItem> newChapterList = shelfData.getItems();
        List oldChapterList = new ArrayList();
        // coverImage is reused here to hold the gid as a string for the stored-catalog lookup.
        coverImage = String.valueOf(gid);
        currentCatalog = NovelUtility.loadCatalogWithFallback(coverImage);
        if (currentCatalog != null) {
            oldChapterList = currentCatalog.getItems();
        }

        // Missing old or new lists become empty lists, so the diff below treats them as having no
        // chapters.
        if (oldChapterList == null) {
            oldChapterList = (List) (new ArrayList());

        }

        if (newChapterList == null) {
            newChapterList = (List) (new ArrayList());
        }

        // Counts the chapters the stored catalog marks as downloaded. The loop below counts the
        // entries inside each subdirectory of the book's offline data directory.
        int offlineCountInCatalog = NovelDiffUtility.countDownloaded((List) oldChapterList);
        source = NovelDiffUtility.getOfflineDataDir(gid);
        File fileDir = new File(source);
        int offlineCountInFile = 0;
        if (fileDir.exists() && fileDir.isDirectory()) {
            File[] listDir = fileDir.listFiles();
            if (listDir != null) {
                int i = 0;

                for (int length = listDir.length; i < length; ++i) {
                    File file = listDir[i];
                    if (file.exists() && file.isDirectory()) {
                        String[] listFiles = file.list();
                        if (listFiles != null) {
                            offlineCountInFile += listFiles.length;
                        }
                    }
                }
            }
        }

        // When the catalog claims more downloaded chapters than the files on disk, the old list is
        // cleared so that every new chapter with content offsets counts as added. Example: the
        // catalog says 10 and disk holds 7, so the list is emptied.
        if (offlineCountInCatalog > offlineCountInFile) {
            NovelDiffUtility.logDebug("DownloadStoryManager", "setDownloadInfo", "offlineCountInCatalog=" + offlineCountInCatalog + ",offlineCountInFile=" + offlineCountInFile);
            ((List) oldChapterList).clear();
        }

        NovelDiffUtility.logDebug("DownloadStoryManager", "setDownloadInfo", "newChapterList " + newChapterList.size() + " oldChapterList " + ((List) oldChapterList).size());
        ChapterDiffInfo diffInfo = new ChapterDiffInfo();
        HashMap<Object, Object> oldMap = new HashMap<>();

        // Old chapters are indexed by cid; whatever is still in the map after the next loop is
        // treated as deleted.
        for (CatalogItem it : (List<CatalogItem>) oldChapterList) {
            oldMap.put(it.getCid(), it);
        }

        for (CatalogItem newItem : newChapterList) {
            // A chapter whose start and end offsets are both 0 has no content range and is
            // skipped, here and again in the deleted pass below.
            if (newItem.getContentOffsetStart() == 0 && newItem.getContentOffsetEnd() == 0) {
                continue;
            }

            // remove, rather than get, keeps matched cids out of the deleted pass.
            CatalogItem oldItem = (CatalogItem) oldMap.remove(newItem.getCid());
            // An old chapter with zero offsets counts as absent, so the new one is recorded as
            // added.
            if (oldItem == null || (oldItem.getContentOffsetStart() == 0 && oldItem.getContentOffsetEnd() == 0)) {
                diffInfo.addedChapters.put(newItem.getCid(), new IntPair(newItem.getContentOffsetStart(), newItem.getContentOffsetEnd()));
                diffInfo.addChapter(newItem);
            } else if (oldItem.getUpdateTime() != newItem.getUpdateTime()) {
                diffInfo.updatedChapters.put(newItem.getCid(), new IntPair(newItem.getContentOffsetStart(), newItem.getContentOffsetEnd()));
                diffInfo.addChapter(newItem);
            }
        }

        if (!oldMap.isEmpty()) {
            for (CatalogItem oldItem : (Collection<CatalogItem>) (Collection) oldMap.values()) {
                if (oldItem.getContentOffsetStart() == 0 && oldItem.getContentOffsetEnd() == 0) {
                    continue;
                }
                diffInfo.deletedChapterIds.add(oldItem.getCid());
            }
        }

        // No ranges means nothing to fetch, so the no-update toast is posted and no range or diff
        // is stored.
        if (diffInfo.mergedRanges.size() <= 0) {
            this.handler.obtainMessage(0, this.context.getResources().getString(R.string.novel_chapter_no_update)).sendToTarget();
            NovelDiffUtility.logDebug("DownloadStoryManager", "setDownloadInfo", "NovelDiffInfo is null or empty");
            return false;
        }
        // More than 450 separate ranges aborts with the exception toast instead of building a
        // range string.
        if (diffInfo.mergedRanges.size() > 450) {
            this.handler.obtainMessage(0, this.context.getResources().getString(R.string.novel_chapter_exception)).sendToTarget();
            return false;
        }

        // Example: ranges 0 to 999 and 5000 to 5999 produce bytes=0-999,5000-5999.
        StringBuilder rangeBuilder = new StringBuilder("bytes=");

        // Invalid ranges add only the separator
        for (CidRange range : diffInfo.mergedRanges) {
            int start = range.start;
            if (start >= 0 && range.end >= start) {
                rangeBuilder.append(start);
                rangeBuilder.append('-');
                rangeBuilder.append(range.end);
            }
            rangeBuilder.append(",");
        }

        // Drops the trailing comma. The list is non-empty at this point, so at least one comma
        // exists.
        rangeBuilder.deleteCharAt(rangeBuilder.length() - 1);

        // The same diff object is stored in both shared maps under the task's gid, and each map is
        // locked separately while it is written.
        synchronized (DownloadState.diffInfoMap) {
            DownloadState.diffInfoMap.put(taskValues.getAsLong("gid"), diffInfo);
        }

        synchronized (DownloadState.pendingDiffInfoMap) {
            DownloadState.pendingDiffInfoMap.put(taskValues.getAsLong("gid"), diffInfo);
        }
        this.taskValues.put("key_range", rangeBuilder.toString());
        NovelDiffUtility.logDebug("DownloadStoryManager", "setDownloadInfo", "Diff RANGE  info: " + rangeBuilder);

        NovelDiffUtility.logDebug("DownloadStoryManager", "setDownloadInfo", " novel diff addList size " + diffInfo.addedChapters.size() + " updateList Size " + diffInfo.updatedChapters.size() + " deleteList size " + diffInfo.deletedChapterIds.size() + " mergeList size " + diffInfo.mergedRanges.size());

        long statusTime = System.currentTimeMillis();
        String statusJson = "";
        JSONObject jsonObject = new JSONObject();

        try {
            // segment_status 1 with a timestamp marks this book as executing. For the next 60
            // seconds, run treats that as in progress and does not start another request.
            jsonObject.put("segment_status", 1);
            jsonObject.put("status_timestamp", statusTime);
            statusJson = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If building the JSON fails, extra_info is stored as an empty string, which run treats as
        // not executing.
        this.taskValues.put("extra_info", statusJson);

        return true;
    }

    @Override
    public void run() {
        Thread.currentThread().setName(StatsLogger.threadName("NovelDownloadDirectoryRunnable"));
        Long gid = taskValues.getAsLong("gid");
        if (DownloadState.DEBUG) {
            Log.d(DownloadState.TAG, "GrabberNovelDirectoryRunnable begin to get directory gid " + gid);
        }

        String lastCid = taskValues.getAsString("key_last_cid");
        Boolean downloadAll = taskValues.getAsBoolean("key_download_all");
        Boolean existStory = taskValues.getAsBoolean("key_exist_story");
        Long downloadId = taskValues.getAsLong("key_download_id");
        if (gid == null) {
            return;
        }
        // A missing key_download_all defaults to true and is written back, so later readers of
        // taskValues see the same choice.
        if (downloadAll == null) {
            downloadAll = true;
            taskValues.put("key_download_all", downloadAll);
        }

        boolean downloadAllValue = downloadAll;
        // key_download_id must be present, because unboxing a null Long here throws
        // NullPointerException.
        long downloadIdValue = downloadId;

        boolean isExecuting = false;
        // Extra info saved for this download id decides whether an earlier preparation counts as
        // still running.
        String statusJson = DownloadDatabase.getInstance().getExtraInfo(downloadIdValue);
        if (!TextUtils.isEmpty(statusJson)) {
            int status = 0;
            long timestamp = 0L;
            long now = System.currentTimeMillis();

            JSONObject jsonObject;

            try {
                jsonObject = new JSONObject(statusJson);
                status = jsonObject.getInt("segment_status");
                timestamp = jsonObject.getLong("status_timestamp");
            } catch (JSONException e) {
                e.printStackTrace();
            }


            long timestampDur = now - timestamp;
            // Example: status 1 stored 30000 ms ago counts as executing. The same status stored
            // 90000 ms ago, or with a timestamp in the future (negative age), does not.
            if (timestampDur >= 0L && timestampDur <= 60000L && (status == 1 || status == 2 || status == 3)) {
                isExecuting = true;
            }
        }

        if (!isExecuting) {
            // The check and the add happen under one lock, so two tasks for the same gid started
            // through this path cannot both send a request.
            synchronized (DownloadState.runningLock) {
                if (DownloadState.runningGids.contains(gid)) {
                    return;
                }
                DownloadState.runningGids.add(gid);
            }

            DirectoryRequest request = new DirectoryRequest(gid);
            request.callback = new NovelDownloadCallback(this, gid, existStory, downloadId, downloadAllValue);
            // lastCid is set only for an incremental download that has a last cid. A full
            // download, or a missing or empty last cid, leaves it unset.
            if (downloadAllValue || TextUtils.isEmpty(lastCid)) {

            } else {
                request.lastCid = lastCid;
            }

            // If the request cannot start, an empty message triggers the network-error toast, and
            // the gid is released so a later attempt can run.
            if (!request.execute()) {
                Message msg = Message.obtain();
                this.handler.sendMessage(msg);
                this.removeRunningTask(gid);
            }


        } else {
            NovelDiffUtility.logDebug("DownloadStoryManager", "checkExistDownloadTask", "novel offline download is executing now");
        }
    }

    /**
     * Static accessor that DownloadMessageHandler uses to get the task's context for its toasts.
     */
    public static final Context getContext(NovelDownloadTask task) {
        return task.context;
    }

    public static final void removeRunningTask(NovelDownloadTask task, Long gid) {
        task.removeRunningTask(gid);
    }

    public static final ContentValues getTaskValues(NovelDownloadTask task) {
        return task.taskValues;
    }

    public static final Handler getHandler(NovelDownloadTask task) {
        return task.handler;
    }
}
