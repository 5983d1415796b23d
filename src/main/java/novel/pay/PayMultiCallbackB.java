/*
 * ResultCallback for a chapter pay info request that moves all work to the UI thread. Success
 * posts a PayMultiUpdateTask with the info, and failure posts a NetworkErrorToastC.
 */
package novel.pay;

import app.novel.shelf.StatsLogger;

import novel.buy.model.ChapterPayInfo;
import novel.ad.convert.ResultCallback;

public class PayMultiCallbackB implements ResultCallback {
    public final PayMultiPresenter presenter;

    public PayMultiCallbackB(PayMultiPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object info) {
        // A null info passes the cast and is filtered out by PayMultiUpdateTask.
        ChapterPayInfo data = (ChapterPayInfo) info;
        StatsLogger.runOnUiThread(new PayMultiUpdateTask(this, data));
    }

    @Override
    public void onFailure() {
        StatsLogger.runOnUiThread(new NetworkErrorToastC(this));
    }
}
