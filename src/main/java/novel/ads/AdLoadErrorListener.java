/*
 * Handles an error from an ad load. It logs the error message under the NovelAdRepository tag,
 * runs the retry callback, and then reports the failure events and the request for the flow
 * context.
 */
package novel.ads;

import app.novel.ads.NovelAdUtils;
import app.novel.ui.Logger;
import app.ubc.stats.FlowWrapper;
import common.CommonUtils;
import novel.ad.repository.NovelAdRepository;
import novel.ad.repository.ResultListener;
import novel.ad.repository.RetryCallback;

public class AdLoadErrorListener implements ResultListener {

    public final RetryCallback callback;
    public final FlowWrapper adContext;
    @Override
    public void onResult(Object errorObj) {
        // The cast throws ClassCastException for an argument that is not an Exception; a null
        // argument passes the cast but then fails at getMessage.
        final Exception error = (Exception)Exception.class.cast(errorObj);
        Logger.log("NovelAdRepository", CommonUtils.newBuilder("load pirated ad:").append(error.getMessage()).toString());
        this.callback.runRetry();
        NovelAdUtils.reportEncodeEvent("adfail");
        NovelAdUtils.reportEncodeEvent("adcontenterror");
        NovelAdUtils.reportEncodeReaderRequest(this.adContext);
    }

    public AdLoadErrorListener(NovelAdRepository novelAdRepository, RetryCallback callback, FlowWrapper adContext) {
        this.callback = callback;
        this.adContext = adContext;
    }
}
