package support;

import app.novel.detail.ApkDownloadState;

/** What a download button does when tapped: opens the installed app, else starts the download. */
public class DownloadHelper {
    public void onButtonClick(ApkDownloadState state) {
        if (state == null) {
            return;
        }
        if (state.state == sdk.novel.core.ad.detail.app.download.DownloadStatus.STATE_OPEN_APK) {
            state.checkAndOpenApk();
        } else if (state.info != null) {
            ef.AdUrlHandler.download(state.info.downloadUrl, state.info.name, null, state.info.userImg);
        }
    }
}
