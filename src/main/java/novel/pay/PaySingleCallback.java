/*
 * ResultCallback for a chapter buy detail request that moves all work to the UI thread. Success
 * posts a PaySingleBuyTask with the result, and failure posts a NetworkErrorToastB.
 */
package novel.pay;

import app.novel.shelf.StatsLogger;

import novel.buy.model.ChapterBuyDetail;
import novel.ad.convert.ResultCallback;

public class PaySingleCallback implements ResultCallback {
    public final PaySinglePresenter presenter;

    public PaySingleCallback(PaySinglePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object json) {
        // A null detail passes the cast and is filtered out by PaySingleBuyTask.
        ChapterBuyDetail detail = (ChapterBuyDetail) json;
        StatsLogger.runOnUiThread(new PaySingleBuyTask(this, detail));
    }

    @Override
    public void onFailure() {
        StatsLogger.runOnUiThread(new NetworkErrorToastB(this));
    }
}
