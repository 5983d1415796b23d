/*
 * Runnable posted by requestFreeAdAndNotify; it calls the finish callback with true when one was
 * given. The manager argument is not kept.
 */
package novel.ads;

import app.core.lib.business.api.FinishCallback;

public class ShowAdTask implements Runnable {
    public final FinishCallback callback;

    public ShowAdTask(NovelPayManager novelPayManager, FinishCallback finishCallback) {
        this.callback = finishCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        FinishCallback callback = this.callback;
        if (callback != null) {
            callback.onFinished(true);
        }
    }
}
