package e9;

import app.core.lib.business.api.FinishCallback;

/**
 * The end of a free-ad request from the reading page: the dialog's host closes.
 */
public class ReadPageFreeAdCallback implements FinishCallback {
    public final BuyFreeAdAuthListener authData;

    public ReadPageFreeAdCallback(BuyFreeAdAuthListener authData) {
        this.authData = authData;
    }

    @Override
    public void onFinished(boolean success) {
        authData.activity.finish();
    }
}
