/*
 * Failure hook handed to loadDefaultAd: when the repository runs this retry callback, it only
 * reports failure to the wrapped result callback.
 */
package novel.ads;

import novel.ad.convert.ResultCallback;
import novel.ad.repository.RetryCallback;

public class AdForwarder implements RetryCallback {

    public final ResultCallback listener;
    @Override
    public final void runRetry() {
        this.listener.onFailure();
    }

    public AdForwarder(AdDetailDialogListener outer, ResultCallback listener) {
        this.listener = listener ;
    }
}
