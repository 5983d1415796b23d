package novel.ads;

import novel.ad.convert.ResultCallback;
import novel.ad.repository.RetryCallback;

/** Tells the waiting callback that no chapter-end reward ad could be had. */
public class RewardFailForwarder implements RetryCallback {
    public final ResultCallback callback;

    public RewardFailForwarder(AdDetailDialogListener outer, ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void runRetry() {
        callback.onFailure();
    }
}
