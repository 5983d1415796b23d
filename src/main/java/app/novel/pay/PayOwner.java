/*
 * Hands the answer to an order for several chapters over to the main thread. On success, the
 * ChapterPayInfo goes to MutiBuyRunnable together with this owner. On failure, two tasks are
 * posted in turn: one stops the preview's loading view, then one shows the network error toast.
 */
package app.novel.pay;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

import app.novel.shelf.StatsLogger;
import novel.ad.convert.ResultCallback;
import novel.buy.model.ChapterPayInfo;

/**
 * The answer of a several-chapter order: its price goes to the preview, a failure is a toast.
 */
public class PayOwner implements ResultCallback {
    public final PayPreviewManager manager;

    public PayOwner(PayPreviewManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(Object result) {
        StatsLogger.runOnMain(new MutiBuyRunnable(this, (ChapterPayInfo) result));
    }

    @Override
    public void onFailure() {
        StatsLogger.runOnMain(new Runnable() {
            @Override
            public void run() {
                // This is posted before the toast task, so the loading stops ahead of the toast on
                // the main queue.
                PayPreviewManager.getLoadingView(manager).stopLoading();
            }
        });
        StatsLogger.runOnMain(new NetworkErrorToastRunnable(this));
    }
}
