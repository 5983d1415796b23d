/*
 * Callback for a NovelAdResponse load that pairs the listener with reader statistics. On failure
 * it runs the retry task and reports adfail, adcontenterror and the request time. On success it
 * hands the cast response to the listener, then reports adsuccess and the request time.
 */
package novel.ads;

import app.novel.ads.NovelAdUtils;
import app.ubc.stats.FlowWrapper;
import novel.ad.convert.ResultCallback;
import novel.ad.repository.NovelAdRepository;
import novel.ad.repository.ResultListener;
import novel.ad.repository.RetryCallback;
import novel.ad.response.NovelAdResponse;

public class NovelAdRewardListener implements ResultCallback {

    public final RetryCallback retryTask;
    public final FlowWrapper adContext;
    public final ResultListener listener;
    @Override
    public void onLoadFailed() {
        this.retryTask.runRetry() ;
        NovelAdUtils.reportReaderEvent("adfail") ;
        NovelAdUtils.reportReaderEvent("adcontenterror") ;
        NovelAdUtils.reportAdRequestTime(this.adContext);
    }

    @Override
    public  void onLoadSucceeded(final Object obj) {
            // A result of another type makes this cast throw ClassCastException, and then neither
            // the listener nor the statistics calls are reached.
            NovelAdResponse ad = NovelAdResponse.class.cast(obj)  ;
             listener.onResult(ad);
             NovelAdUtils.reportReaderEvent("adsuccess") ;
           NovelAdUtils.reportAdRequestTime(this.adContext);

    }


    public NovelAdRewardListener(NovelAdRepository repository, RetryCallback retryTask, FlowWrapper adContext, ResultListener listener){
        this.retryTask = retryTask;
        this.adContext = adContext;
        this.listener = listener;
    }
}
