/*
 * When the added-to-shelf toast is dismissed, it calls handleShelfToast on the manager, reached
 * through AddToShelfTask and then BuySuccessRunnable.
 */
package app.novel.pay;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

import novelsdk.core.lib.ui.widget.toast.ToastCallback;

public class PayPreviewDismissCallback implements ToastCallback {
    public final AddToShelfTask owner;

    public PayPreviewDismissCallback(AddToShelfTask owner) {
        this.owner = owner;
    }

    public void onDismiss() {
        PayPreviewManager.handleShelfToast(this.owner.owner.manager);
    }
}
