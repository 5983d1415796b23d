/*
 * Shows the network-error toast using the context of the manager that the PayOwner holds, and does
 * nothing else.
 */
package app.novel.pay;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

import novelsdk.core.lib.ui.widget.toast.ToastBuilder;

public class NetworkErrorToastRunnable implements Runnable {
    public final PayOwner owner;

    public NetworkErrorToastRunnable(PayOwner owner) {
        this.owner = owner;
    }

    public void run() {
        ToastBuilder.create(PayPreviewManager.getContext(this.owner.manager), "网络异常，请稍后再试").show();
    }
}
