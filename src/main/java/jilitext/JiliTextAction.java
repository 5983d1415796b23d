package jilitext;

import android.content.Intent;

import com.baidu.searchbox.novel.view.activity.NovelAdJiliVideoActivity;

import app.novel.ads.RewardStats;
import app.novel.util.NovelUtils;
import config.AppConfig;
import novel.ad.convert.ResultCallback;
import novel.ad.repository.NovelAdRepository;
import novel.ad.response.NovelAdResponse;
import novelsdk.core.lib.ui.widget.toast.ToastBuilder;
import sdk.novel.core.ad.request.model.RewardAdModel;
import u141d.u141d.u37a.novel.reward.JiliRewardData;

/** A tap on the reward text link: a reward video is asked for and shown, or a toast says there is none. */
public class JiliTextAction implements Runnable {
    public final boolean legal;
    public final JiliRewardData data;
    public final String chapterId;

    public JiliTextAction(boolean legal, JiliRewardData data, String chapterId) {
        this.legal = legal;
        this.data = data;
        this.chapterId = chapterId;
    }

    @Override
    public void run() {
        RewardStats.report("click");
        requestRewardVideo(chapterId);
    }

    /** Asks the server for the chapter-end reward video and opens it. */
    public static void requestRewardVideo(String chapterId) {
        VideoOpener opener = new VideoOpener(chapterId);
        NovelAdRepository.INSTANCE.loadChapterEndReward(opener::onLoadSucceeded, opener::onError);
    }

    /** Opens the reward video that came for the chapter, or toasts that there is none. */
    public static final class VideoOpener implements ResultCallback<NovelAdResponse> {
        public final String chapterId;

        public VideoOpener(String chapterId) {
            this.chapterId = chapterId;
        }

        @Override
        public void onLoadSucceeded(Object result) {
            if (result == null) {
                onError();
                return;
            }
            Intent intent = new Intent(AppConfig.getAppContext(), NovelAdJiliVideoActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("reward_chapter_id", chapterId);
            // The video's material: its title, cover and length.
            RewardAdModel ad = (RewardAdModel) result;
            intent.putExtra("reward_title", ad.title);
            intent.putExtra("reward_cover", ad.icon);
            intent.putExtra("reward_video_seconds", ad.videoJudgeTime);
            NovelUtils.startIntentSafely(AppConfig.getAppContext(), intent);
        }

        @Override
        public void onError() {
            ToastBuilder.make(AppConfig.getAppContext(), "本次福利已抢光，请再试一次").show(false);
        }
    }
}
