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
