/*
 * Runs on the main thread with a fetched buy detail. It hides the loading view, then applies the
 * detail to the preview view as a MUTIBUY order.
 */
package app.novel.pay;

import android.view.View;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

import novel.buy.model.ChapterBuyDetail;
import novel.sdk.core.reader.book.ui.pay.PayOrderType;

public class PaySuccessHideRunnable implements Runnable {
    public final PayPreviewListener owner;
    public final ChapterBuyDetail result;

    public PaySuccessHideRunnable(PayPreviewListener owner, ChapterBuyDetail result) {
        this.owner = owner;
        this.result = result;
    }

    public void run() {
        PayPreviewManager.getLoadingView(this.owner.manager).setVisibility(View.GONE);
        // A null detail or a missing preview view leaves only the loading view hidden.
        if (this.result != null && PayPreviewManager.getPayPreviewView(this.owner.manager) != null) {
            PayPreviewManager.getPayPreviewView(this.owner.manager).applyBuyDetail(this.result, PayOrderType.MUTIBUY);
        }
    }
}
