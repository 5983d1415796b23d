package e9;

import app.core.lib.business.api.FinishCallback;

/**
 * The end of a free-ad request from the bookshelf: the dialog's host closes.
 */
public class BookshelfFreeAdCallback implements FinishCallback {
    public final BuyFreeAdAuthListener authData;

    public BookshelfFreeAdCallback(BuyFreeAdAuthListener authData) {
        this.authData = authData;
    }

    @Override
    public void onFinished(boolean success) {
        authData.activity.finish();
    }
}
