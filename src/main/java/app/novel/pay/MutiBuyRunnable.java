/*
 * Runs on the main thread with multi-buy chapter pay info. It hides the loading view, stores the
 * info on the preview view and refreshes the pay info. When the view's buy mode is not 0 it also
 * pushes the info's pay amount.
 */
package app.novel.pay;

import android.view.View;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

import novel.buy.model.ChapterPayInfo;
import novel.sdk.core.reader.book.ui.pay.PayOrderType;
import novel.sdk.core.reader.book.ui.pay.PayPreviewView;

public class MutiBuyRunnable implements Runnable {
    public final PayOwner owner;
    public final ChapterPayInfo result;

    public MutiBuyRunnable(PayOwner owner, ChapterPayInfo result) {
        this.owner = owner;
        this.result = result;
    }

    public void run() {
        PayPreviewManager.getLoadingView(this.owner.manager).setVisibility(View.GONE);
        // A null result or a missing preview view leaves only the loading view hidden.
        if (this.result != null && PayPreviewManager.getPayPreviewView(this.owner.manager) != null) {
            PayPreviewView view = PayPreviewManager.getPayPreviewView(this.owner.manager);
            ChapterPayInfo info = this.result;
            PayOrderType type = PayOrderType.MUTIBUY;
            view.chapterPayInfo = info;
            if (info != null) {
                view.refreshPayInfo();
                // With buy mode 0 the view keeps whatever amount refreshPayInfo showed. Any other
                // mode overwrites it with info.payAmount.
                if (view.buyMode != 0) {
                    view.updatePayAmount(info.payAmount);
                }
            }
        }
    }
}
