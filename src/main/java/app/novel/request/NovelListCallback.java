/*
 * Adapts recommendation results to the caller's RecommendCallback. Each NovelRecommendBookInfo is
 * copied field by field into a NovelBookInfo carrying a fixed display text, and a failure is also
 * reported through onBooksLoaded.
 */
package app.novel.request;

import com.baidu.searchbox.discovery.novel.database.NovelBookInfo;

import java.util.ArrayList;
import java.util.List;

import model.NovelRecommendBookInfo;
import novel.ad.RecommendCallback;
import novel.ad.convert.ResultCallback;

public final class NovelListCallback implements ResultCallback {
    public final RecommendCallback callback;

    @Override
    public void onSuccess(Object o) {
        // Stays null when the incoming list is null or empty, so the callback receives null both
        // when there are no books and on onFailure.
        List<NovelBookInfo> result = null;
        // The unchecked cast expects the List that NovelListParser produces; any other non-null
        // type throws ClassCastException here.
        List<NovelRecommendBookInfo> books = (List<NovelRecommendBookInfo>) o;
        if (books != null && books.size() > 0) {
            int size = books.size();
            result = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                NovelRecommendBookInfo book = books.get(i);
                NovelBookInfo info = new NovelBookInfo();
                info.setName(book.bookName);
                info.setAuthor(book.author);
                info.setCoverUrl(book.coverImg);
                info.setGid(book.gid);
                info.setDisplayText("\u7acb\u5373\u9605\u8bfb");
                info.setCategory(book.category);
                info.setTitle(book.title);
                info.setPics(book.pics);
                result.add(info);
            }
        }
        if (callback != null) {
            callback.onBooksLoaded(result);
        }
    }

    public NovelListCallback(RecommendCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure() {
        if (callback != null) {
            callback.onBooksLoaded(null);
        }
    }
}
