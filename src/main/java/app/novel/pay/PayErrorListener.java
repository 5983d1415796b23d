/*
 * Callback for an auto-buy settings request, tied to one manager and one option position. A
 * successful result moves to the main thread through AutoBuyResultRunnable, which reads the
 * position from here. On failure the loading animation is stopped and a network-error toast is
 * shown.
 */
package app.novel.pay;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

import app.novel.shelf.StatsLogger;
import model.BeanInfo;
import novel.ad.convert.ResultCallback;
import novelsdk.core.lib.ui.widget.toast.ToastBuilder;

public class PayErrorListener implements ResultCallback {
    public final PayPreviewManager manager;
    public final int position;

    public PayErrorListener(PayPreviewManager manager, int position) {
        this.manager = manager;
        this.position = position;
    }

    public void onSuccess(Object data) {
        BeanInfo info = (BeanInfo) data;
        StatsLogger.runOnMain(new AutoBuyResultRunnable(this, info));
    }

    /**
     * Unlike onSuccess, this is not posted to the main thread. It runs on whichever thread reports
     * the failure.
     */
    public void onFailure() {
        if (PayPreviewManager.getLoadingView(this.manager) != null) {
            PayPreviewManager.getLoadingView(this.manager).stopLoading();
        }
        ToastBuilder.create(PayPreviewManager.getContext(this.manager), "网络异常，请稍后再试").show();
    }
}
