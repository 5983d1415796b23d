/*
 * Callback for the multi-buy detail request. Both outcomes are moved to the main thread. Success
 * passes the detail, which may be null, to PaySuccessHideRunnable, and failure runs
 * NetworkErrorRunnable.
 */
package app.novel.pay;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

import app.novel.shelf.StatsLogger;
import novel.buy.model.ChapterBuyDetail;
import novel.ad.convert.ResultCallback;

public class PayPreviewListener implements ResultCallback {
    public final PayPreviewManager manager;

    public PayPreviewListener(PayPreviewManager manager) {
        this.manager = manager;
    }

    public void onSuccess(Object data) {
        ChapterBuyDetail result = (ChapterBuyDetail) data;
        StatsLogger.runOnMain(new PaySuccessHideRunnable(this, result));
    }

    public void onFailure() {
        StatsLogger.runOnMain(new NetworkErrorRunnable(this));
    }
}
