package novel.sdk.business.ad.repository;

import novel.ad.repository.RetryCallback;

/** A reward ad request of NovelAdRepository that failed. */
public interface AdErrorCallback extends RetryCallback {
    void onError();

    @Override
    default void runRetry() {
        onError();
    }
}
