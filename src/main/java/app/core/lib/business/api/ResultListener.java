package app.core.lib.business.api;

/** Receives the result of a business request (also an ad result of NovelAdRepository). */
public interface ResultListener extends novel.ad.repository.ResultListener {
    @Override
    void onResult(Object obj);
}
