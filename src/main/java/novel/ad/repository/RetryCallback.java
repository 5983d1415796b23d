package novel.ad.repository;

/** Told when an ad request of NovelAdRepository failed, so that it may retry or give up. */
public interface RetryCallback {
    void runRetry();
}
