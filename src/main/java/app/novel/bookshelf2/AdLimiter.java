package app.novel.bookshelf2;

import java.util.Stack;

import model.AdResponse;
import novel.ad.repository.NovelAdRepository;

/** The preloaded ads waiting to show (NovelAdRepository's stack) and the state of their loading. */
public final class AdLimiter {
    public static final int STATUS_DEFAULT = 0;
    private static final AdLimiter INSTANCE = new AdLimiter();

    public final Stack<AdResponse> adStack = NovelAdRepository.adStack;
    public volatile int status = STATUS_DEFAULT;

    public static AdLimiter getInstance() {
        return INSTANCE;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
