package novel.ads;

import app.core.lib.business.api.ResultListener;
import novel.ad.convert.ResultCallback;
import novel.ad.response.NovelAdResponse;

/**
 * Casts the result to NovelAdResponse and passes it on. The dialog listener argument is not kept, and
 * the callback must be non-null.
 */
public class ResultForwarder implements ResultListener {
    public final ResultCallback callback;

    public ResultForwarder(AdDetailDialogListener adDetailDialogListener, ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override // app.core.lib.business.api.ResultListener
    public void onResult(Object obj) {
        NovelAdResponse adResultData = (NovelAdResponse) obj;
        this.callback.onResult(adResultData);
    }
}
