/*
 * Book record built on BaseModel whose constructors only fill inherited fields: the long form
 * copies every argument, and the empty one leaves BaseModel's defaults.
 */
package model;

public class LocalBookInfo extends BaseModel {

    public LocalBookInfo(long gid, int type, String novelName,
                         long novelUpdateTime, String latestChapter, String coverUrl,
                         long updateTime, String key, boolean flag, Float rating, String author, int supportPage,
                         long localTime, long accessTime, String downloadInfo, String sourceName, String bookStatus, String subtitle, String bookCategory, String bookTag, String coverLarge, String coverSmall, long recentTime, String extraInfo, float progress) {
        // Each argument goes to the inherited field of the same name, except supportPage, which is
        // stored in readState; nothing is validated or derived.
        this.gid = gid;
        this.type = type;
        this.novelName = novelName;
        this.novelUpdateTime = novelUpdateTime;
        this.latestChapter = latestChapter;
        this.coverUrl = coverUrl;
        this.updateTime = updateTime;
        this.key = key;
        this.flag = flag;
        this.rating = rating;
        this.author = author;
        this.readState = supportPage;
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

    /**
     * Leaves every field at BaseModel's defaults.
     */
    public LocalBookInfo() {

    }

}
