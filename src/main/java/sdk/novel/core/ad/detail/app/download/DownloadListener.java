package sdk.novel.core.ad.detail.app.download;

/** Told when the download state of an ad's app changes, with its progress (0..100). */
public interface DownloadListener {
    void onStateChanged(DownloadStatus state, int progress);
}
