/*
 * ResultCallback that carries an option index alongside its request. On success it posts a
 * PayMultiSetDataTask, so the BeanInfo and the index reach the view's buy controller together on
 * the UI thread.
 */
package novel.pay;

import app.novel.shelf.StatsLogger;

import model.BeanInfo;
import novel.ad.convert.ResultCallback;

import novelsdk.core.lib.ui.widget.toast.ToastBuilder;

public class PayMultiIndexCallback implements ResultCallback {
    public final PayMultiPresenter presenter;
    public final int index;

    public PayMultiIndexCallback(PayMultiPresenter presenter, int idx) {
        this.presenter = presenter;
        index = idx;
    }

    @Override
    public void onSuccess(Object result) {
        BeanInfo info = (BeanInfo) result;
        StatsLogger.runOnUiThread(new PayMultiSetDataTask(this, info));
    }

    @Override
    public void onFailure() {
        // Unlike success, failure shows the toast directly on whichever thread calls onFailure.
        ToastBuilder.make(presenter.view.getContext(),
                "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5").show();
    }
}
