package app.novel.pay;

import app.novel.reader.buypay.PayCallback;
import app.novel.shelf.StatsLogger;
import com.example.novelaarmerge.R;
import novel.buy.model.PayResult;
import novel.sdk.core.reader.book.ui.pay.PayPreviewView;
import novelsdk.core.lib.ui.widget.toast.ToastBuilder;

/**
 * The end of a recharge from the pay preview: the cashier did not complete it (a cancel, no
 * sign-in, a failed order), so the failure toast shows.
 */
public class VipPayCallback implements PayCallback {
    public final ButtonClickListener owner;

    public VipPayCallback(ButtonClickListener owner) {
        this.owner = owner;
    }

    private void showFailed() {
        StatsLogger.runOnMain(new Runnable() {
            @Override
            public void run() {
                PayPreviewView host = owner.host;
                ToastBuilder.create(host.getContext(), host.getResources().getString(R.string.novel_pay_preview_buy_failed)).show();
            }
        });
    }

    @Override
    public void onCancel() {
        showFailed();
    }

    @Override
    public void onResult(PayResult payResult) {
        showFailed();
    }

    @Override
    public void onStatus(int failType) {
        showFailed();
    }
}
