/*
 * Handles reward-video load results for source 4000. Failures retry through
 * NovelAdRepository.loadTtsReward while EncourageVideo4000State.remaining is positive, and a
 * "reward gone" toast shows once retries run out. A non-null result is tagged with source 4000 and
 * opens the reward video activity; a null one gets the same toast.
 */
package app.novel.shelf;

import android.content.Intent;

import com.baidu.searchbox.novel.view.activity.NovelAdJiliVideoActivity;

import config.AppConfig;

import novel.ad.convert.ResultCallback;

import novel.ad.repository.NovelAdRepository;

import novel.sdk.business.data.model.ad.EncourageVideoData;

import novelsdk.core.lib.ui.widget.toast.ToastBuilder;

import app.novel.util.NovelUtils;

public final class EncourageVideo4000Launcher implements ResultCallback {
    @Override // ResultCallback
    public void onFailure() {
        // Retry loading while retries remain, otherwise tell the user the reward is gone
        if (EncourageVideo4000State.remaining > 0) {
            // Example: with remaining at 2, two failures trigger two reloads and a third shows the
            // toast.
            EncourageVideo4000State.remaining--;
            // The new callbacks report back through EncourageVideo4000State.launcher rather than
            // this instance.
            NovelAdRepository.INSTANCE.loadTtsReward(new EncourageVideo4000SuccessCallback(this), new EncourageVideo4000FailCallback(this));
        } else {
            ToastBuilder.make(AppConfig.getAppContext(), "本次福利已抢光，请再试一次").show(false);
        }
    }

    @Override // ResultCallback
    public void onResult(Object result) {
        EncourageVideoData videoData = (EncourageVideoData) result;
        if (videoData != null) {
            // The source is set on the data and also sent as a separate extra.
            videoData.source = 4000;
            Intent addFlags = new Intent(AppConfig.getAppContext(), NovelAdJiliVideoActivity.class).addFlags(268435456);
            addFlags.putExtra("no_ad_invoke_encourage_video_data_info", videoData);
            addFlags.putExtra("source_invoke_encourage_video", 4000);
            NovelUtils.startIntentSafely(AppConfig.getAppContext(), addFlags);
            return;
        }
        ToastBuilder.make(AppConfig.getAppContext(), "本次福利已抢光，请再试一次").show(false);
    }
}
