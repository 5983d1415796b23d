package adrequest;

import app.novel.ads.RewardStats;
import jilitext.JiliTextAction;
import novel.sdk.story.reward.RewardInfo;

/** A tap on a page ad's reward text: the reward video is asked for, as with the reward text link. */
public class AdBitmapRequest implements Runnable {
    public final RewardInfo rewardInfo;
    public final String chapterId;

    public AdBitmapRequest(RewardInfo rewardInfo, String chapterId) {
        this.rewardInfo = rewardInfo;
        this.chapterId = chapterId;
    }

    @Override
    public void run() {
        RewardStats.report("click");
        JiliTextAction.requestRewardVideo(chapterId);
    }
}
