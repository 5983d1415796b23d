/*
 * Behaves like BookListCallback for refresh requests. Failure, a null ShelfResult, or a null or
 * empty book list all notify the manager with null. Otherwise the manager gets the book list. Each
 * call uses the listener and type given at construction.
 */
package app.novel.bookshelf;

import android.content.Context;

import model.ShelfResult;

import novel.ad.convert.ResultCallback;

import novel.bookshelf.callback.ShelfListener;

public final class BookListRefreshCallback implements ResultCallback {

    public final Context context;
    public final ShelfListener callback;
    public final int type;

    public BookListRefreshCallback(Context context, ShelfListener callback, int type) {
        this.context = context;
        this.callback = callback;
        this.type = type;
    }

    @Override
    public void onFail() {
        NovelBookShelfManager.notifyBookInfos(null, callback, type);
    }

    @Override
    public void onSuccess(Object result) {
        ShelfResult shelfBooks = (ShelfResult) result;
        if (shelfBooks == null || shelfBooks.books == null || shelfBooks.books.size() <= 0) {
            NovelBookShelfManager.notifyBookInfos(null, callback, type);
            return;
        }
        NovelBookShelfManager.notifyBookInfos(shelfBooks.books, callback, type);
    }
}
