package sdk.novel.core.ad.detail.app.download;

/** The download state of an ad's app. */
public enum DownloadStatus {
    STATE_NONE,
    STATE_DOWNLOADING,
    STATE_PAUSE,
    STATE_DOWNLOAD_SUCCESS,
    STATE_DOWNLOAD_FAILED,
    STATE_OPEN_APK
}
