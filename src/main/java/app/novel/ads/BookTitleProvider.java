package app.novel.ads;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import provider.ValueProvider;

public class BookTitleProvider extends ValueProvider {
    public final NovelCoreReaderManagerCallbackImpl callbackImpl;

    public BookTitleProvider(NovelCoreReaderManagerCallbackImpl callbackImpl) {
        this.callbackImpl = callbackImpl;
    }

    @Override
    public String getValue() {
        // Returns null when the callback has no book provider.
        return NovelCoreReaderManagerCallbackImpl.getBookProvider(callbackImpl) != null ? NovelCoreReaderManagerCallbackImpl.getBookProvider(callbackImpl).getBookTitle() : null;
    }
}
