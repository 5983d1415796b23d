/*
 * Retry step for ad preloading: it clears the repository's preloading flag and calls preloadAd
 * again with one fewer retry left.
 */
package novel.ads;

import novel.ad.repository.NovelAdRepository;
import novel.ad.repository.RetryCallback;

public class AdLoadRetryTask implements RetryCallback {
   public final boolean forceReload;
   public final int adPosition;
   public final int retryCount;

   @Override
   public void runRetry() {
      NovelAdRepository.preloading = false;

      // The count passed on is one less than the stored one, so a task built with 3 requests the
      // next load with 2.
      NovelAdRepository.preloadAd(NovelAdRepository.INSTANCE, this.forceReload, this.adPosition, this.retryCount - 1);
   }

   public AdLoadRetryTask(NovelAdRepository novelAdRepository, boolean forceReload, int adPosition, int retryCount) {
      this.forceReload = forceReload;
      this.adPosition = adPosition;
      this.retryCount = retryCount;
   }
}
