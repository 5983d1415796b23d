/*
 * Runs on the main thread after an auto-buy settings request succeeds. It hides the loading view
 * and, when both the info and the preview view exist, hands the info to the view and rebinds the
 * auto-buy setting for the option position that PayErrorListener holds.
 */
package app.novel.pay;

import android.view.View;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

import model.BeanInfo;
import novel.sdk.core.reader.book.ui.pay.PayPreviewView;

public class AutoBuyResultRunnable implements Runnable {
    public final PayErrorListener owner;
    public final BeanInfo info;

    public AutoBuyResultRunnable(PayErrorListener owner, BeanInfo info) {
        this.owner = owner;
        this.info = info;
    }

    public void run() {
        // The loading view is hidden even when no info arrived.
        PayPreviewManager.getLoadingView(this.owner.manager).setVisibility(View.GONE);
        if (this.info != null && PayPreviewManager.getPayPreviewView(this.owner.manager) != null) {
            PayPreviewView view = PayPreviewManager.getPayPreviewView(this.owner.manager);
            BeanInfo info = this.info;
            int position = this.owner.position;
            // The info is stored on the view before bindAutoBuySetting so the binding reads the
            // new data.
            view.autoBuyInfo = info;
            view.bindAutoBuySetting(position);
        }
    }
}
