package adcore;

import app.ubc.stats.FlowWrapper;
import novel.ad.repository.NovelAdRepository;
import novel.ad.repository.ResultListener;
import novel.ad.repository.RetryCallback;
import novel.ads.NovelAdRewardListener;

/** The answer of the reward request for multi-role listening, handled as the other reward answers are. */
public class MultirolesRewardListener extends NovelAdRewardListener {
    public MultirolesRewardListener(NovelAdRepository repository, RetryCallback retryTask, FlowWrapper adContext, ResultListener listener) {
        super(repository, retryTask, adContext, listener);
    }
}
