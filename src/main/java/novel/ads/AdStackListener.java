/*
 * Result callback for ad loads that keeps only ads with content. A loaded ad that has content is
 * pushed onto the repository's shared adStack and then passed to the listener. A failed load, or
 * an empty ad, runs the retry task instead. Each outcome also sends reader events and the request
 * time for the flow context.
 */
package novel.ads;

import app.novel.ads.NovelAdUtils;
import app.ubc.stats.FlowWrapper;
import model.AdResponse;
import novel.ad.convert.ResultCallback;
import novel.ad.repository.NovelAdRepository;
import novel.ad.repository.ResultListener;
import novel.ad.repository.RetryCallback;

public class AdStackListener implements ResultCallback {


    public final RetryCallback retryTask;
    public final FlowWrapper adContext;
    public final ResultListener listener;
    @Override
    public void onLoadFailed() {
        // The retry runs before any of the failure events are reported.
        this.retryTask.runRetry() ;
        NovelAdUtils.reportReaderEvent("adfail") ;
        NovelAdUtils.reportReaderEvent("adcontenterror") ;
        NovelAdUtils.reportAdRequestTime(this.adContext);
    }

    @Override
    public void onLoadSucceeded(final  Object object) {
            final AdResponse ad = AdResponse.class.cast(object) ;
            boolean hasContent = ad.hasContent();
            // Only ads with content are stacked; an empty one counts as a failure
            if (hasContent)   {
                novel.ad.repository.NovelAdRepository.adStack.push(ad);
                listener.onResult(ad);
            } else {
                retryTask.runRetry() ;
            }
             // This is sent after both branches, so an empty ad that triggered a retry is still
             // reported as adsuccess.
             NovelAdUtils.reportReaderEvent("adsuccess") ;
           NovelAdUtils.reportAdRequestTime(this.adContext);

    }


    public AdStackListener(NovelAdRepository repository, RetryCallback retryTask, FlowWrapper adContext, ResultListener listener){
        this.retryTask = retryTask;
        this.adContext = adContext;
        this.listener = listener;
    }
}
