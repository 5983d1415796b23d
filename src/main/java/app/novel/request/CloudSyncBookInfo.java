package app.novel.request;

/**
 * One shelf book as the cloud shelf sync sends it (ShelfCloudSyncTask): times in seconds, status
 * 2 for a deleted book.
 */
public class CloudSyncBookInfo {
    public String gid;
    public String lastChapterId;
    public String lastChapterName;
    public String extraInfo;
    public String shouldShowNew;
    public long lastReadTime;
    public String chapterProgress;
    public int status;
    public long operateTime;
    public String bookProgress;
    public int lastChapterIndex;

    /** The book's extra JSON, which carries the web reading parameters. */
    public String getWebParams() {
        return extraInfo;
    }

    /** "del" for a deleted book, else "add". */
    public String getOperateStatus() {
        return status == 2 ? "del" : "add";
    }
}
