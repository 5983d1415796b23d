/*
 * Supplies the open book's title by asking the reader callback for its book provider, and returns
 * null when no provider is available.
 */
package app.novel.ads;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import app.provider.ValueProvider;

public class BookTitleProvider implements ValueProvider<String> {
    public final NovelCoreReaderManagerCallbackImpl callbackImpl;

    public BookTitleProvider(NovelCoreReaderManagerCallbackImpl callbackImpl) {
        this.callbackImpl = callbackImpl;
    }

    @Override
    public String get() {
        // The provider is fetched once for the null check and again for the title lookup.
        return NovelCoreReaderManagerCallbackImpl.getBookProvider(callbackImpl) != null ? NovelCoreReaderManagerCallbackImpl.getBookProvider(callbackImpl).getBookTitle() : null;
    }
}
