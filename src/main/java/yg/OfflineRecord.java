package yg;

/**
 * A book as the shelf keeps it on the device. Subclasses fill these fields from their constructors.
 */
public abstract class OfflineRecord {
    public long gid;
    public int type;
    public String novelName;
    public long novelUpdateTime;
    public String latestChapter;
    public String coverUrl;
    public long updateTime;
    public String key;
    public boolean flag;
    public Float rating;
    public String author;
    public int readState;
    public long localTime;
    public long accessTime;
    public long syncTime;
    public long recentTime;
    public String downloadInfo;
    public String sourceName;
    public String bookStatus;
    public String subtitle;
    public String bookCategory;
    public String bookTag;
    public String coverLarge;
    public String coverSmall;
    public String extraInfo;
    /** The book's source key, "<site>_<code>". */
    public String sourceKey;
    public float progress;

    /*
     * The cloud shelf's view of the record (app.novel.request.BookShelfSync, ShelfCloudSyncTask):
     * bookId and name mirror gid and novelName; status is 1 on the shelf and 2 deleted; times in
     * milliseconds.
     */
    public long bookId;
    public String name;
    public String owner;
    public int status;
    public String syncAction;
    public String syncFlag;
    public String cloudKey;
    public String cloudVersion;
    public String extra;
    public String lastChapterId;
    public String chapterKey;
    public int shouldShowNew;
    public long lastReadTime;
    public float chapterProgress;
    public float bookProgress;
    public long operateTime;

    /*
     * The record as the SDK's shelf list and offline download see it (manager.NovelDownloadManager):
     * title and summary (newest chapter) shown, chapterIndex the download id (-1 none), resourceType
     * the read time, updateStatus the book type, recordId the operate time; status, bytes and
     * segment state of its download; lastUpdateTime in seconds.
     */
    public String title;
    public String summary;
    public String subTitle;
    public long chapterIndex = -1;
    public long resourceType;
    public int autoBuy;
    public int updateStatus = -1;
    public long recordId;
    public long lastUpdateTime;
    public int segmentStatus;
    public long statusTimestamp;
    public long currentBytes;
    public long totalBytes;
    public String hijackParam;
    public String syncStatus;
    public String currentChapterName;
    public String currentChapterId;
    public String chapterExtra;
    public int readType = -1;

    public String getExtraInfo() {
        return extraInfo;
    }

    /**
     * A record keeps no current chapter of its own; an online book overrides this with its own.
     */
    public String getCurrentChapter() {
        return null;
    }
}
