/*
 * Runnable that stores a fetched BeanInfo on the PaySingleView's buy controller, then reselects
 * the option at the index held by the calling PaySingleIndexCallback.
 */
package novel.pay;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;

import app.novel.reader.buypay.BuyController;
import model.BeanInfo;

public class PaySingleDataTask implements Runnable {
    public final PaySingleIndexCallback outer;
    public final BeanInfo data;

    public PaySingleDataTask(PaySingleIndexCallback callback, BeanInfo info) {
        outer = callback;
        data = info;
    }

    @Override
    public void run() {
        // Nothing happens if the data is null or the view has no buy controller yet.
        if (data != null && PaySingleView.getBuyController(outer.presenter.view) != null) {
            BuyController payView = PaySingleView.getBuyController(outer.presenter.view);
            BeanInfo info = data;
            int idx = outer.index;
            // The data is stored before updateSelection(idx) runs, so that call sees the new
            // beanInfo.
            payView.beanInfo = info;
            payView.updateSelection(idx);
        }
    }
}
