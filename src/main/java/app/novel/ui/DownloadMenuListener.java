/*
 * Handles reader menu operations by type code for the download controller. Type 4 opens the
 * download list only after throttle, network and concurrent-download checks pass. onOperate
 * returns true when it handled the operation and false otherwise, including for any type not
 * listed.
 */
package app.novel.ui;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.example.novelaarmerge.R;

import app.novel.bean.AdInfo;
import app.novel.download.NovelDownloadHelper;
import app.novel.handler.AdUrlHandler;
import app.novel.player.PlayerHelper;
import app.novel.state.DownloadState;
import app.novel.shelf.StatsLogger;
import app.novel.voice.VoiceManager;
import novel.reader.ConnectionState;
import novel.reader.OperateListener;
import novel.reader.manager.DownloadController;

public class DownloadMenuListener implements OperateListener {
    public DownloadMenuListener(DownloadController provider) {
        this.provider = provider;
    }
    @Override
    public boolean onOperate(int type, Context context, ConnectionState state) {
        switch (type) {
            case -1:
                // The operation is only consumed while voice is playing; otherwise break leads to
                // false.
                if (PlayerHelper.isVoicePlaying()) {
                    return true;
                }
                break;
            case 5:
                // TextUtils.equals accepts a null flag, which does not match "0" and falls through
                // to false.
                if (TextUtils.equals(state.flag, "0")) {
                    DownloadController.handleClick(provider, context, state);
                    return true;
                }
                break;
            case 9:
                // With voice idle and a valid AdInfo for the gid, the download starts directly.
                // Playing voice or missing or invalid ad info falls through to the dialog below,
                // so type 9 always returns true.
                if (!VoiceManager.getInstance().isPlaying()) {
                    AdInfo adInfo = AdUrlHandler.findAdInfo(state.gid);
                    boolean condition = (adInfo != null && adInfo.isValid());
                    if (condition) {
                        NovelDownloadHelper.startDownload(state.gid, null);
                        return true;
                    }
                }
                NovelDownloadHelper.showDownloadDialog(state, true);
                return true;
            case 4:
                if (PlayerHelper.isFastClick(500L)) {
                    return false;
                }
                // Second throttle on the shared click timestamp
                long currentTimeMillis = System.currentTimeMillis();
                long interval = currentTimeMillis - PlayerHelper.lastClickTime;
                // Only positive gaps under 500 ms are rejected. A click 300 ms after the last one
                // is ignored, but a gap of 0, or a negative gap after a clock change, passes.
                if (interval > 0L && interval < 500L) {
                    return false;
                }
                // The timestamp is updated only once a click passes both throttles, so rejected
                // clicks do not extend the window.
                PlayerHelper.lastClickTime = currentTimeMillis;
                if (!StatsLogger.isNetworkAvailable(DownloadController.appContext)) {
                    AdUrlHandler.showToast(
                            DownloadController.appContext.getResources().getString(R.string.novel_net_error));
                    return false;
                }

                // A download already running for another gid blocks this one. The same gid
                // (compared case-insensitively), or an empty id on either side, lets the list
                // open.
                if (!TextUtils.isEmpty(DownloadState.downloadingId) && (!TextUtils.isEmpty(state.gid)) && !DownloadState.downloadingId.equalsIgnoreCase(state.gid)) {
                    AdUrlHandler.showToast(
                            DownloadController.appContext.getResources().getString(R.string.novel_downloading_toast_string));
                    return false;
                }

                Logger.d("dev offline click = " + System.currentTimeMillis());
                NovelDownloadListActivity.launch(context, state.gid, "reader_setting");
                return true;
        }
        return false;
    }
    public final DownloadController provider;
}
