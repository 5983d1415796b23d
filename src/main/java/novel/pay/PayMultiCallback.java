/*
 * ResultCallback for a chapter buy detail request that moves all work to the UI thread. Success
 * posts a PayMultiBindTask with the result, and failure posts a NetworkErrorToastA.
 */
package novel.pay;

import app.novel.shelf.StatsLogger;

import novel.buy.model.ChapterBuyDetail;
import novel.ad.convert.ResultCallback;

public class PayMultiCallback implements ResultCallback {
    public final PayMultiPresenter presenter;

    public PayMultiCallback(PayMultiPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        // A null result passes the cast and is filtered out by PayMultiBindTask.
        ChapterBuyDetail detail = (ChapterBuyDetail) result;
        StatsLogger.runOnUiThread(new PayMultiBindTask(this, detail));
    }

    @Override
    public void onFailure() {
        StatsLogger.runOnUiThread(new NetworkErrorToastA(this));
    }
}
