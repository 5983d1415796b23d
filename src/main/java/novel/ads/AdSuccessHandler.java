/*
 * Success listener for a preload. It clears the preloading flag, hands the ad to releaseAd on the
 * repository singleton, and starts another preload with one fewer retry.
 */
package novel.ads;

import model.AdResponse;
import novel.ad.repository.NovelAdRepository;
import novel.ad.repository.ResultListener;

public class AdSuccessHandler implements ResultListener {
    public final boolean forceReload;
    public final int adPosition;
    public final int retryCount;

    @Override
    public void onResult(final Object obj) {
        AdResponse ad = AdResponse.class.cast(obj);
        NovelAdRepository.preloading = false;
        NovelAdRepository repository = NovelAdRepository.INSTANCE;
        NovelAdRepository.releaseAd(repository, ad);
        // With a retryCount of 2, the next preload is requested with 1.
        NovelAdRepository.preloadAd(repository, forceReload, adPosition, retryCount - 1);
    }

    public AdSuccessHandler(NovelAdRepository novelAdRepository, boolean forceReload, int position, int count) {
        this.forceReload = forceReload;
        this.adPosition = position;
        this.retryCount = count;
    }
}
