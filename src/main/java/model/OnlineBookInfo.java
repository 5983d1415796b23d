/*
 * Book record on BaseModel for online books, adding the current chapter, source, summary, content
 * type, tag and source info. Its constructors fill different subsets of fields: one derives the
 * record from a reader ConnectionState, and the others copy their arguments, in some cases into
 * differently named inherited fields. Fields not passed keep their defaults, notably contentType
 * at 1. toString lists a fixed subset of fields, and getCurrentChapter returns this class's own
 * field.
 */
package model;

import app.novel.ads.NovelUtility;
import novelsdk.core.lib.reader.ConnectionState;

public class OnlineBookInfo extends BaseModel {

    public String currentChapter;
    public String novelSrc;
    /**
     * Like bookSummary, set by no constructor here; only direct assignment fills it.
     */
    public long responseTime;
    public String bookSummary;
    /**
     * Defaults to 1; only the 16-, 25- and 19-argument constructors overwrite it.
     */
    public int contentType = 1;
    public String tagInfo;
    public String sourceInfo;

    public OnlineBookInfo(ConnectionState state) {
        super();
        // The book id is parsed to a long; when the result is zero or negative the constructor
        // returns at once, leaving gid and every other field at its default.
        long gid = NovelUtility.parseLongOrDefault(state.bookId);
        if (gid <= 0) return;
        this.gid = gid;
        this.extraInfo = state.extraInfo;
        this.currentChapter = state.currentChapter;
        // localTime is stamped with the current wall-clock time rather than taken from the state.
        this.localTime = System.currentTimeMillis();
        this.progress = state.progress;
        this.rating = state.rating;
        // key is "rps:" + rpsGroup + "_" + rpsItem, so group 3 and item 7 give "rps:3_7".
        this.key = "rps:" + state.rpsGroup + "_"
                + state.rpsItem;
    }

    @Override
    public String toString() {
        // Lists a fixed subset; type, key, rating, progress, tagInfo and sourceInfo are not
        // printed.
        StringBuilder sb = new StringBuilder();
        sb.append("OnlineBookInfo:[");
        sb.append("gid=").append(gid);
        sb.append(", AccessTime=").append(accessTime);
        sb.append(", LatestChapter=").append(latestChapter);
        sb.append(", CurrentChapter=").append(currentChapter);
        sb.append(", Author=").append(author);
        sb.append(", DownloadInfo=").append(downloadInfo);
        sb.append(", NovelName=").append(novelName);
        sb.append(", NovelSrc=").append(novelSrc);
        sb.append(", NovelUpdateTime=").append(novelUpdateTime);
        sb.append(", ResponseTime=").append(responseTime);
        sb.append(", UpdateTime=").append(updateTime);
        sb.append(", CoverUrl=").append(coverUrl);
        sb.append(", contentType=").append(contentType);
        sb.append("]");
        return sb.toString();
    }

    public OnlineBookInfo(long gid, int type, String novelName, long novelUpdateTime, String latestChapter, String coverUrl, long updateTime,
                          String novelSrc, String key, boolean flag, Float rating,
                          String author, int readState, String currentChapter, long localTime,
                          long accessTime, String downloadInfo, String sourceName, String bookStatus,
                          String subtitle, String bookCategory, String bookTag, String coverLarge,
                          String coverSmall, long recentTime, String extraInfo, float progress) {
        super();
        // Copies all 27 arguments into the matching fields; contentType, tagInfo and sourceInfo
        // are not among them and keep their defaults.
        this.gid = gid;
        this.type = type;
        this.novelName = novelName;
        this.novelUpdateTime = novelUpdateTime;
        this.latestChapter = latestChapter;
        this.coverUrl = coverUrl;
        this.updateTime = updateTime;
        this.novelSrc = novelSrc;
        this.key = key;
        this.flag = flag;
        this.rating = rating;
        this.author = author;
        this.readState = readState;
        this.currentChapter = currentChapter;
        this.localTime = localTime;
        this.accessTime = accessTime;
        this.downloadInfo = downloadInfo;
        this.sourceName = sourceName;
        this.bookStatus = bookStatus;
        this.subtitle = subtitle;
        this.bookCategory = bookCategory;
        this.bookTag = bookTag;
        this.coverLarge = coverLarge;
        this.coverSmall = coverSmall;
        this.recentTime = recentTime;
        this.extraInfo = extraInfo;
        this.progress = progress;
    }

