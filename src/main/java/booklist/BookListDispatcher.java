package booklist;

import android.os.Handler;
import android.os.Looper;

import com.baidu.searchbox.discovery.novel.database.NovelBookInfo;
import com.baidu.searchbox.novelcoreinterface.NovelExternalApi;

import java.util.List;

/**
 * Delivers a book list to the host's callback on the main thread; null means no books.
 */
public final class BookListDispatcher {
    public static void deliver(final List<NovelBookInfo> books, final NovelExternalApi.BookInfoListCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(books));
    }
}
