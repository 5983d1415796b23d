/*
 * Forwards ad load outcomes from the repository. A failure triggers the retry task and then
 * reports adfail, adcontenterror and the request time for the flow context. A success casts the
 * result to NovelAdResponse, passes it to the listener, and reports adsuccess with the request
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

public class NovelAdFailSuccessListener implements ResultCallback {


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
    public  void onLoadSucceeded( Object objAdResp) {

        NovelAdResponse adRep = NovelAdResponse.class.cast(objAdResp) ;
             // Any response is forwarded as it is, without the content check that the stacking
             // listener applies.
             listener.onResult(adRep);
             NovelAdUtils.reportReaderEvent("adsuccess") ;
             NovelAdUtils.reportAdRequestTime(this.adContext);

    }


    public NovelAdFailSuccessListener(NovelAdRepository repository, RetryCallback retryTask, FlowWrapper adContext, ResultListener listener){
        this.retryTask = retryTask;
        this.adContext = adContext;
        this.listener = listener;
    }
}
