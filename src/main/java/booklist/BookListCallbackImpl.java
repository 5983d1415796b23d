package booklist;

import com.baidu.searchbox.novelcoreinterface.NovelExternalApi;

import sdk.novel.core.data.book.callback.BookListDataCallback;

/**
 * Hands the shelf's recent books on to the host's list callback.
 */
public class BookListCallbackImpl implements BookListDataCallback {
    public final NovelExternalApi.BookInfoListCallback delegate;

    public BookListCallbackImpl(NovelExternalApi.BookInfoListCallback delegate) {
        this.delegate = delegate;
    }
}