    public OnlineBookInfo(long gid, String latestChapter, long updateTime,
                          String coverUrl) {

        super();
        // Only gid, latestChapter, updateTime and coverUrl are set; everything else keeps its
        // default.
        this.gid = gid;
        this.latestChapter = latestChapter;
        this.updateTime = updateTime;
        this.coverUrl = coverUrl;
    }

    public OnlineBookInfo(long gid, String author, String latestChapter,
                          long lastUpdatetime, String novelName, int contentType,
                          String coverurl, long sortTime, int readState, String coverLarge, String coverSmall, long sortAccessTime, String sourceName, float progress, String key, String tagInfo) {
        super();
        // Several arguments land in differently named fields: lastUpdatetime goes to updateTime,
        // sortTime to localTime and sortAccessTime to recentTime; type, novelSrc and
        // currentChapter are not set.
        this.gid = gid;

        this.author = author;
        this.latestChapter = latestChapter;
        this.updateTime = lastUpdatetime;
        this.novelName = novelName;
        this.coverUrl = coverurl;
        this.contentType = contentType;
        this.localTime = sortTime;
        this.readState = readState;
        this.coverLarge = coverLarge;
        this.coverSmall = coverSmall;
        this.recentTime = sortAccessTime;
        this.sourceName = sourceName;
        this.progress = progress;
        this.key = key;
        this.tagInfo = tagInfo;
    }

    public OnlineBookInfo(long gid, String coverUrl, String novelName,
                          long novelUpdateTime, String latestChapter, long updateTime,
                          String key, String novelSrc, long localTime, long accessTime,
                          int readState, int type, String bookCategory, String bookTag,
                          String sourceInfo, String coverLarge, String coverSmall, long recentTime,
                          String extraInfo, float progress, float rating, int contentType, String tagInfo, String currentChapter, String author) {
        super();
        // The only constructor that sets sourceInfo; flag, downloadInfo, sourceName, bookStatus
        // and subtitle are left at their defaults.
        this.gid = gid;
        this.coverUrl = coverUrl;
        this.novelName = novelName;
        this.novelUpdateTime = novelUpdateTime;
        this.latestChapter = latestChapter;
        this.updateTime = updateTime;
        this.key = key;
        this.novelSrc = novelSrc;
        this.localTime = localTime;
        this.accessTime = accessTime;
        this.readState = readState;
        this.type = type;
        this.bookCategory = bookCategory;
        this.bookTag = bookTag;
        this.sourceInfo = sourceInfo;
        this.coverLarge = coverLarge;
        this.coverSmall = coverSmall;
        this.recentTime = recentTime;
        this.extraInfo = extraInfo;
        this.progress = progress;
        this.rating = rating;
        this.contentType = contentType;
        this.tagInfo = tagInfo;
        this.currentChapter = currentChapter;
        this.author = author;
    }

    /*
     * 其他構造方法
     */
    public OnlineBookInfo(long gid, String coverUrl, String novelName,
                          String latestChapter, long updateTime, String key, String novelSrc,
                          long localTime, long accessTime, int readState, int type, int contentType, long syncTime, String currentChapter, long recentTime, String extraInfo, float rating, String author, String tagInfo) {
        super();
        // The only constructor that sets syncTime; novelUpdateTime, progress, coverLarge and
        // coverSmall keep their defaults.
        this.gid = gid;
        this.coverUrl = coverUrl;
        this.novelName = novelName;
        this.latestChapter = latestChapter;
        this.updateTime = updateTime;
        this.key = key;
        this.novelSrc = novelSrc;
        this.localTime = localTime;
        this.accessTime = accessTime;
        this.readState = readState;
        this.type = type;
        this.contentType = contentType;
        this.syncTime = syncTime;
        this.currentChapter = currentChapter;
        this.recentTime = recentTime;
        this.extraInfo = extraInfo;
        this.rating = rating;
        this.author = author;
        this.tagInfo = tagInfo;

    }

    /**
     * Leaves every field at its default, including contentType at 1.
     */
    public OnlineBookInfo() {
    }

    @Override
    public String getCurrentChapter() {
        // Overrides BaseModel's accessor to return this class's own currentChapter field.
        return this.currentChapter;
    }

}
