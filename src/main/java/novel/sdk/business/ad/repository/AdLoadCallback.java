package novel.sdk.business.ad.repository;

import novel.ad.repository.ResultListener;

/** A reward ad loaded by NovelAdRepository. */
public interface AdLoadCallback extends ResultListener {
    void onLoaded(Object result);

    @Override
    default void onResult(Object obj) {
        onLoaded(obj);
    }
}
