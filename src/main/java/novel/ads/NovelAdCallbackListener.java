/*
 * Bridges an ad load result to a ResultListener and to reader statistics. On failure it runs the
 * retry task and reports adfail, adcontenterror and the request time. On success it casts the
 * result to NovelAdResponse, forwards it to the listener, and reports adsuccess and the request
 * time.
 */
package novel.ads;

import app.novel.ads.NovelAdUtils;
import app.ubc.stats.FlowWrapper;
import novel.ad.convert.ResultCallback;
import novel.ad.repository.NovelAdRepository;
import novel.ad.repository.ResultListener;
import novel.ad.repository.RetryCallback;
import novel.ad.response.NovelAdResponse;

public class NovelAdCallbackListener implements ResultCallback {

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
    public  void onLoadSucceeded(  Object objAd) {
            NovelAdResponse ad = NovelAdResponse.class.cast( objAd) ;

             // The listener receives the ad before the success events are sent, so an exception
             // thrown by the listener skips those events.
             listener.onResult(ad);
             NovelAdUtils.reportReaderEvent("adsuccess") ;
             NovelAdUtils.reportAdRequestTime(this.adContext);

    }


    public NovelAdCallbackListener(NovelAdRepository repository, RetryCallback retryTask, FlowWrapper adContext, ResultListener listener){
        this.retryTask = retryTask;
        this.adContext = adContext;
        this.listener = listener;
    }
}
