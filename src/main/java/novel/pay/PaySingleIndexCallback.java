/*
 * ResultCallback that carries an option index alongside its request. On success it posts a
 * PaySingleDataTask, so the BeanInfo and the index reach the buy controller on the UI thread.
 */
package novel.pay;

import app.novel.shelf.StatsLogger;

import model.BeanInfo;
import ef.AdUrlHandler;
import novel.ad.convert.ResultCallback;

public class PaySingleIndexCallback implements ResultCallback {
    public final PaySinglePresenter presenter;
    public final int index;

    public PaySingleIndexCallback(PaySinglePresenter presenter, int idx) {
        this.presenter = presenter;
        index = idx;
    }

    @Override
    public void onSuccess(Object result) {
        BeanInfo info = (BeanInfo) result;
        StatsLogger.runOnUiThread(new PaySingleDataTask(this, info));
    }

    @Override
    public void onFailure() {
        // Failure shows the toast through AdUrlHandler directly on the calling thread.
        AdUrlHandler.showToast("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
    }
}
