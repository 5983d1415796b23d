/*
 * Holds one bookshelf entry. Both constructors copy the caller's values into inherited and own
 * fields, then force the offline mark on when DownloadState reports the book's gid as offline. The
 * longer constructor also fills the reader-state fields (progress, current chapter, timestamp,
 * texts), while the shorter one leaves them at their initial values. toString builds a one-line
 * debug text from a subset of the fields.
 */
package app.novel.ui;

import app.novel.item.BaseItem;
import app.novel.core.data.DownloadState;
import common.CommonUtils;
import novel.bookshelf.callback.ShelfListener;

public class BookShelfItemInfo extends BaseItem {
    public ShelfListener listener;

    public String extraInfo;

    public boolean selected;

    public String menuUrl;

    /**
     * Neither constructor sets this, so it stays false until changed elsewhere; toString prints it
     * under the label mDowning.
     */
    public boolean downloading = false;

    public boolean showOfflineMark = false;

    /**
     * Stays -1 after the short constructor; the long one overwrites it with its time argument.
     */
    public long timestamp = -1L;

    public int readType = -1;

    /**
     * Starts at 1 and is only replaced by the long constructor's contentType argument.
     */
    public int contentType = 1;

    /**
     * Empty string after the short constructor; the long constructor copies hijackParam as given,
     * which may be null.
     */
    public String hiJackParam = "";

    public String mUrl;

    public long gid;

    public long downloadId;

    public int downloadStatus;

    public int downloadProgress;

    public String hiJack;

    public String stateText;

    public float readProgress;

    public String currentCid;

    public String updateInfo;

    public String mainTitle;


    /**
     * The offline mark ends up as the argument OR'd with the offline state. Passing false for gid
     * 42 still yields true when DownloadState.isOffline("42") accepts it, and a true argument is
     * never cleared.
     */
    public BookShelfItemInfo(String url, String itemTitle, String itemSubTitle, String itemState,
            String itemUpdateInfo, boolean needFloat, long gid, long did, long readTime,
            int downloadStatus, boolean showOfflineMark, int downloadProgress, int readType,
            long operateTime) {
        mUrl = url;
        this.itemTitle = itemTitle;
        this.itemSubTitle = itemSubTitle;
        this.itemState = itemState;
        this.itemUpdateInfo = itemUpdateInfo;
        this.needFloat = needFloat;
        this.gid = gid;
        downloadId = did;
        this.readTime = readTime;
        this.downloadStatus = downloadStatus;
        this.showOfflineMark = showOfflineMark;
        this.downloadProgress = downloadProgress;
        this.readType = readType;
        this.operateTime = operateTime;
        if (DownloadState.isOffline(
                String.valueOf(gid))) {
            this.showOfflineMark = true;
        }
    }

    /**
     * Some parameter names differ from their fields: did goes to downloadId, state to stateText,
     * time to timestamp, pre to readProgress and hijackParam to hiJackParam.
     */
    public BookShelfItemInfo(String url, String itemTitle, String itemSubTitle, String itemState,
            String itemUpdateInfo, boolean needFloat, long gid, long did, long readTime,
            int downloadStatus, boolean showOfflineMark, int downloadProgress, int readType,
            long operateTime, String hiJack, String cidValue, String state, long time,
            int contentType, float pre, long readTime1, String currentCid, String ref,
            String updateInfo, String mainTitle, String cidName, String hijackParam) {
        mUrl = url;
        this.itemTitle = itemTitle;
        this.itemSubTitle = itemSubTitle;
        this.itemState = itemState;
        this.itemUpdateInfo = itemUpdateInfo;
        this.needFloat = needFloat;
        this.gid = gid;
        downloadId = did;
        this.readTime = readTime;
        this.downloadStatus = downloadStatus;
        this.showOfflineMark = showOfflineMark;
        this.downloadProgress = downloadProgress;
        this.readType = readType;
        this.operateTime = operateTime;
        this.hiJack = hiJack;
        this.cidValue = cidValue;
        stateText = state;
        timestamp = time;
        this.contentType = contentType;
        readProgress = pre;
        this.currentCid = currentCid;
        this.updateInfo = updateInfo;
        this.mainTitle = mainTitle;
        hiJackParam = hijackParam;
        // This check runs after every assignment, so the forced mark overwrites whatever
        // showOfflineMark argument was copied above.
        if (DownloadState.isOffline(
                String.valueOf(gid))) {
            this.showOfflineMark = true;
        }
    }


    /**
     * Labels carry an m prefix that the fields lack, such as mGid for gid and mDowning for
     * downloading. currentCid is passed to concatParts together with the closing bracket.
     */
    @Override
    public String toString() {
        return CommonUtils.concatParts(
                CommonUtils.newStringBuilder("NovelBookShelfItemInfo [mUrl=").append(this.mUrl)
                        .append(", mItemTitle=")
                        .append(this.itemTitle).append(", mItemSubTitle=").append(this.itemSubTitle)
                        .append(", mItemState=")
                        .append(this.itemState).append(", mItemUpdateInfo=")
                        .append(this.itemUpdateInfo)
                        .append(", needFloat=").append(this.needFloat).append(", mGid=")
                        .append(this.gid)
                        .append(", mDownloadId=").append(this.downloadId).append(", mReadTime=")
                        .append(this.readTime)
                        .append(", mDowning=").append(this.downloading)
                        .append(", mShowOfflineMark=").append(this.showOfflineMark)
                        .append(", mDownloadStatus=").append(this.downloadStatus)
                        .append(", mDownloadProgress=").append(this.downloadProgress)
                        .append(", mListener=")
                        .append(listener).append(", mReadType=").append(this.readType)
                        .append(", mOperateTime=")
                        .append(operateTime).append(", contentType=").append(this.contentType)
                        .append(", ")
                        .append("hiJackParam=").append(this.hiJackParam).append(", mMenuUrl=")
                        .append(menuUrl).append(", mCurrentCid="),
                this.currentCid, "]");
    }
}
