package adrequest;

import app.novel.ads.NovelAdUtils;
import app.novel.ads.RewardStats;
import jilitext.JiliTextAction;
import novel.callback.AdCallbackHolder;
import novel.sdk.story.reward.RewardInfo;

/**
 * A tap on a page ad's reward text: the reward offer dialog shows; its "看视频" (AdDetailDialogListener)
 * asks for the reward video, which the callback held for it opens.
 */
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
        AdCallbackHolder.current = new JiliTextAction.VideoOpener(chapterId);
        NovelAdUtils.showRewardDialog(true, rewardInfo);
    }
}
