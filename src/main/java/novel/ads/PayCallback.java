/*
 * Wraps the caller's listener for startPurchase. Error -1 defers the purchase by storing this
 * callback as the pending holder and opening the pay page, with nothing reported yet. Any other
 * error shows a failure toast and posts ErrorNotifier, and success posts SuccessNotifier.
 */
package novel.ads;

import com.example.novelaarmerge.R;

import app.core.lib.business.api.PayResultListener;

import app.novel.shelf.StatsLogger;

public class PayCallback implements PayResultListener {
    public final PayResultListener callback;
    public final NovelPayManager payManager;

    public PayCallback(NovelPayManager novelPayManager, PayResultListener payResultListener) {
        this.payManager = novelPayManager;
        this.callback = payResultListener;
    }

    @Override // app.core.lib.business.api.PayResultListener
    public void onError(int i) {
        // -1 means the purchase needs the pay page first
        if (i == -1) {
            NovelPayManager.openPayWithHolder(this.payManager, new CallbackHolder(this));
            return;
        }
        NovelPayManager.showBuyFailed(this.payManager, R.string.novel_pay_preview_buy_failed);
        StatsLogger.post(new ErrorNotifier(this, i));
    }

    @Override // app.core.lib.business.api.PayResultListener
    public void onSuccess() {
        StatsLogger.post(new SuccessNotifier(this));
    }
}
