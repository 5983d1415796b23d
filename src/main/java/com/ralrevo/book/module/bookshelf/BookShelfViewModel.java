/*
 * Backs the bookshelf screen: it reads the saved shelf from a ShelfBookStore built on the app
 * context, removes books through BookShelfSync, opens a book through NovelExternalApi and fetches
 * a recommended list whose result arrives through recommendBooks. The shelfBooks field is filled
 * once at construction, while getShelfBooks reads the store again on each call.
 */
package com.ralrevo.book.module.bookshelf;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.baidu.searchbox.discovery.novel.database.NovelBookInfo;
import com.baidu.searchbox.novelcoreinterface.NovelExternalApi;
import com.ralrevo.book.NovelApp;
import com.ralrevo.book.basic.BaseViewModel;
import com.ralrevo.book.entity.ShelfBook;

import app.bookshelf.ShelfBookStore;

import java.util.List;

public class BookShelfViewModel extends BaseViewModel {

    public List<ShelfBook> shelfBooks;
    public MutableLiveData<List<NovelBookInfo>> recommendBooks;
    public ShelfBookStore shelfRepository;

    public BookShelfViewModel() {
        recommendBooks = new MutableLiveData<>();
        shelfRepository = new ShelfBookStore(NovelApp.Companion.getContext());
        // No method in this class refreshes this field after construction; callers that need the
        // current shelf use getShelfBooks.
        shelfBooks = shelfRepository.getShelfBooks();
    }

    private void postBooks(List<NovelBookInfo> bookInfoList) {
        // postValue hands the list to observers on the main thread, so this callback may be
        // invoked from any thread.
        recommendBooks.postValue(bookInfoList);
    }

    /**
     * A null id becomes the string "null" through String.valueOf before it is passed on.
     */
    public void deleteBook(final Long bookId) {
        // Through the SDK's shelf, which also tells the cloud shelf, so a sync does not bring it back.
        app.novel.request.BookShelfSync.removeBooksByIds(java.util.Collections.singletonList(String.valueOf(bookId)));
    }

    public void openBook(final Context context, final NovelBookInfo novelBookInfo) {
        NovelExternalApi.openReaderFromHistory(context, novelBookInfo);
    }

    public void loadRecommendBooks() {
        NovelExternalApi.getBookInfoListByType(NovelApp.Companion.getContext(), "media_recommend",
                this::postBooks, 100000);
    }

    public List<ShelfBook> getShelfBooks() {
        return shelfRepository.getShelfBooks();
    }
}
