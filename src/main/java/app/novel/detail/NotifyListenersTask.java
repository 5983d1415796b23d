/*
 * Runnable that delivers one state and progress pair to every non-null listener of an
 * ApkDownloadState; ApkDownloadState.setState creates it and hands it to StatsLogger.post.
 */
package app.novel.detail;

import java.util.List;

import sdk.novel.core.ad.detail.app.download.DownloadListener;
import sdk.novel.core.ad.detail.app.download.DownloadStatus;

public class NotifyListenersTask implements Runnable {
    public final ApkDownloadState panel;
    public final DownloadStatus state;
    public final int progress;

    public NotifyListenersTask(ApkDownloadState panel, DownloadStatus state, int progress) {
        this.panel = panel;
        this.state = state;
        this.progress = progress;
    }

    @Override
    public void run() {
        List<DownloadListener> listeners = this.panel.listeners;
        if (listeners != null && !listeners.isEmpty()) {
            // The panel's live listener list is walked directly, so it must not be changed from
            // another thread while this loop runs.
            for (DownloadListener downloadListener : this.panel.listeners){
                if (downloadListener != null) {
                    downloadListener.onStateChanged(this.state, this.progress);
                }
            }
        }
    }
}
