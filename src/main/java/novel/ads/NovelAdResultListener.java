/*
 * Connects a NovelAdResponse load to its ResultListener. When the load fails, the retry task runs
 * first, and then the failure events and the request time are reported. When it succeeds, the cast
 * response goes to the listener, and adsuccess and the request time are reported.
 */
package novel.ads;

import app.novel.ads.NovelAdUtils;
import app.ubc.stats.FlowWrapper;
import novel.ad.convert.ResultCallback;
import novel.ad.repository.NovelAdRepository;
import novel.ad.repository.ResultListener;
import novel.ad.repository.RetryCallback;
import novel.ad.response.NovelAdResponse;

public class NovelAdResultListener implements ResultCallback {
    public final RetryCallback retryTask;
    public final FlowWrapper adContext;
    public final ResultListener listener;
    @Override
    public void onLoadFailed() {
        // Retrying comes first, so the retry task starts before any failure event is reported.
        this.retryTask.runRetry() ;
        NovelAdUtils.reportReaderEvent("adfail") ;
        NovelAdUtils.reportReaderEvent("adcontenterror") ;
        NovelAdUtils.reportAdRequestTime(this.adContext);
    }



    @Override
    public  void onLoadSucceeded(final  Object obj) {
            final NovelAdResponse adRep = NovelAdResponse.class.cast(obj) ;
             listener.onResult(adRep);
             NovelAdUtils.reportReaderEvent("adsuccess") ;
           NovelAdUtils.reportAdRequestTime(this.adContext);

    }


    public NovelAdResultListener(NovelAdRepository repository, RetryCallback retryTask, FlowWrapper adContext, ResultListener listener){
        this.retryTask = retryTask;
        this.adContext = adContext;
        this.listener = listener;
    }
}
