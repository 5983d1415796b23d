package jilitext;

import android.content.Intent;

import com.baidu.searchbox.novel.view.activity.NovelAdJiliVideoActivity;

import app.novel.ads.RewardStats;
import app.novel.util.NovelUtils;
import config.AppConfig;
import novel.ad.repository.NovelAdRepository;
import novelsdk.core.lib.ui.widget.toast.ToastBuilder;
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
        NovelAdRepository.INSTANCE.loadChapterEndReward(result -> {
            if (result == null) {
                noVideo();
                return;
            }
            Intent intent = new Intent(AppConfig.getAppContext(), NovelAdJiliVideoActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("reward_chapter_id", chapterId);
            NovelUtils.startIntentSafely(AppConfig.getAppContext(), intent);
        }, JiliTextAction::noVideo);
    }

    private static void noVideo() {
        ToastBuilder.make(AppConfig.getAppContext(), "本次福利已抢光，请再试一次").show(false);
    }
}
