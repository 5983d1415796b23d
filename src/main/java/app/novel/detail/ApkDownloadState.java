/*
 * Holds the download state of one ad APK and passes state changes on to registered listeners. The
 * constructor copies the package name from the download params and sets the state to STATE_NONE.
 * setState stores the new state at once, but delivers it to listeners later through a task handed
 * to StatsLogger.post. checkAndOpenApk jumps straight to STATE_OPEN_APK at 100 when the named app
 * is already installed.
 */
package app.novel.detail;

import android.text.TextUtils;

import app.novel.shelf.StatsLogger;

import java.util.ArrayList;
import java.util.List;

import config.AppConfig;
import params.AdDownloadParams;
import sdk.novel.core.ad.detail.app.download.DownloadListener;
import sdk.novel.core.ad.detail.app.download.DownloadStatus;
import novel.sdk.core.ad.stat.type.PageType;

public class ApkDownloadState {


    public String name;

    /**
     * 存储下载的监听器
     */
    public List<DownloadListener> listeners;

    /**
     * 当前下载的参数
     */
    public AdDownloadParams info;

    /**
     * 当前的下载状态
     */
    public DownloadStatus state;


    public ApkDownloadState(AdDownloadParams info) {
        this.info = info;
        if (info != null) {
            this.name = info.apkName;
        }
        this.listeners = new ArrayList<>();
        // With null params the constructor returns before initState, so state stays null until
        // setState is called.
        if (info == null) {
            return;
        }
        String url = TextUtils.isEmpty(this.info.url) ? PageType.NOVELDETAIL.url : this.info.url;
        String title = this.info.title;

        initState();
    }

    /**
     * 设置下载状态，并投递任务通知所有监听器
     *
     * @param state    下载状态（DownloadStatus 枚举）
     * @param progress 下载进度
     */
    public final void setState(DownloadStatus state, int progress) {
        this.state = state;

        // The task captures state and progress now, so listeners see these values even if setState
        // runs again before the task does.
        StatsLogger.post(new NotifyListenersTask(this, state, progress));
    }

    /**
     * 为当前下载面板添加监听器
     *
     * @param listener 监听器
     * @return ApkDownloadState
     */
    public ApkDownloadState addListener(DownloadListener listener) {
        if (!(listener == null)) {
            listeners.add(listener);
        }
        return this;
    }

    /**
     * 初始化下载面板状态为无状态
     */
    public void initState() {
        // Only fills in a missing state; an existing state is kept.
        if (state == null) {
            state = DownloadStatus.STATE_NONE;
        }
    }


    /**
     * 检查APK是否已安装，若安装则更新状态为“打开APK”
     */
    public void checkAndOpenApk() {
        // 检查APK是否安装并更新状态
        if (!TextUtils.isEmpty(name) &&
                StatsLogger.isAppInstalled(AppConfig.getAppContext(), name)) {
            // name is the package checked for installation; an empty name skips the check and
            // leaves the state unchanged.
            setState(DownloadStatus.STATE_OPEN_APK, 100); // 已安装，状态为打开APK
        }
    }
}
