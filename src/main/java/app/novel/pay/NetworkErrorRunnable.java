/*
 * Runs on the main thread when the buy-detail request fails. It stops the loading animation if a
 * loading view exists and shows a network-error toast.
 */
package app.novel.pay;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

import novelsdk.core.lib.ui.widget.toast.ToastBuilder;

public class NetworkErrorRunnable implements Runnable {
    public final PayPreviewListener owner;

    public NetworkErrorRunnable(PayPreviewListener owner) {
        this.owner = owner;
    }

    public void run() {
        // The loading view may be absent. The toast is shown either way.
        if (PayPreviewManager.getLoadingView(this.owner.manager) != null) {
            PayPreviewManager.getLoadingView(this.owner.manager).stopLoading();
        }
        ToastBuilder.create(PayPreviewManager.getContext(this.owner.manager), "网络异常，请稍后再试").show();
    }
}
